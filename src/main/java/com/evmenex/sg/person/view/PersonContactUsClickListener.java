package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the contact-us web page.
 */
final class PersonContactUsClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonContactUsClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onContactUsClick(view);
    }

}
