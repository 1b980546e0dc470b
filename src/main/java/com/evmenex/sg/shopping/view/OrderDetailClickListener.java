package com.evmenex.sg.shopping.view;

import android.view.View;

/**
 * One listener serves every view, so onViewClick must tell the views apart itself.
 */
final class OrderDetailClickListener implements View.OnClickListener {
  private final Object activity;

  public OrderDetailClickListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ((OrderDetailActivity) activity).onViewClick(view);
  }
}
