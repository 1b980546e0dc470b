package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.AddressBean;

final class AddressDeleteClickListener implements View.OnClickListener {
    private final AddressVH viewHolder;
    private final AddressBean address;

    /**
     * Captures the bean bound at creation.
     */
    public AddressDeleteClickListener(AddressVH viewHolder, AddressBean address) {
        this.viewHolder = viewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.onDeleteClick(address, view);
    }
}
