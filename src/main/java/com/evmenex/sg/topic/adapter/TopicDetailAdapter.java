/*
 * Feeds a RecyclerView for one topic page: a cover image row, an explanation row with title,
 * subtitle and detail text, then one row per product. TopicDetailActivity passes the first page
 * through setData, which replaces the texts and the list, and later pages through addData, which
 * appends to it; both redraw the whole list. The row kind comes from the position and the
 * activity's dealer flag. Holders are built per view type, and binding picks each row's data by
 * holder class.
 */
package com.evmenex.sg.topic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.topic.bean.TopicDetailBean;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.topic.viewholder.TopicDetailExplainVH;
import com.evmenex.sg.topic.viewholder.TopicDetailImageVH;
import com.evmenex.sg.topic.viewholder.TopicDetailProductDoubleVH;
import com.evmenex.sg.topic.viewholder.TopicDetailProductSingleVH;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. The two product types differ only in the holder class and layout they
     * produce.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_EXPLAIN = 2;
    private final int TYPE_PRODUCT = 3;
    private final int TYPE_PRODUCT_SINGLE = 4;
    private TopicDetailActivity mContext;
    /**
     * Product rows. Row position p shows element p - 2, because positions 0 and 1 are the two
     * header rows.
     */
    private List<TopicDetailBean.TabProductBean> mList = new ArrayList<>();
    private String mTitle = "", mSubTitle = "", mCover = "", mDetail = "";

    public TopicDetailAdapter(TopicDetailActivity context) {
        mContext = context;
    }

    public void addData(List<TopicDetailBean.TabProductBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two fixed header rows plus the products, so an empty list still shows the cover and the
        // explanation.
        return mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_IMAGE;
        } else if (position == 1) {
            return TYPE_EXPLAIN;
        } else {
            // Dealers' rows have their own type, so a pooled two-column holder is not reused for
            // them after a login.
            return mContext.getEnv().isDealer ? TYPE_PRODUCT_SINGLE : TYPE_PRODUCT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicDetailImageVH) {
            ((TopicDetailImageVH) holder).setData(mCover);
        } else if (holder instanceof TopicDetailExplainVH) {
            ((TopicDetailExplainVH) holder).setData(mTitle, mSubTitle, mDetail);
        } else if (holder instanceof TopicDetailProductSingleVH) {
            ((TopicDetailProductSingleVH) holder).setData(mList.get(position - 2));
        } else {
            ((TopicDetailProductDoubleVH) holder).setData(mList.get(position - 2));
            // Two-column padding. An even product index is the left column and gets 10dp on its
            // outer left; an odd index gets 10dp on the right; both get 10dp at the bottom.
            // Position 2 is index 0 (left) and position 3 is index 1 (right), which lines up with
            // the two-span grid the activity sets for non-dealers.
            if ((position - 2) % 2 == 0) {
                holder.itemView.setPadding(DimenTool.dpToPx(mContext,10), 0, 0, DimenTool.dpToPx(mContext,10));
            } else {
                holder.itemView.setPadding(0, 0, DimenTool.dpToPx(mContext,10), DimenTool.dpToPx(mContext,10));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            return new TopicDetailImageVH(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_image, null));
        } else if (viewType == TYPE_EXPLAIN) {
            return new TopicDetailExplainVH(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_explain, null));
        } else {
            // The product holder class follows the view type. onBindViewHolder dispatches by
            // instanceof rather than by view type.
            if (viewType == TYPE_PRODUCT_SINGLE){
                return new TopicDetailProductSingleVH(LayoutInflater.from(mContext).inflate(R.layout.item_collection_single, null));
            }else {
                return new TopicDetailProductDoubleVH(LayoutInflater.from(mContext).inflate(R.layout.item_home_all_product, null));
            }
        }
    }


    /**
     * Replaces all header texts and the product list with the first page's data. The given list
     * itself becomes mList, so later addData calls append to that same list.
     */
    public void setData(String title, String subTitle,String cover, String detail, List<TopicDetailBean.TabProductBean> list) {
        mTitle = title;
        mSubTitle = subTitle;
        mCover = cover;
        mDetail = detail;
        mList = list;
        notifyDataSetChanged();

    }
}
