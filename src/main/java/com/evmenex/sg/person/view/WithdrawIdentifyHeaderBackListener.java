/*
 * Routes a header left-button tap to finishPage on the target cast to WithdrawIdentifyActivity,
 * instead of calling finish directly.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

final class WithdrawIdentifyHeaderBackListener implements SGHeader.LeftClickListener {
    private final Object target;

    public WithdrawIdentifyHeaderBackListener(Object target) { this.target = target; }

    @Override
    public final void leftClick() {
        ((WithdrawIdentifyActivity) target).finishPage();
    }

}
