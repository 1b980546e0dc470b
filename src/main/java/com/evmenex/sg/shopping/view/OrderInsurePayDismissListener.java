package com.evmenex.sg.shopping.view;

import com.evmenex.sg.utils.DialogUtils;

/**
 * Fires when the pay-success dialog is dismissed.
 */
final class OrderInsurePayDismissListener implements DialogUtils.IDialogDismissEvent {
  private final OrderInsureActivity activity;

  public OrderInsurePayDismissListener(OrderInsureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDialogDismiss() {
    activity.onPayDialogDismiss();
  }
}
