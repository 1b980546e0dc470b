/*
 * Runnable that calls hideOverlayUnlessFromThird on the LoginActivity captured at construction,
 * letting that check be queued and run later.
 */
package com.evmenex.sg.login.view;

final class LoginOverlayCheckRunnable implements Runnable {
    private final Object activity;

    public LoginOverlayCheckRunnable(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((LoginActivity) activity).hideOverlayUnlessFromThird();
    }
}
