/*
 * Lists collected products in one of two row layouts. Every position gets the same view type,
 * chosen by whether the host activity's environment marks the user as a dealer: dealers get single
 * rows and everyone else gets the double-row product layout.
 */
package com.evmenex.sg.person.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.CollectionBean;
import com.evmenex.sg.person.view.CollectionActivity;
import com.evmenex.sg.person.viewholder.CollectionDoubleVH;
import com.evmenex.sg.person.viewholder.CollectionSingleVH;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int TYPE_DOUBLE_ROW = 1;
    private int TYPE_SINGLE_ROW = 2;

    private List<CollectionBean.CollectionProduct> mList = new ArrayList<>();

    private CollectionActivity mContext;


    public CollectionAdapter(CollectionActivity context) {
        this.mContext = context;
    }

    /**
     * Appends to the current rows and redraws the whole list.
     */
    public void addData(List<CollectionBean.CollectionProduct> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_DOUBLE_ROW falls through to the single-row holder.
        if (viewType == TYPE_DOUBLE_ROW) {
            return new CollectionDoubleVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_all_product, null));
        }
        return new CollectionSingleVH(LayoutInflater.from(mContext).inflate(R.layout.item_collection_single, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionDoubleVH) {
            ((CollectionDoubleVH) holder).setData(mList.get(position));
            // Padding is set on every bind because holders are recycled. Even positions such as 0
            // and 2 get 10 dp on the left, and odd positions such as 1 and 3 get 10 dp on the
            // right.
            if (position % 2 == 0) {
                holder.itemView.setPadding(DimenTool.dpToPx(mContext, 10), 0, 0, 0);
            } else {
                holder.itemView.setPadding(0, 0, DimenTool.dpToPx(mContext, 10), 0);
            }
        } else if (holder instanceof CollectionSingleVH) {
            ((CollectionSingleVH) holder).setData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mContext.getEnv().isDealer) {
            return TYPE_SINGLE_ROW;
        }
        return TYPE_DOUBLE_ROW;
    }

    public void setData(List<CollectionBean.CollectionProduct> list) {
        // Keeps the caller's list itself, so later addData calls append into that same object.
        this.mList = list;
        notifyDataSetChanged();
    }
}
