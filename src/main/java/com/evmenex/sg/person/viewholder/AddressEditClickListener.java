/*
 * Routes a view click, along with its bound address, to the view holder's edit handler.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.AddressBean;

final class AddressEditClickListener implements View.OnClickListener {
    private final Object viewHolder;
    private final Object address;

    /**
     * Arguments are kept as Object and cast only on click, so wrong types fail there rather than
     * here.
     */
    public AddressEditClickListener(Object viewHolder, Object address) {
        this.viewHolder = viewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        ((AddressVH) this.viewHolder).onEditClick((AddressBean) this.address, view);
    }
}
