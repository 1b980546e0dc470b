package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the order list on its all-orders tab.
 */
final class PersonOrderAllTabClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonOrderAllTabClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onOrderAllTabClick(view);
    }

}
