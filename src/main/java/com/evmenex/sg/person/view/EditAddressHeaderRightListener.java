/*
 * Routes a header right-button tap to onSaveClick on the target, which is cast to
 * EditAddressActivity when the tap arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

final class EditAddressHeaderRightListener implements SGHeader.RightClickListener {
    private final Object target;

    public EditAddressHeaderRightListener(Object target) { this.target = target; }

    @Override
    public final void rightClick() {
        ((EditAddressActivity) target).onSaveClick();
    }

}
