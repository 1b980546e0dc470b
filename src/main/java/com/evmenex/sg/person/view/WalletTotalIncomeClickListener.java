/*
 * Routes a click to onTotalIncomeClick of the WalletActivity captured at construction, passing the
 * clicked view along.
 */
package com.evmenex.sg.person.view;

import android.view.View;

final class WalletTotalIncomeClickListener implements View.OnClickListener {
    private final Object target;

    public WalletTotalIncomeClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((WalletActivity) target).onTotalIncomeClick(view);
    }

}
