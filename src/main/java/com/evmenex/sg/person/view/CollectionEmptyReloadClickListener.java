package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The error page's button reloads the first page.
 */
final class CollectionEmptyReloadClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final CollectionActivity activity;

    public CollectionEmptyReloadClickListener(CollectionActivity activity) { this.activity = activity; }

    @Override
    public final void onClick() {
        activity.getData();
    }

}
