package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the region picker.
 */
final class EditAddressProvinceClickListener implements View.OnClickListener {
    private final EditAddressActivity activity;

    public EditAddressProvinceClickListener(EditAddressActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onProvinceClick(view);
    }

}
