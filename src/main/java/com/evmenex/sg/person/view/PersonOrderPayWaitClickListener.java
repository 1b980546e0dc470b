package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Opens the order list on its pay-wait tab.
 */
final class PersonOrderPayWaitClickListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PersonOrderPayWaitClickListener(PersonFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        fragment.onOrderPayWaitClick(view);
    }

}
