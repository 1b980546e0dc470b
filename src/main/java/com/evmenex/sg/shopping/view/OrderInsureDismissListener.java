package com.evmenex.sg.shopping.view;

import com.evmenex.sg.utils.DialogUtils;

/**
 * Calls onCancelDialogDismiss; submit dialog dismissal goes through
 * OrderInsureSubmitDismissListener instead.
 */
final class OrderInsureDismissListener implements DialogUtils.IDialogDismissEvent {
  private final Object activity;

  public OrderInsureDismissListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onDialogDismiss() {
    ((OrderInsureActivity) activity).onCancelDialogDismiss();
  }
}
