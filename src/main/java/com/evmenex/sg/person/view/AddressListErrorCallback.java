package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Shows the reload page when the addresses fail to load.
 */
final class AddressListErrorCallback implements IRequestErrorListener {
    private final AddressListActivity activity;

    public AddressListErrorCallback(AddressListActivity activity) { this.activity = activity; }

    @Override
    public final void onError(BaseBean bean) {
        activity.onAddressesError(bean);
    }

}
