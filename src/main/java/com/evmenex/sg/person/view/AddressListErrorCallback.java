/*
 * Passes a failed request's BaseBean to onAddressesError on the target, which must be an
 * AddressListActivity or the cast throws when the error arrives.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class AddressListErrorCallback implements IRequestErrorListener {
    private final Object target;

    public AddressListErrorCallback(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((AddressListActivity) target).onAddressesError(bean);
    }

}
