/*
 * Binds one row of the address list, showing name, phone, joined address text and a
 * default-address check. Edit opens EditAddressActivity with ADDRESSLIST_MODIFY. Setting a default
 * and deleting both call the server, and on success ask the hosting AddressListActivity to refresh
 * the list. That makes the item view's context an AddressListActivity by requirement. Listeners
 * are rebuilt in every setData call with the bean being shown.
 */
package com.evmenex.sg.person.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.view.AddressListActivity;
import com.evmenex.sg.person.view.EditAddressActivity;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.utils.RequestCode;
import com.zhy.http.okhttp.bean.BaseBean;

public class AddressVH extends RecyclerView.ViewHolder {
    private TextView mUserNameTV;
    private TextView mUserPhoneTV;
    private TextView mUserAddressTV;
    private CheckedTextView mDefaultCTV;
    private TextView mEditTV;
    private TextView mDeleteTV;
    private View mDividerView;
    private RelativeLayout mAddressRL;
    private LinearLayout mAddressBottomLL;

    /**
     * isDelete is fixed when the holder is created, so a recycled holder keeps its delete button
     * visibility.
     */
    public AddressVH(View itemView, boolean isDelete) {
        super(itemView);
        mUserNameTV = itemView.findViewById(R.id.mUserNameTV);
        mUserPhoneTV = itemView.findViewById(R.id.mUserPhoneTV);
        mUserAddressTV = itemView.findViewById(R.id.mUserAddressTV);
        mDefaultCTV = itemView.findViewById(R.id.mDefaultCTV);
        mEditTV = itemView.findViewById(R.id.mEditTV);
        mDeleteTV = itemView.findViewById(R.id.mDeleteTV);
        mDividerView = itemView.findViewById(R.id.mDividerView);
        mAddressRL = itemView.findViewById(R.id.mAddressRL);
        mAddressBottomLL = itemView.findViewById(R.id.mAddressBottomLL);

        mDividerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (isDelete) {
            mDeleteTV.setVisibility(View.VISIBLE);
        } else {
            mDeleteTV.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilt on every bind so a recycled holder acts on its current bean, not the one it showed
     * before.
     */
    private void setEvent(AddressBean bean) {
        mDefaultCTV.setOnClickListener(new AddressDefaultClickListener(this, bean));
        mEditTV.setOnClickListener(new AddressEditClickListener(this, bean));
        mDeleteTV.setOnClickListener(new AddressDeleteClickListener(this, bean));
    }

    void onDefaultClick(AddressBean bean, View view) {
        // The checked state reflects type == 1 from the last bind, so tapping the current default
        // sends no request.
        if (mDefaultCTV.isChecked()) {
            return;
        } else {
            NetworkUtils.modifyDefaultAddress(bean.addressId, new AddressDefaultSuccessHandler(this), new AddressDefaultErrorHandler());
        }
    }

    static void onDefaultError(BaseBean result) {
    }

    void onDefaultSuccess(String result) {
        ((AddressListActivity) itemView.getContext()).refreshData();
    }

    void onEditClick(AddressBean bean, View view) {
        EditAddressActivity.newActivity(itemView.getContext(), RequestCode.ADDRESSLIST_MODIFY, bean);
    }

    void onDeleteClick(AddressBean bean, View view) {
        // The removal is sent at once, and the row disappears only when the success handler
        // triggers the refresh.
        NetworkUtils.removeAddress(bean.addressId, new AddressDeleteSuccessHandler(this), new AddressDeleteErrorHandler());
    }

    static void onDeleteError(BaseBean result) {
    }

    void onDeleteSuccess(String result) {
        ((AddressListActivity) itemView.getContext()).refreshData();
    }

    public void setData(AddressBean bean) {
        mUserNameTV.setText(bean.realname);
        mUserPhoneTV.setText(bean.telephone);

        // Empty parts are skipped, and each non-empty part but the last gets a trailing space. For
        // example, province "A", empty city, district "C" and detail "D" give "A C D".
        String address = (TextUtils.isEmpty(bean.province)?"":(bean.province + " "))
                + (TextUtils.isEmpty(bean.city)?"":(bean.city + " "))
                + (TextUtils.isEmpty(bean.district)?"":(bean.district + " "))
                + (TextUtils.isEmpty(bean.detailAddress)?"":bean.detailAddress);
        mUserAddressTV.setText(address);

        // Only type 1 marks the default address. The default row also has its address and bottom
        // layouts disabled.
        mDefaultCTV.setChecked(bean.type == 1);

        if (bean.type == 1) {
            mAddressRL.setEnabled(false);
            mAddressBottomLL.setEnabled(false);
        } else {
            mAddressRL.setEnabled(true);
            mAddressBottomLL.setEnabled(true);
        }

        setEvent(bean);
    }
}
