/*
 * Completion callback that casts the request result to String and passes it to onDefaultSuccess of
 * the AddressVH captured at construction; a non-String result fails the cast.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class AddressDefaultSuccessHandler implements IRequestCompletedListener {
    private final Object viewHolder;

    public AddressDefaultSuccessHandler(Object viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((AddressVH) this.viewHolder).onDefaultSuccess((String) obj);
    }
}
