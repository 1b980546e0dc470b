package com.evmenex.sg.shopping.view;

import com.evmenex.sg.utils.DialogUtils;

/**
 * Fires when the pay-success dialog is dismissed.
 */
final class OrderDetailPayDismissListener implements DialogUtils.IDialogDismissEvent {
  private final OrderDetailActivity activity;

  public OrderDetailPayDismissListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDialogDismiss() {
    activity.onPayDialogDismiss();
  }
}
