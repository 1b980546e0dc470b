/*
 * Shows the shopping cart as one list: the items on sale first, then the invalid ones, and the
 * first invalid row also carries a section title with the invalid count and an all-checked state.
 * Both select-all methods set isChecked on every item of one section and refresh. Only the
 * sale-side method also posts a ShoppingCartEvent on the default EventBus.
 */
package com.evmenex.sg.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.ShoppingCartBean;
import com.evmenex.sg.shopping.bl.ShoppingCartEvent;
import com.evmenex.sg.shopping.viewholder.ShoppingCartVH;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc ：购物车适配器
 */

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * mLoseLst holds the invalid items and mSaleLst the items on sale; both are read without null
     * checks, so the constructor needs non-null lists.
     */
    private List<ShoppingCartBean.CartProductBean> mLoseLst,mSaleLst;
    public ShoppingCartAdapter(Context context, List<ShoppingCartBean.CartProductBean> loseLst,List<ShoppingCartBean.CartProductBean> saleLst){
        mContext = context;
        mLoseLst = loseLst;
        mSaleLst = saleLst;
    }

    public void clearAdapter(){
        // Fresh lists are swapped in rather than cleared, so the lists the caller passed in keep
        // their contents.
        mLoseLst = new ArrayList<>();
        mSaleLst = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 sale items and 2 invalid items give 5 rows: positions 0 to 2 are on sale
        // and 3 to 4 are invalid.
        return mSaleLst.size() + mLoseLst.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sale rows always hide the invalid-section title.
        if (position < mSaleLst.size()) {//正常清单
            ((ShoppingCartVH)holder).setData(mSaleLst.get(position),false);
            ((ShoppingCartVH)holder).showInvalidTitle(false,mLoseLst.size(),false);

        }else {//失效清单
            // Converts the position to an index in the invalid list; with 3 sale items, position 3
            // maps to index 0.
            int index = position - mSaleLst.size();
            ((ShoppingCartVH)holder).setData(mLoseLst.get(index),true);
            int num = 0;
            // Counts the checked invalid items again on every invalid-row bind, so the cost grows
            // with the size of the invalid list.
            for (int i = 0; i < mLoseLst.size() ; i++) {
                if (mLoseLst.get(i).isChecked) {
                    num ++;
                }
            }
            // True only when every invalid item is checked; for example, 2 checked out of 2 gives
            // true and 1 out of 2 gives false.
            boolean isCheckAll = (num == mLoseLst.size());
            // Only the first invalid row shows the section title.
            if (index == 0) {
                ((ShoppingCartVH)holder).showInvalidTitle(true,mLoseLst.size(),isCheckAll);
            }else {
                ((ShoppingCartVH)holder).showInvalidTitle(false,mLoseLst.size(),isCheckAll);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCartVH(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart,null));
    }
    /**设置全选*/
    public void setCheckAll(boolean isCheckAll){
        if (isCheckAll) {
            for (int i = 0; i < mSaleLst.size() ; i++) {
                mSaleLst.get(i).isChecked = true;
            }
        }else {
            for (int i = 0; i < mSaleLst.size(); i++) {
                mSaleLst.get(i).isChecked = false;
            }
        }
        // The event is posted after all flags are set, so subscribers read the updated selection.
        ShoppingCartEvent event = new ShoppingCartEvent();
        EventBus.getDefault().post(event);
        notifyDataSetChanged();
    }

    /** 失效清单  全选*/
    public void setInvalidCheckALL(boolean isCheckAll){
        if (isCheckAll) {
            for (int i = 0; i < mLoseLst.size() ; i++) {
                mLoseLst.get(i).isChecked = true;
            }
        }else {
            for (int i = 0; i < mLoseLst.size() ; i++) {
                mLoseLst.get(i).isChecked = false;
            }
        }
        // Unlike setCheckAll, this posts no ShoppingCartEvent and only refreshes the rows.
        notifyDataSetChanged();
    }

}
