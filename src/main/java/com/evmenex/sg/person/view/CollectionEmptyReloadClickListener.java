package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * Target must be a CollectionActivity$2 instance, not CollectionActivity; otherwise the cast fails
 * on click.
 */
final class CollectionEmptyReloadClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final Object target;

    public CollectionEmptyReloadClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick() {
        ((CollectionActivity) target).getData();
    }

}
