package com.evmenex.sg.login.view;

import android.view.View;

/**
 * Keeps no state and forwards every click to a static handler.
 */
final class LoginLambda0 implements View.OnClickListener {
    public LoginLambda0() {
    }

    @Override
    public final void onClick(View view) {
        LoginActivity.handle2(view);
    }
}
