package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * Also casts to CollectionActivity$2; passing the outer activity throws ClassCastException when
 * clicked.
 */
final class CollectionEmptyGoSeeClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final Object target;

    public CollectionEmptyGoSeeClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick() {
        ((CollectionActivity) target)._lambda$_com_evmenex_sg_person_view_CollectionActivity$2_lambda$3();
    }

}
