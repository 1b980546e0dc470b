package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Passes the clicked View on; the target must be an EditAddressActivity, cast per click.
 */
final class EditAddressClickListener4 implements View.OnClickListener {
    private final Object target;

    public EditAddressClickListener4(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((EditAddressActivity) target)._lambda$_com_evmenex_sg_person_view_EditAddressActivity_lambda$4(view);
    }

}
