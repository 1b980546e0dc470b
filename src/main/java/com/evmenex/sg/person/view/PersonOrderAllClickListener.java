package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the order list from the all-orders entry.
 */
final class PersonOrderAllClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonOrderAllClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onOrderAllClick(view);
    }

}
