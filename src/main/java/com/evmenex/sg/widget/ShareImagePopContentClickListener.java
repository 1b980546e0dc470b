package com.evmenex.sg.widget;

import android.view.View;

/**
 * Click on the share picture popup's content; hides the popup.
 */
final class ShareImagePopContentClickListener implements View.OnClickListener {
    private final ShareImagePop pop;

    private void invoke(View view) {
        pop.onContentClick(view);
    }

    public ShareImagePopContentClickListener(ShareImagePop pop) {
        this.pop = pop;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
