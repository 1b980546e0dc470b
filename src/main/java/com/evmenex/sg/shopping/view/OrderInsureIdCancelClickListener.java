package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * Cancel button; the view is passed through unchanged to onCancelClick.
 */
final class OrderInsureCancelClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderInsureCancelClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderInsureActivity) activity).onCancelClick(view);
  }
}
