package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Passes the clicked View on; the target must be a WithdrawActivity, cast per click.
 */
final class WithdrawClickListener2 implements View.OnClickListener {
    private final Object target;

    public WithdrawClickListener2(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((WithdrawActivity) target).onSureClick(view);
    }

}
