package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Logs the user out.
 */
final class PersonLogoutClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonLogoutClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onLogoutClick(view);
    }

}
