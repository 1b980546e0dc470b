package com.evmenex.sg.utils;

public class ShareUtils {

    private OnShareSuccess onShareSuccess;

    public void setOnShareSuccess(OnShareSuccess onShareSuccess) {
        this.onShareSuccess = onShareSuccess;
    }

    /**
     * The registered callback, to hand to ShareTools' share calls.
     */
    public OnShareSuccess getOnShareSuccess() {
        return onShareSuccess;
    }

    /**
     * QQ Zone sharing calls this instead of showing the success toast.
     */
    public interface OnShareSuccess{
        void onSuccess();
    }
}
