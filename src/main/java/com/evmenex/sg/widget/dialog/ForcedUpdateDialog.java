/*
 * Blocks the screen while an update is required, offering exit or update and showing progress.
 * onCreate builds the views and wires both clicks to an optional listener. setProgress writes to
 * the progress bar found in onCreate, so it works only once onCreate has run; before that the
 * field is null. The update click does not dismiss, so the dialog stays up and can keep showing
 * progress.
 */
package com.evmenex.sg.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmenex.sg.R;

public class ForcedUpdateDialog extends AlertDialog {

    private ProgressBar mForcedProgress;
    private OnUpdateClickListener onUpdateClickListener;

    public ForcedUpdateDialog(Context context) {
        super(context);
    }

    public ForcedUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forced_update);

        TextView exitTV = (TextView) findViewById(R.id.mForcedExitTV);
        TextView updateTV = (TextView) findViewById(R.id.mForcedUpdateTV);
        mForcedProgress = (ProgressBar) findViewById(R.id.mForcedProgress);

        exitTV.setOnClickListener(view -> {
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onExitClick();
            }
            dismiss();
        });
        updateTV.setOnClickListener(view -> {
            if (onUpdateClickListener != null) {
                onUpdateClickListener.onUpdateClick();
            }
        });
        // Set after the layout so that neither outside touches nor the back key close it,
        // overriding any cancelable flag given to the constructor; within this class only the exit
        // click calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public void setProgress(int progress) {
        mForcedProgress.setProgress(progress);
    }

    public interface OnUpdateClickListener {
        void onExitClick();

        void onUpdateClick();
    }
}
