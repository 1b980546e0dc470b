/*
 * Shows FansIncomeBean rows, one FansIncomeVH each, in list order. addData appends a page and
 * setData replaces all rows; both ignore null and redraw the whole list.
 */
package com.evmenex.sg.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.person.bean.FansIncomeBean;
import com.evmenex.sg.person.viewholder.FansIncomeVH;

import java.util.ArrayList;
import java.util.List;

public class FansIncomeAdapter extends RecyclerView.Adapter<FansIncomeVH> {
    private Context context;
    private List<FansIncomeBean> data;

    public FansIncomeAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void addData(List<FansIncomeBean> list) {
        // A null list adds nothing and skips the redraw, while an empty list still triggers one.
        if (list != null) {
            this.data.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public FansIncomeVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FansIncomeVH(LayoutInflater.from(context).inflate(R.layout.item_fans_income, null));
    }

    @Override
    public void onBindViewHolder(FansIncomeVH viewHolder, int i) {
        viewHolder.setData(data.get(i));
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<FansIncomeBean> list) {
        // The caller's list is kept by reference, so a later addData grows that list. Passing an
        // empty list clears the rows.
        if (list != null) {
            data = list;
            this.notifyDataSetChanged();
        }
    }
}
