/*
 * Delivers a completed request's result to onAddressesLoaded on the AddressListActivity target;
 * the result is cast to a raw List, so its element type goes unchecked here.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

import java.util.List;

final class AddressListSuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public AddressListSuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((AddressListActivity) target).onAddressesLoaded((List) result);
    }

}
