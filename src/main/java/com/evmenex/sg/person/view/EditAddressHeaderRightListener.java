package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header right button: saves the address.
 */
final class EditAddressHeaderRightListener implements SGHeader.RightClickListener {
    private final EditAddressActivity activity;

    public EditAddressHeaderRightListener(EditAddressActivity activity) { this.activity = activity; }

    @Override
    public final void rightClick() {
        activity.onSaveClick();
    }

}
