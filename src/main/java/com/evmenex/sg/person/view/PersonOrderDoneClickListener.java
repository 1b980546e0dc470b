package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the order list on its done tab.
 */
final class PersonOrderDoneClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonOrderDoneClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onOrderDoneClick(view);
    }

}
