/*
 * Hands the success result, cast to String, to onDeleteSuccess of the AddressVH passed at
 * construction; a result of any other type throws ClassCastException.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class AddressDeleteSuccessHandler implements IRequestCompletedListener {
    private final Object viewHolder;

    public AddressDeleteSuccessHandler(Object viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((AddressVH) this.viewHolder).onDeleteSuccess((String) obj);
    }
}
