/*
 * Lays out home sections from mData by each bean's type, and can replace the last section with a
 * run of product rows. When setData gets a non-empty product list, positions from mData.size()-1
 * onward become products, and productIndex maps an adapter position to a product index. Section
 * types are mapped to their holders. Product rows and unknown types fall back to an item_empty
 * BaseVH when no products are set. changeCollection flips a product's mark using the same adapter
 * position the product holders get.
 */
package com.evmenex.sg.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.home.viewholder.BaseVH;
import com.evmenex.sg.home.viewholder.HomeBannerVH;
import com.evmenex.sg.home.viewholder.HomeHotVH;
import com.evmenex.sg.home.viewholder.HomeNewVH;
import com.evmenex.sg.home.viewholder.HomeProductVH;
import com.evmenex.sg.home.viewholder.HomeTitleVH;
import com.evmenex.sg.home.viewholder.HomeTopicVH;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter<BaseVH>{
    private static final int ITEM_BANNER = 1;
    private static final int ITEM_NEW = 2;
    private static final int ITEM_HOT = 3;
    private static final int ITEM_TOPIC = 4;
    private static final int ITEM_PRODUCT = 5;
    private static final int ITEM_PRODUCT_TITLE = 6;
    private Context mContext;
    private List<HomeTabDataBean> mData;
    private List<TabProductVo> mProductVos;
    private boolean hasProduct = false;
    /**
     * The adapter position of product 0, or -1 when there are no products.
     */
    private int productIndex = -1;

    public HomeTabAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        mProductVos = new ArrayList<>();
    }

    /**
     * Null data is ignored entirely, including vos. A null or empty vos clears the products and
     * drops hasProduct.
     */
    public void setData(List<HomeTabDataBean> data, List<TabProductVo> vos) {
        if (data != null) {
            mData = data;
            if (!EmptyUtils.listIsEmpty(vos)) {
                hasProduct = true;
                mProductVos = vos;
                // The last section's slot becomes the first product. With four sections,
                // productIndex is 3.
                productIndex = mData.size()-1;
            } else {
                productIndex = -1;
                mProductVos = new ArrayList<>();
                hasProduct = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appended products only count toward getItemCount when setData has already set hasProduct.
     */
    public void addData(List<TabProductVo> vos) {
        if (vos != null) {
           mProductVos.addAll(vos);
            notifyDataSetChanged();
        }
    }

    public void changeCollection(int position) {
        // Positions past the last product are ignored. With productIndex 3 and six products,
        // position 8 toggles product 5 and position 9 returns.
        if ((position-productIndex) >= mProductVos.size()) {
            return;
        }
        mProductVos.get(position - productIndex).mark = !mProductVos.get(position - productIndex).mark;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (hasProduct) {
            // Minus one because the last section is replaced by products. Four sections and six
            // products give nine rows: three sections and then six products.
            return mData.size() + mProductVos.size() - 1;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: every position at or after productIndex is a product row.
        if (hasProduct && position >= mData.size() -1) {
            return ITEM_PRODUCT;
        }
        return mData.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseVH holder, int position) {
        if (getItemViewType(position) == ITEM_PRODUCT) {
            if (!hasProduct) {
                return;
            }
            // Offsets from productIndex alternate sides. Offsets 0, 2 and 4 get 10dp left padding,
            // and offsets 1, 3 and 5 get 10dp right padding.
            if ((position - productIndex) % 2 == 0) {
                holder.itemView.setPadding(DimenTool.dpToPx(mContext, 10), 0, 0, 0);
                ((HomeProductVH)holder).setData(mProductVos.get(position - productIndex), position);
            } else {
                holder.itemView.setPadding(0, 0, DimenTool.dpToPx(mContext, 10), 0);
                ((HomeProductVH)holder).setData(mProductVos.get(position - productIndex), position);
            }
        } else {
            holder.setData(mData.get(position));
        }
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_BANNER:
                return new HomeBannerVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, null));
            case ITEM_NEW:
                return new HomeNewVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_new, null));
            case ITEM_HOT:
                return new HomeHotVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_hot, null));
            case ITEM_TOPIC:
                return new HomeTopicVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_topic, null));
            case ITEM_PRODUCT:
                // With no products, a product view type falls through to the empty holder below.
                if (hasProduct) {
                    return new HomeProductVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_all_product, null), hasProduct);
                }
                break;
            case ITEM_PRODUCT_TITLE:
                return new HomeTitleVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_title, null));
            default:
                break;
        }
        // The fallback for unknown section types and for product rows without products.
        return new BaseVH(LayoutInflater.from(mContext).inflate(R.layout.item_empty, null));
    }
}
