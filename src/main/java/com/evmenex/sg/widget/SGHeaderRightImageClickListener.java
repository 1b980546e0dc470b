package com.evmenex.sg.widget;

import android.view.View;

/**
 * Click on the header's right image; passes it to the right click listener.
 */
final class SGHeaderRightImageClickListener implements View.OnClickListener {
    private final SGHeader header;

    private void invoke(View view) {
        header.onRightImageClick(view);
    }

    public SGHeaderRightImageClickListener(SGHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
