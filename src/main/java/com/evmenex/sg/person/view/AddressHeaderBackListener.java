package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

/**
 * Header back button: closes the address list.
 */
final class AddressHeaderBackListener implements SGHeader.LeftClickListener {
    private final AddressListActivity activity;

    public AddressHeaderBackListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public final void leftClick() {
        activity.finish();
    }

}
