package com.evmenex.api.view.photodraweeview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * AlertDialog with setters for a progress bar and a text label, so progress and its label are
 * updated by separate calls. Both views exist once the dialog is shown.
 */
public class UpgradeProgressDialog extends AlertDialog {

    private ProgressBar progressBar;
    private TextView progressTV;


    public UpgradeProgressDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressTV = new TextView(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(progressBar);
        layout.addView(progressTV);
        setContentView(layout);
    }

    public void setProgressBar(int progress){
        progressBar.setProgress(progress);
    }

    public void setProgressTV(String progressValue){
        progressTV.setText(progressValue);
    }
}
