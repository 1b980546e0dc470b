/*
 * Forwards each tap, with the clicked view, to onPayClick of the OrderDetailActivity passed in.
 */
package com.evmenex.sg.shopping.view;

import android.view.View;

final class OrderDetailPayClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderDetailPayClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderDetailActivity) activity).onPayClick(view);
  }
}
