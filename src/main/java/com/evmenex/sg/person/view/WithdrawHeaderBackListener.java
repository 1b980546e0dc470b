/*
 * Routes a header left-button tap to finishPage on the WithdrawActivity target, rather than
 * calling finish directly as the address and collection back listeners do.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

final class WithdrawHeaderBackListener implements SGHeader.LeftClickListener {
    private final Object target;

    public WithdrawHeaderBackListener(Object target) { this.target = target; }

    @Override
    public final void leftClick() {
        ((WithdrawActivity) target).finishPage();
    }

}
