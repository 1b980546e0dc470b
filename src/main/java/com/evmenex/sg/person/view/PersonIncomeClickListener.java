package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the wallet from the dealer income figure.
 */
final class PersonIncomeClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonIncomeClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onIncomeClick(view);
    }

}
