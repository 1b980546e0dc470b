package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The empty page's button goes to the home tab.
 */
final class CollectionEmptyGoSeeClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final CollectionActivity activity;

    public CollectionEmptyGoSeeClickListener(CollectionActivity activity) { this.activity = activity; }

    @Override
    public final void onClick() {
        activity.onEmptyGoSeeClick();
    }

}
