/*
 * Forwards clicks to onBindClick on the BindPhoneActivity held as target, handing over the clicked
 * view unchanged.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class BindPhoneBindClickListener implements View.OnClickListener {
    private final Object target;

    public BindPhoneBindClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((BindPhoneActivity) target).onBindClick(view);
    }

}
