package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Hides the region picker.
 */
final class EditAddressChooseClickListener implements View.OnClickListener {
    private final EditAddressActivity activity;

    public EditAddressChooseClickListener(EditAddressActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onAddressChooseClick(view);
    }

}
