package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The empty page's button opens the add-address screen.
 */
final class AddressEmptyAddClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final AddressListActivity activity;

    public AddressEmptyAddClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public final void onClick() {
        activity.onEmptyAddClick();
    }

}
