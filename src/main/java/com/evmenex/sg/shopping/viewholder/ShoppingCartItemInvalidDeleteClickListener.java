/*
 * Sends every click, with only the clicked view, to the static
 * ShoppingCartVH.onInvalidDeleteClick.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class ShoppingCartItemInvalidDeleteClickListener implements View.OnClickListener {
    public ShoppingCartItemInvalidDeleteClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ShoppingCartVH.onInvalidDeleteClick(view);
    }
}
