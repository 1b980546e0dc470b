/*
 * Completion callback that casts the result to AddressBean and passes it to onModifySuccess of the
 * EditAddressActivity captured at construction; other result types fail the cast.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.AddressBean;

final class EditAddressModifySuccessCallback implements IRequestCompletedListener {
    private final Object target;

    public EditAddressModifySuccessCallback(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((EditAddressActivity) target).onModifySuccess((AddressBean) result);
    }

}
