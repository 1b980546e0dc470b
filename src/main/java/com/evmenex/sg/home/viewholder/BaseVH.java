/*
 * Generic RecyclerView holder whose setData hook does nothing until a subclass overrides it to
 * bind one item of type T.
 */
package com.evmenex.sg.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseVH<T> extends RecyclerView.ViewHolder {

    public BaseVH(View itemView) {
        super(itemView);
    }

    public void setData(T data){

    }

}
