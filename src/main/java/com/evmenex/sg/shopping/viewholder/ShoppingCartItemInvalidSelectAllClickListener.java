package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * Holds no state; the tapped select-all box itself tells its new state.
 */
final class ShoppingCartItemInvalidSelectAllClickListener implements View.OnClickListener {
    public ShoppingCartItemInvalidSelectAllClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ShoppingCartVH.onInvalidSelectAllClick(view);
    }
}
