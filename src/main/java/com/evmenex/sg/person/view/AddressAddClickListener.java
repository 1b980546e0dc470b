/*
 * Forwards a view click to the AddressListActivity held as target, passing the clicked view on to
 * its onAddClick.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class AddressAddClickListener implements View.OnClickListener {
    private final Object target;

    public AddressAddClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((AddressListActivity) target).onAddClick(view);
    }

}
