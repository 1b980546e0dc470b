package com.evmenex.sg.widget;

import android.view.View;

/**
 * Click on the header's left image; passes it to the left click listener.
 */
final class SGHeaderLeftImageClickListener implements View.OnClickListener {
    private final SGHeader header;

    private void invoke(View view) {
        header.onLeftImageClick(view);
    }

    public SGHeaderLeftImageClickListener(SGHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
