package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.AddressBean;

/**
 * Result must be an AddressBean or null; target must be an EditAddressActivity, both cast per
 * call.
 */
final class EditAddressSuccessCallback7 implements IRequestCompletedListener {
    private final Object target;

    public EditAddressSuccessCallback7(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((EditAddressActivity) target)._lambda$_com_evmenex_sg_person_view_EditAddressActivity_lambda$7((AddressBean) result);
    }

}
