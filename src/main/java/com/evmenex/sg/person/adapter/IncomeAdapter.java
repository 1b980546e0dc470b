/*
 * Shows an income list with one header row above the IncomeBean rows. Position 0 takes the view
 * type given to the constructor, so it shows either the in-progress or the total header, both
 * bound to the money string. Every later position is an order-detail row bound to the entry one
 * index lower.
 */
package com.evmenex.sg.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.IncomeBean;
import com.evmenex.sg.person.viewholder.IngIncomeVH;
import com.evmenex.sg.person.viewholder.OrderDetailVH;
import com.evmenex.sg.person.viewholder.TotalIncomeVH;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_INCOME_ING = 1;
    public static final int TYPE_INCOME_TOTAL = 3;
    public static final int TYPE_INCOME_ORDER = 4;
    private Context context;

    /**
     * Header view type for position 0; the values 1 and 3 each pick their own header layout.
     */
    private int type;
    private List<IncomeBean> data;

    /**
     * Header amount. It stays null after the two-argument constructor until setData receives a
     * non-empty value.
     */
    private String money;

    public IncomeAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        data = new ArrayList<>();
    }

    public IncomeAdapter(Context context,String money ,int type) {
        this.context = context;
        this.money = money;
        this.type = type;
        data = new ArrayList<>();
    }

    public void addData(List<IncomeBean> list) {
        // Input that EmptyUtils.listIsEmpty reports as empty changes nothing and skips the redraw.
        if (!EmptyUtils.listIsEmpty(list)) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INCOME_ING) {
            return new IngIncomeVH(LayoutInflater.from(context).inflate(R.layout.item_income_title_ing, null));
        }else if(viewType == TYPE_INCOME_TOTAL){
            return new TotalIncomeVH(LayoutInflater.from(context).inflate(R.layout.item_income_title_total,null));
        }
        else {
            return new OrderDetailVH(LayoutInflater.from(context).inflate(R.layout.item_income_detail, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Order rows read data at position - 1 because the header occupies position 0, so position
        // 2 binds data.get(1).
        int viewType = getItemViewType(position);
        if (viewType == TYPE_INCOME_ING) {
            ((IngIncomeVH) holder).setData(money);
        }else if(viewType == TYPE_INCOME_TOTAL){
            ((TotalIncomeVH)holder).setData(money);
        }
        else if (viewType == TYPE_INCOME_ORDER) {
            ((OrderDetailVH) holder).setData(data.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows one row and three entries
        // give four.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type;
        } else {
            return TYPE_INCOME_ORDER;
        }
    }

    public void setData(List<IncomeBean> list,String money) {
        // An empty amount keeps the previous one. An empty list clears the old rows.
        if(!TextUtils.isEmpty(money)){
            this.money = money;
        }
        // A non-empty list is kept by reference, so later addData calls append into the caller's
        // list.
        data = EmptyUtils.listIsEmpty(list) ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
