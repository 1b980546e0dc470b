package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the address list.
 */
final class PersonAddressClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonAddressClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onAddressClick(view);
    }

}
