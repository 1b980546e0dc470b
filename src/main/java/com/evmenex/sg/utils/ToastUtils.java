/*
 * info shows a message through DialogUtils on the given activity, while toast shows a short system
 * Toast on SgApplicationContext.context, so it needs no activity.
 */
package com.evmenex.sg.utils;

import android.app.Activity;
import android.widget.Toast;

import com.evmenex.sg.base.SgApplicationContext;

public class ToastUtils {

    public static void info(Activity activity,int id){
        // Resolves the resource id through the activity's resources before showing it.
        DialogUtils.showToastDlg(activity,activity.getResources().getString(id));
    }

    public static void info(Activity activity,String message){
        DialogUtils.showToastDlg(activity,message);
    }
    public static void toast(int resId) {
        Toast.makeText(SgApplicationContext.context,resId,Toast.LENGTH_SHORT).show();
    }

    public static void toast(String msg) {
        Toast.makeText(SgApplicationContext.context,msg,Toast.LENGTH_SHORT).show();
    }
}
