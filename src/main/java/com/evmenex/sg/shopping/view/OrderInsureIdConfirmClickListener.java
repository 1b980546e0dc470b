package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * Forwards the clicked view so onSubmitClick can tell which one fired.
 */
final class OrderInsureSubmitClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderInsureSubmitClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderInsureActivity) activity).onSubmitClick(view);
  }
}
