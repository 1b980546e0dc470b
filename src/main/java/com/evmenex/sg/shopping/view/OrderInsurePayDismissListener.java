/*
 * Calls the held OrderInsureActivity's onPayDialogDismiss whenever the dialog this listener is
 * registered on reports its dismissal.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.utils.DialogUtils;

final class OrderInsurePayDismissListener implements DialogUtils.IDialogDismissEvent {
  private final Object activity;

  public OrderInsurePayDismissListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onDialogDismiss() {
    ((OrderInsureActivity) activity).onPayDialogDismiss();
  }
}
