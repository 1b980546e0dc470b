package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Clears the phone field.
 */
final class BindPhoneClearClickListener implements View.OnClickListener {
    private final BindPhoneActivity activity;

    public BindPhoneClearClickListener(BindPhoneActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onClearClick(view);
    }

}
