/*
 * Delivers an IncomeInfoBean result to onIncomeLoaded on the TotalIncomeActivity target, together
 * with the flag fixed at construction.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.IncomeResultBean;

final class TotalIncomeSuccessCallback implements IRequestCompletedListener {
    /**
     * Captured when the request starts and passed back unchanged, so each response carries the
     * flag its request was made with.
     */
    private final boolean flag;
    private final Object target;

    public TotalIncomeSuccessCallback(boolean flag, Object target) { this.flag = flag;
        this.target = target; }

    @Override
    public final void onSuccess(Object result) {
        ((TotalIncomeActivity) target).onIncomeLoaded(flag, (IncomeResultBean.IncomeInfoBean) result);
    }

}
