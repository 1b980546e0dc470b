package com.evmenex.sg.login.view;

final class LoginLambda210 implements Runnable {
    /**
     * The cast to LoginActivity happens only when run executes, not here.
     */
    private final Object activity;

    public LoginLambda210(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((LoginActivity) activity).handle20();
    }
}
