package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class AddressDeleteSuccessHandler implements IRequestCompletedListener<String> {
    private final AddressVH viewHolder;

    public AddressDeleteSuccessHandler(AddressVH viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess(String result) {
        viewHolder.onDeleteSuccess(result);
    }
}
