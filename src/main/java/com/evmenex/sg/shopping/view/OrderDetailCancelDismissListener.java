package com.evmenex.sg.shopping.view;

import com.evmenex.sg.utils.DialogUtils;

/**
 * Cancel-dialog counterpart of the pay dismiss listener; it calls onCancelDialogDismiss.
 */
final class OrderDetailCancelDismissListener implements DialogUtils.IDialogDismissEvent {
  private final Object activity;

  public OrderDetailCancelDismissListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onDialogDismiss() {
    ((OrderDetailActivity) activity).onCancelDialogDismiss();
  }
}
