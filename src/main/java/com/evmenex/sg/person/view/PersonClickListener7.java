package com.evmenex.sg.person.view;

import android.view.View;

/**
 * Passes the clicked View to a PersonFragment handler; the target is cast per click.
 */
final class PersonClickListener7 implements View.OnClickListener {
    private final Object target;

    public PersonClickListener7(Object target) { this.target = target; }

    @Override
    public final void onClick(View view) {
        ((PersonFragment) target)._lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$7(view);
    }

}
