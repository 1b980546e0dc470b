/*
 * On success, casts the result to the nested OrderInsureResultBean.OrderInsureBean, not the outer
 * bean, and passes it to the held OrderInsureActivity's onInsureLoaded.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;

final class OrderInsureLoadedListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderInsureLoadedListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderInsureActivity) activity).onInsureLoaded((OrderInsureResultBean.OrderInsureBean) obj);
  }
}
