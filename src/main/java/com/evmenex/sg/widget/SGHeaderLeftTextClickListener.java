package com.evmenex.sg.widget;

import android.view.View;

/**
 * Click on the header's left text; passes it to the left click listener.
 */
final class SGHeaderLeftTextClickListener implements View.OnClickListener {
    private final SGHeader header;

    private void invoke(View view) {
        header.onLeftTextClick(view);
    }

    public SGHeaderLeftTextClickListener(SGHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
