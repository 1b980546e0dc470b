/*
 * Shows a line of text in a dialog with no buttons. onCreate inflates the layout, sets the window
 * width from DimenTool.dpToPx(280) and looks up the text view. setText writes to that view, so it
 * must be called after onCreate has run; before that the field is null.
 */
package com.evmenex.sg.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;

public class ToastDialog extends AlertDialog {

    private Context mContext;
    private TextView mToastDlgTV;

    public ToastDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ToastDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ToastDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        //设置对话框宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimenTool.dpToPx(getContext(), 280);
        //清除不可获取焦点标志，使弹框可以获取焦点和输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setAttributes(params);
        // Outside touches do not close it, but the back key still does unless the constructor was
        // given cancelable false.
        setCanceledOnTouchOutside(false);

        mToastDlgTV = (TextView) findViewById(R.id.mToastDlgTV);
    }

    /**
     * Null or empty content is ignored, leaving whatever text the view already had.
     */
    public void setText(String content) {
        if (!TextUtils.isEmpty(content)) {
            mToastDlgTV.setText(content);
        }
    }
}
