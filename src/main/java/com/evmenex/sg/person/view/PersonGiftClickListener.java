package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the dealer gift topic.
 */
final class PersonGiftClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonGiftClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onGiftClick(view);
    }

}
