/*
 * Shows a confirmation with a title, a body and cancel and confirm buttons, reporting the choice
 * to an optional listener. onCreate sets the window width from DimenTool.dpToPx(280), finds the
 * four views and wires both buttons. Each button calls its listener method, if a listener is set,
 * and then dismisses. setTitle and setContent write to views found in onCreate, so call them after
 * show.
 */
package com.evmenex.sg.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;

public class TwoButtonDialog extends AlertDialog {

    private TextView mTwoBtnDlgTitleTV;
    private TextView mTwoBtnDlgContentTV;
    private TextView mTwoBtnDlgCancelTV;
    private TextView mTwoBtnDlgConfirmTV;

    /**
     * Read at click time, so it can be set before or after show; while it is null both buttons
     * just close the dialog.
     */
    private OnTwoBtnDlgClickListener onTwoBtnDlgClickListener;

    public TwoButtonDialog(Context context) {
        super(context);
    }

    public TwoButtonDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public TwoButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_button);
        //设置对话框宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimenTool.dpToPx(getContext(), 280);
        //清除不可获取焦点标志，使弹框可以获取焦点和输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setAttributes(params);

        mTwoBtnDlgTitleTV = (TextView) findViewById(R.id.mTwoBtnDlgTitleTV);
        mTwoBtnDlgContentTV = (TextView) findViewById(R.id.mTwoBtnDlgContentTV);
        mTwoBtnDlgCancelTV = (TextView) findViewById(R.id.mTwoBtnDlgCancelTV);
        mTwoBtnDlgConfirmTV = (TextView) findViewById(R.id.mTwoBtnDlgConfirmTV);

        mTwoBtnDlgCancelTV.setOnClickListener(view -> {
            if (onTwoBtnDlgClickListener != null) {
                onTwoBtnDlgClickListener.onCancel();
            }
            // The callback runs first, so the dialog is still showing inside onCancel. This is a
            // button callback, separate from the back-key cancel path, which does not reach this
            // listener.
            dismiss();
        });
        mTwoBtnDlgConfirmTV.setOnClickListener(view -> {
            if (onTwoBtnDlgClickListener != null) {
                onTwoBtnDlgClickListener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * With hide true the body is set to GONE and content is ignored. Otherwise null or empty
     * content keeps the current text. Visibility is never restored here, so once hidden the body
     * stays hidden for this dialog.
     */
    public void setContent(@Nullable String content, boolean hide) {
        if (hide) {
            mTwoBtnDlgContentTV.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(content)) {
                mTwoBtnDlgContentTV.setText(content);
            }
        }
    }

    public void setOnTwoBtnDlgClickListener(OnTwoBtnDlgClickListener onTwoBtnDlgClickListener) {
        this.onTwoBtnDlgClickListener = onTwoBtnDlgClickListener;
    }

    /**
     * Overloads Dialog.setTitle with a hide flag and follows the same rules as setContent, applied
     * to the title view.
     */
    public void setTitle(@Nullable String title, boolean hide) {
        if (hide) {
            mTwoBtnDlgTitleTV.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                mTwoBtnDlgTitleTV.setText(title);
            }
        }
    }

    public interface OnTwoBtnDlgClickListener {
        void onCancel();

        void onConfirm();
    }
}
