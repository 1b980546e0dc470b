package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Target must be a PersonFragment; the error bean is forwarded without checks.
 */
final class PersonErrorCallback18 implements IRequestErrorListener {
    private final Object target;

    public PersonErrorCallback18(Object target) { this.target = target; }

    @Override
    public final void onError(BaseBean bean) {
        ((PersonFragment) target)._lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$18(bean);
    }

}
