package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header back button: closes the edit screen.
 */
final class EditAddressHeaderBackListener implements SGHeader.LeftClickListener {
    private final EditAddressActivity activity;

    public EditAddressHeaderBackListener(EditAddressActivity activity) { this.activity = activity; }

    @Override
    public final void leftClick() {
        activity.finish();
    }

}
