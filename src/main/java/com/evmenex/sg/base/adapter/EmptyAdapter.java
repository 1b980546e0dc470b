/*
 * Base RecyclerView adapter with an empty-state mode: setEmpty stores three int ids, sets isEmpty,
 * then rebinds the whole list.
 */
package com.evmenex.sg.base.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected boolean isEmpty = false;
    protected int imgId,textId,btnId;

    public void setEmpty(int img,int text,int btn){
        isEmpty = true;
        imgId = img;
        textId = text;
        btnId = btn;
        notifyDataSetChanged();
    }
}
