/*
 * Calls getData on the CollectionActivity target whenever the base activity reports an empty-page
 * button press, keeping no arguments or state of its own.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

/**
 * The error page's button reloads the first page.
 */
final class CollectionEmptyReloadClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final Object target;

    public CollectionEmptyReloadClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick() {
        ((CollectionActivity) target).getData();
    }

}
