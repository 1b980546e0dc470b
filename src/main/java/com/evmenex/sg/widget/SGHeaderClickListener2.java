package com.evmenex.sg.widget;

import android.view.View;

/**
 * Forwards each click to a handler on the owner. The owner is cast to SGHeader only when a click
 * arrives.
 */
final /* synthetic */ class SGHeaderClickListener2 implements View.OnClickListener {
    private final /* synthetic */ Object owner;

    private /* synthetic */ void invoke(View view) {
        ((SGHeader) this.owner)._lambda$_com_evmenex_sg_widget_SGHeader_lambda$2(view);
    }

    public /* synthetic */ SGHeaderClickListener2(Object obj) {
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SGHeaderClickListener2.this.invoke(view);
    }
}
