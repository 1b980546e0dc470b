package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the add-address screen.
 */
final class AddressAddClickListener implements View.OnClickListener {
    private final AddressListActivity activity;

    public AddressAddClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onAddClick(view);
    }

}
