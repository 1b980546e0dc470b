/*
 * Shows a list of AddressBean rows in a RecyclerView, each through an AddressVH that also receives
 * the show-delete flag. When that flag is false, tapping a row hands its address back to the
 * hosting AddressListActivity.
 */
package com.evmenex.sg.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmenex.sg.R;
import com.evmenex.sg.person.view.AddressListActivity;
import com.evmenex.sg.person.viewholder.AddressVH;
import com.evmenex.sg.shopping.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressVH> {
    private boolean mShowDelete;
    private Context mContext;
    private List<AddressBean> mData;

    public AddressAdapter(Context context, boolean isShowDelete) {
        mContext = context;
        mShowDelete = isShowDelete;
        mData = new ArrayList<>();
    }

    @Override
    public AddressVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AddressVH(LayoutInflater.from(mContext).inflate(R.layout.item_address, null), mShowDelete);
    }

    @Override
    public void onBindViewHolder(AddressVH addressVH, int i) {
        addressVH.setData(mData.get(i));
        if (!mShowDelete) {
            // This runs only when deletion is hidden, and it requires mContext to be an
            // AddressListActivity, which receives the tapped row's address.
            addressVH.itemView.setOnClickListener(view -> ((AddressListActivity) mContext).setResult(mData.get(i)));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<AddressBean> list) {
        // A null list is ignored. Any other list, even an empty one, replaces the rows and is kept
        // by reference.
        if (list != null) {
            mData = list;
            notifyDataSetChanged();
        }
    }
}
