/*
 * Routes a click to onAddressChooseClick of the EditAddressActivity captured at construction,
 * passing the clicked view along unchanged.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class EditAddressChooseClickListener implements View.OnClickListener {
    private final Object target;

    public EditAddressChooseClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((EditAddressActivity) target).onAddressChooseClick(view);
    }

}
