package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Binds the phone with the typed code.
 */
final class BindPhoneBindClickListener implements View.OnClickListener {
    private final BindPhoneActivity activity;

    public BindPhoneBindClickListener(BindPhoneActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onBindClick(view);
    }

}
