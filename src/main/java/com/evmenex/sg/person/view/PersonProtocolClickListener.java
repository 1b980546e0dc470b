package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the user service protocol web page.
 */
final class PersonProtocolClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonProtocolClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onProtocolClick(view);
    }

}
