package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.AddressBean;

/**
 * Closes the screen after a new address is saved.
 */
final class EditAddressAddSuccessCallback implements IRequestCompletedListener<AddressBean> {
    private final EditAddressActivity activity;

    public EditAddressAddSuccessCallback(EditAddressActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(AddressBean address) {
        activity.onAddSuccess(address);
    }

}
