/*
 * Closes the phone-binding screen on a header left-button tap by calling finish on the target cast
 * to BindPhoneActivity.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

final class BindPhoneHeaderBackListener implements SGHeader.LeftClickListener {
    private final Object target;

    public BindPhoneHeaderBackListener(Object target) { this.target = target; }

    @Override
    public final void leftClick() {
        ((BindPhoneActivity) target).finish();
    }

}
