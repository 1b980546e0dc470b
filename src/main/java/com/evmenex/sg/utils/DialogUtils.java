/*
 * Static helpers that build and show the app's dialogs: a toast that closes itself, a receipt
 * confirmation, the cart collect/delete choice and a note on pending income. Each call makes a new
 * dialog and shows it, and most then fill in its title or text. Only the toast path checks that
 * the activity is still alive, once before showing and again when its timer fires. The other
 * helpers show their dialog straight away.
 */
package com.evmenex.sg.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bl.IReceiveCallBack;
import com.evmenex.sg.widget.dialog.OneButtonDialog;
import com.evmenex.sg.widget.dialog.ShoppingCartDeleteDialog;
import com.evmenex.sg.widget.dialog.ToastDialog;
import com.evmenex.sg.widget.dialog.TwoButtonDialog;

/**
 * Shows the dialogs of widget/dialog. The context must be an Activity.
 */
public class DialogUtils {

    // How long a toast dialog stays before it closes itself
    private static final long TOAST_DURATION = 2000;

    /**
     * Plain text; nothing is called back when the toast closes.
     */
    public static void showToastDlg(Context context, String content) {
        showToast(context, content, null);
    }

    /**
     * The string is read from resources before the alive check, so a bad resource id throws even
     * when the activity has finished.
     */
    public static void showToastDlg(Context context, int strRes) {
        showToast(context, context.getResources().getString(strRes), null);
    }

    /**
     * The listener runs once the toast has closed, on its own or by the back key.
     */
    public static void showToastDlg(Context context, int strRes, ActionCallbackListener listener) {
        showToast(context, context.getResources().getString(strRes), listener);
    }

    private static void showToast(Context context, String content, ActionCallbackListener listener) {
        if (isGone(context)) {
            return;
        }
        ToastDialog dialog = new ToastDialog(context);
        if (listener != null) {
            dialog.setOnDismissListener(d -> listener.onConfirmClick());
        }
        dialog.show();
        dialog.setText(content);
        // The timer goes through the main looper, so it also works when called from another
        // thread. It checks again because during the 2000 ms the toast may already have been
        // closed or its activity finished. Until it runs, the runnable keeps the dialog and the
        // context alive.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing() && !isGone(context)) {
                dialog.dismiss();
            }
        }, TOAST_DURATION);
    }

    /**
     * 确认收货: confirm calls the callback, cancel only closes.
     */
    public static void showReceiverDlg(Context context, String content, IReceiveCallBack callBack) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setOnTwoBtnDlgClickListener(new TwoButtonDialog.OnTwoBtnDlgClickListener() {
            @Override
            public void onCancel() {
                // the dialog closes itself
            }

            @Override
            public void onConfirm() {
                // callBack is touched only here, so a null callback fails only when confirm is
                // tapped.
                callBack.onReceive();
            }
        });
        dialog.show();
        // The title comes from resources and the content is the caller's text; both are set after
        // show().
        dialog.setTitle(context.getResources().getString(R.string.dialog_receive_title), false);
        dialog.setContent(content, false);
    }

    /**
     * 购物车收藏/删除
     */
    public static void showCartDeleteDlg(Context context, ShoppingCartDeleteDialog.OnCartDialogClickListener listener) {
        ShoppingCartDeleteDialog dialog = new ShoppingCartDeleteDialog(context);
        // The caller's listener handles both choices; this helper only wires it up and shows the
        // dialog.
        dialog.setOnCartDialogClickListener(listener);
        dialog.show();
    }

    /**
     * 进账中收益说明
     */
    public static void showWaitIncomeDlg(Context context) {
        // No listener is set; the title and text are both fixed resources.
        OneButtonDialog dialog = new OneButtonDialog(context);
        dialog.show();
        dialog.setTitle(context.getResources().getString(R.string.dialog_wait_income_title), false);
        dialog.setContent(context.getResources().getString(R.string.dialog_wait_income_content), false);
    }

    // A finished activity can no longer show or close a dialog
    private static boolean isGone(Context context) {
        // Returns false for any context that is not an Activity, so for such a context the toast
        // is never skipped and its timer always tries to close it.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Single action hook; showToastDlg calls it from the toast's dismiss listener.
     */
    public interface ActionCallbackListener {
        void onConfirmClick();
    }

    public interface IDialogDismissEvent {
        void onDialogDismiss();
    }
}
