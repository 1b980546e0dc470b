package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the order list on its send-wait tab.
 */
final class PersonOrderSendWaitClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonOrderSendWaitClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onOrderSendWaitClick(view);
    }

}
