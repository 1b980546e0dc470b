package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.AddressBean;

final class AddressDefaultClickListener implements View.OnClickListener {
    private final AddressVH viewHolder;
    private final AddressBean address;

    public AddressDefaultClickListener(AddressVH viewHolder, AddressBean address) {
        this.viewHolder = viewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.onDefaultClick(address, view);
    }
}
