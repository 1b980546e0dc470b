package com.evmenex.sg.login.view;

final class LoginOverlayCheckRunnable implements Runnable {
    private final LoginActivity activity;

    public LoginOverlayCheckRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideOverlayUnlessFromThird();
    }
}
