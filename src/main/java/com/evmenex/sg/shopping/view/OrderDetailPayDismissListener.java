/*
 * Calls the held OrderDetailActivity's onPayDialogDismiss whenever the dialog this listener is
 * registered on reports its dismissal.
 */
package com.evmenex.sg.shopping.view;

import com.evmenex.sg.utils.DialogUtils;

final class OrderDetailPayDismissListener implements DialogUtils.IDialogDismissEvent {
  private final Object activity;

  public OrderDetailPayDismissListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public final void onDialogDismiss() {
    ((OrderDetailActivity) activity).onPayDialogDismiss();
  }
}
