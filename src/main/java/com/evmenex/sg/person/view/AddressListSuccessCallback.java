package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.AddressBean;

import java.util.List;

/**
 * Shows the loaded addresses, or the empty page.
 */
final class AddressListSuccessCallback implements IRequestCompletedListener<List<AddressBean>> {
    private final AddressListActivity activity;

    public AddressListSuccessCallback(AddressListActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(List<AddressBean> addresses) {
        activity.onAddressesLoaded(addresses);
    }

}
