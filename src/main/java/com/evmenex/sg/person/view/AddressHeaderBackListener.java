/*
 * Closes the address list screen when the header's left button is tapped, by calling finish on the
 * target cast to AddressListActivity.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.widget.SGHeader;

final class AddressHeaderBackListener implements SGHeader.LeftClickListener {
    private final Object target;

    public AddressHeaderBackListener(Object target) { this.target = target; }

    @Override
    public final void leftClick() {
        ((AddressListActivity) target).finish();
    }

}
