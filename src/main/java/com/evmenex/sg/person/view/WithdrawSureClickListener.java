/*
 * Routes a click to onSureClick of the WithdrawActivity captured at construction, passing the
 * clicked view along.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class WithdrawSureClickListener implements View.OnClickListener {
    private final Object target;

    public WithdrawSureClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((WithdrawActivity) target).onSureClick(view);
    }

}
