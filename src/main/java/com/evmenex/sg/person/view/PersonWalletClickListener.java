package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the wallet from its function row.
 */
final class PersonWalletClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonWalletClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onWalletClick(view);
    }

}
