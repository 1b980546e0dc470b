package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class AddressSuccessHandler6 implements IRequestCompletedListener {
    private final Object viewHolder;

    public AddressSuccessHandler6(Object viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Success results are cast to String. A non-String result or a non-AddressVH holder throws
     * ClassCastException.
     */
    @Override // com.evmenex.sg.callback.IRequestCompletedListener
    public final void onSuccess(Object obj) {
        ((AddressVH) this.viewHolder).onDeleteSuccess((String) obj);
    }
}
