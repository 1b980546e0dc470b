package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The empty page's button goes to the home tab.
 */
final class CollectionEmptyGoSeeClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final Object target;

    public CollectionEmptyGoSeeClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick() {
        ((CollectionActivity) target).onEmptyGoSeeClick();
    }

}
