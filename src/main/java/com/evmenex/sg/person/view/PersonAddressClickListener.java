/*
 * Routes a click to onAddressClick of the PersonFragment captured at construction, passing the
 * clicked view along.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class PersonAddressClickListener implements View.OnClickListener {
    private final Object target;

    public PersonAddressClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((PersonFragment) target).onAddressClick(view);
    }

}
