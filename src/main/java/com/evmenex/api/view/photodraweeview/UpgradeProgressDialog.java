package com.evmenex.api.view.photodraweeview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * AlertDialog with setters for a progress bar and a text label, so progress and its label are
 * updated by separate calls.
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

    }

    public void setProgressBar(int progress){
        progressBar.setProgress(progress);
    }

    public void setProgressTV(String progressValue){
        progressTV.setText(progressValue);
    }
}
