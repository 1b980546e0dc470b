package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.AddressBean;

final class AddressEditClickListener implements View.OnClickListener {
    private final AddressVH viewHolder;
    private final AddressBean address;

    /**
     * The address is fixed here. After the holder is rebound, clicks still act on this bean unless
     * the listener is replaced.
     */
    public AddressEditClickListener(AddressVH viewHolder, AddressBean address) {
        this.viewHolder = viewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.onEditClick(address, view);
    }
}
