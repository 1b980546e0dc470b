package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the favourites list.
 */
final class PersonCollectionClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonCollectionClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onCollectionClick(view);
    }

}
