package com.evmenex.sg.widget;

import android.view.View;

/**
 * Click on the header's right text; passes it to the right click listener.
 */
final class SGHeaderRightTextClickListener implements View.OnClickListener {
    private final SGHeader header;

    private void invoke(View view) {
        header.onRightTextClick(view);
    }

    public SGHeaderRightTextClickListener(SGHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
