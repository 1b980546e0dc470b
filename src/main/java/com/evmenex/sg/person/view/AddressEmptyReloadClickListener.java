package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The error page's button reloads the addresses.
 */
final class AddressEmptyReloadClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final AddressListActivity activity;

    public AddressEmptyReloadClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public final void onClick() {
        activity.onEmptyReloadClick();
    }

}
