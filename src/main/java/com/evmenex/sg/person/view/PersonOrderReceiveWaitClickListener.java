package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the order list on its receive-wait tab.
 */
final class PersonOrderReceiveWaitClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonOrderReceiveWaitClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onOrderReceiveWaitClick(view);
    }

}
