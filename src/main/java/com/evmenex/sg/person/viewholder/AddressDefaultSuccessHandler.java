package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class AddressDefaultSuccessHandler implements IRequestCompletedListener<String> {
    private final AddressVH viewHolder;

    public AddressDefaultSuccessHandler(AddressVH viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onSuccess(String result) {
        viewHolder.onDefaultSuccess(result);
    }
}
