/*
 * Forwards clicks to onGetCodeClick on the BindPhoneActivity held as target, handing over the
 * clicked view unchanged.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class BindPhoneGetCodeClickListener implements View.OnClickListener {
    private final Object target;

    public BindPhoneGetCodeClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((BindPhoneActivity) target).onGetCodeClick(view);
    }

}
