/*
 * Passes a successful submit result as a raw List to OrderInsureActivity.onOrdersSubmitted;
 * element types go unchecked, so mismatches surface only when elements are read.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.callback.IRequestCompletedListener;

import java.util.List;

final class OrderInsureSubmittedListener implements IRequestCompletedListener {
  private final Object activity;

  public OrderInsureSubmittedListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((OrderInsureActivity) activity).onOrdersSubmitted((List) obj);
  }
}
