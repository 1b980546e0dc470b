package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * This success path delivers a BaseBean, not a data payload; other result types fail the cast.
 */
final class PersonSuccessCallback15 implements IRequestCompletedListener {
    private final Object target;

    public PersonSuccessCallback15(Object target) { this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((PersonFragment) target)._lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$15((BaseBean) result);
    }

}
