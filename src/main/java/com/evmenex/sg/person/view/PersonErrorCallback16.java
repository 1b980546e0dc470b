package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Same shape as the other PersonFragment error callbacks, routed to a different handler method.
 */
final class PersonErrorCallback16 implements IRequestErrorListener {
    private final Object target;

    public PersonErrorCallback16(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((PersonFragment) target)._lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$16(bean);
    }

}
