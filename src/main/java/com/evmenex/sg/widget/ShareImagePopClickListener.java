package com.evmenex.sg.widget;

import android.view.View;

/**
 * Forwards each click to a handler on the owner. The owner is cast to ShareImagePop only when a
 * click arrives.
 */
final /* synthetic */ class ShareImagePopClickListener implements View.OnClickListener {
    private final /* synthetic */ Object owner;

    private /* synthetic */ void invoke(View view) {
        ((ShareImagePop) this.owner)._lambda$_com_evmenex_sg_widget_ShareImagePop_lambda$1(view);
    }

    public /* synthetic */ ShareImagePopClickListener(Object obj) {
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareImagePopClickListener.this.invoke(view);
    }
}
