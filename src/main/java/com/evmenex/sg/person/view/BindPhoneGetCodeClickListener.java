package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Asks for an SMS code.
 */
final class BindPhoneGetCodeClickListener implements View.OnClickListener {
    private final BindPhoneActivity activity;

    public BindPhoneGetCodeClickListener(BindPhoneActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onGetCodeClick(view);
    }

}
