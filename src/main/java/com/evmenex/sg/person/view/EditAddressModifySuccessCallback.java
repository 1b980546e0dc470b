package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.AddressBean;

/**
 * Closes the screen after an address change is saved.
 */
final class EditAddressModifySuccessCallback implements IRequestCompletedListener<AddressBean> {
    private final EditAddressActivity activity;

    public EditAddressModifySuccessCallback(EditAddressActivity activity) { this.activity = activity; }

    @Override
    public final void onSuccess(AddressBean address) {
        activity.onModifySuccess(address);
    }

}
