package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Passes the clicked View on; the target must be a WalletActivity, cast per click.
 */
final class WalletClickListener2 implements View.OnClickListener {
    private final Object target;

    public WalletClickListener2(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((WalletActivity) target)._lambda$_com_evmenex_sg_person_view_WalletActivity_lambda$2(view);
    }

}
