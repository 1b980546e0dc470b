/*
 * Relays the base activity's empty-page button press to onEmptyAddClick on the AddressListActivity
 * held as target, cast anew on every press.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

final class AddressEmptyAddClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final Object target;

    public AddressEmptyAddClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick() {
        ((AddressListActivity) target).onEmptyAddClick();
    }

}
