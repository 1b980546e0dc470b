/*
 * Relays the base activity's empty-page button press to onEmptyReloadClick on the
 * AddressListActivity stored as target, cast anew on every press.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

final class AddressEmptyReloadClickListener implements BaseActivity.OnEmptyBtnClickListener {
    private final Object target;

    public AddressEmptyReloadClickListener(Object target) { this.target = target; }

    @Override
    public final void onClick() {
        ((AddressListActivity) target).onEmptyReloadClick();
    }

}
