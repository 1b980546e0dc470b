/*
 * Routes a click to onGetCodeClick of the WithdrawIdentifyActivity captured at construction,
 * passing the clicked view along unchanged.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class WithdrawIdentifyGetCodeClickListener implements View.OnClickListener {
    private final Object target;

    public WithdrawIdentifyGetCodeClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((WithdrawIdentifyActivity) target).onGetCodeClick(view);
    }

}
