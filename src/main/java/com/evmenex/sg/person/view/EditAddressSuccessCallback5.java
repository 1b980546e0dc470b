package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.AddressBean;

/**
 * Same casts as the other EditAddress success callback, but routed to a different handler method.
 */
final class EditAddressSuccessCallback5 implements IRequestCompletedListener {
    private final Object target;

    public EditAddressSuccessCallback5(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((EditAddressActivity) target)._lambda$_com_evmenex_sg_person_view_EditAddressActivity_lambda$5((AddressBean) result);
    }

}
