/*
 * Shows a rating prompt with three choices and reports the first two to an optional listener.
 * onCreate inflates the layout, looks up the three text views and wires their clicks. Each handler
 * reads the listener field when clicked, so the listener can be set before or after show. The good
 * and bad choices call the matching listener method and then dismiss, while the third choice only
 * dismisses.
 */
package com.evmenex.sg.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.widget.TextView;

import com.evmenex.sg.R;

/**
 * 评价提示对话框
 */
public class EvaluateDialog extends AlertDialog {

    private TextView mEvaluateDlgGoodTV;
    private TextView mEvaluateDlgBadTV;
    private TextView mEvaluateDlgTroubleTV;

    /**
     * May stay null; the handlers that use it check it before calling, so without a listener those
     * clicks just close the dialog.
     */
    private OnEvaluateDlgClickListener onEvaluateDlgClickListener;

    public EvaluateDialog(Context context) {
        super(context);
    }

    public EvaluateDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public EvaluateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);

        mEvaluateDlgGoodTV = (TextView) findViewById(R.id.mEvaluateDlgGoodTV);
        mEvaluateDlgBadTV = (TextView) findViewById(R.id.mEvaluateDlgBadTV);
        mEvaluateDlgTroubleTV = (TextView) findViewById(R.id.mEvaluateDlgTroubleTV);

        mEvaluateDlgGoodTV.setOnClickListener(view -> {
            if (onEvaluateDlgClickListener != null) {
                onEvaluateDlgClickListener.onGoodCommentClick();
            }
            dismiss();
        });
        mEvaluateDlgBadTV.setOnClickListener(view -> {
            if (onEvaluateDlgClickListener != null) {
                onEvaluateDlgClickListener.onBadCommentClick();
            }
            dismiss();
        });
        // Closes the dialog without any callback, so the caller gets no signal for this choice
        // from the listener.
        mEvaluateDlgTroubleTV.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setOnEvaluateDlgClickListener(OnEvaluateDlgClickListener onEvaluateDlgClickListener) {
        this.onEvaluateDlgClickListener = onEvaluateDlgClickListener;
    }

    public interface OnEvaluateDlgClickListener {
        void onGoodCommentClick();

        void onBadCommentClick();
    }
}
