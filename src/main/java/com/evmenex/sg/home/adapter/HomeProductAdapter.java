/*
 * Binds a fixed list of TabProductVo into HomeProductVH rows and passes hasName on to each holder.
 * With hasName set it inflates the new-product layout, and otherwise the topic-product layout. A
 * null list becomes empty, so getItemCount returns zero.
 */
package com.evmenex.sg.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.home.viewholder.BaseVH;
import com.evmenex.sg.home.viewholder.HomeProductVH;

import java.util.ArrayList;
import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<BaseVH> {
    private Context mContext;
    private List<TabProductVo> mTabProductList;
    private boolean hasName;

    public HomeProductAdapter(Context context, boolean hasName, List<TabProductVo> tabProductVos) {
        this.mContext = context;
        this.hasName = hasName;
        if (tabProductVos != null) {
            this.mTabProductList = tabProductVos;
        } else {
            this.mTabProductList = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return mTabProductList.size();
    }

    @Override
    public void onBindViewHolder(BaseVH holder, int position) {
        // A strip index is no home-grid position: -1 makes HomeFragment drop the detail's TabEvent.
        ((HomeProductVH)holder).setData(mTabProductList.get(position), -1);
        // Only the last row gets the 15dp end padding. With three items, only position 2 is
        // padded, which leaves a gap after the strip's final product.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, 0, DimenTool.dpToPx(mContext, 15), 0);
        }
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (hasName) {
            return new HomeProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_new_product, null), hasName);
        } else {
            return new HomeProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_topic_product, null), hasName);
        }
    }

}
