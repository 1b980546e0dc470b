/*
 * Shows a message with a title, a body and one button that reports to an optional listener and
 * then closes. onCreate sets the window width from DimenTool.dpToPx(280), finds the views and
 * wires the button. setTitle and setContent write to views found in onCreate, so they work only
 * after the dialog has been shown; called earlier they hit null fields.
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

public class OneButtonDialog extends AlertDialog {

    private TextView mOneBtnDlgTitleTV;
    private TextView mOneBtnDlgContentTV;
    private TextView mOneBtnDlgBtnTV;

    private OnOneBtnDlgClickListener onOneBtnDlgClickListener;

    public OneButtonDialog(Context context) {
        super(context);
    }

    public OneButtonDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public OneButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_button);
        //设置对话框宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimenTool.dpToPx(getContext(), 280);
        //清除不可获取焦点标志，使弹框可以获取焦点和输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Pushes the edited attributes, including the new width, to the window.
        getWindow().setAttributes(params);
        mOneBtnDlgTitleTV = (TextView) findViewById(R.id.mOneBtnDlgTitleTV);
        mOneBtnDlgContentTV = (TextView) findViewById(R.id.mOneBtnDlgContentTV);
        mOneBtnDlgBtnTV = (TextView) findViewById(R.id.mOneBtnDlgBtnTV);

        mOneBtnDlgBtnTV.setOnClickListener(view -> {
            if (onOneBtnDlgClickListener != null) {
                onOneBtnDlgClickListener.onClick();
            }
            // Runs after the callback whether or not a listener is set, so the callback sees the
            // dialog still showing.
            dismiss();
        });
    }

    /**
     * With hide true the body is set to GONE and content is ignored. With hide false, null or
     * empty content leaves the layout's text as it is. Visibility is never set back here, so a
     * body hidden earlier stays hidden.
     */
    public void setContent(@Nullable String content, boolean hide) {
        if (hide) {
            mOneBtnDlgContentTV.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(content)) {
                mOneBtnDlgContentTV.setText(content);
            }
        }
    }

    public void setOnOneBtnDlgClickListener(OnOneBtnDlgClickListener onOneBtnDlgClickListener) {
        this.onOneBtnDlgClickListener = onOneBtnDlgClickListener;
    }

    /**
     * Overloads Dialog.setTitle with a hide flag and follows the same rules as setContent, applied
     * to the title view.
     */
    public void setTitle(@Nullable String title, boolean hide) {
        if (hide) {
            mOneBtnDlgTitleTV.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(title)) {
                mOneBtnDlgTitleTV.setText(title);
            }
        }
    }

    public interface OnOneBtnDlgClickListener {
        void onClick();
    }
}
