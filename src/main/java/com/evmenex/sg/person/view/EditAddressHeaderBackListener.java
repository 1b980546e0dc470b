/*
 * Closes the address editing screen on a header left-button tap by calling finish on the target
 * cast to EditAddressActivity.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

final class EditAddressHeaderBackListener implements SGHeader.LeftClickListener {
    private final Object target;

    public EditAddressHeaderBackListener(Object target) { this.target = target; }

    @Override
    public final void leftClick() {
        ((EditAddressActivity) target).finish();
    }

}
