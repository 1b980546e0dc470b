/*
 * Click listener tied to one address row: it keeps the AddressVH and AddressBean given at
 * construction and passes that bean plus the clicked view to onDeleteClick.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.AddressBean;

final class AddressDeleteClickListener implements View.OnClickListener {
    private final Object viewHolder;
    /**
     * Cast to AddressBean only at click time, so each row's listener carries its own bean.
     */
    private final Object address;

    public AddressDeleteClickListener(Object viewHolder, Object address) {
        this.viewHolder = viewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        ((AddressVH) this.viewHolder).onDeleteClick((AddressBean) this.address, view);
    }
}
