/*
 * Binds the header of the order confirmation screen: the delivery address, the ID card row and the
 * Alipay or WeChat Pay choice. setData decides which rows show and which payment is the default,
 * and it reports that default to the hosting OrderInsureActivity. Taps on the rows reach the same
 * activity through listener objects that hold this holder. changePayType keeps the two checkboxes
 * mutually exclusive and tells the activity of each change. Every cast of the item view's context
 * needs the view to be inflated in an OrderInsureActivity, or it throws ClassCastException.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.shopping.view.OrderInsureActivity;

public class InsureOrderHeaderVH extends RecyclerView.ViewHolder {

    private RelativeLayout mAddressRL;
    private TextView mAddressTipTV;
    private LinearLayout mAddressDetailLL;
    private TextView mUserNameTV;
    private TextView mAddressDetailTV;
    private LinearLayout mIdInfoLL;
    private TextView mIdInfoTV;
    private TextView mIdTipTV;

    private RelativeLayout mWxPayRL;
    private CheckBox mWxPayCB;

    private RelativeLayout mAliPayRL;
    private CheckBox mAliPayCB;

    public InsureOrderHeaderVH(View itemView) {
        super(itemView);
        mAddressRL = (RelativeLayout) itemView.findViewById(R.id.mAddressRL);
        mAddressTipTV = (TextView) itemView.findViewById(R.id.mAddressTipTV);
        mAddressDetailLL = (LinearLayout) itemView.findViewById(R.id.mAddressDetailLL);
        mUserNameTV = (TextView) itemView.findViewById(R.id.mUserNameTV);
        mAddressDetailTV = (TextView) itemView.findViewById(R.id.mAddressDetailTV);
        mIdInfoLL = (LinearLayout) itemView.findViewById(R.id.mIdInfoLL);
        mIdInfoTV = (TextView) itemView.findViewById(R.id.mIdInfoTV);
        mIdTipTV = (TextView) itemView.findViewById(R.id.mIdTipTV);

        mWxPayRL = (RelativeLayout) itemView.findViewById(R.id.mWxPayRL);
        mWxPayCB = (CheckBox) itemView.findViewById(R.id.mWxPayCB);

        mAliPayRL = (RelativeLayout) itemView.findViewById(R.id.mAliPayRL);
        mAliPayCB = (CheckBox) itemView.findViewById(R.id.mAliPayCB);
    }

    /**
     * 切换支付方式
     */
    private void changePayType(String type) {
        // Tapping the option that is already selected does nothing: neither box changes and the
        // activity is not told again. Any type other than "ALI_PAY" is treated as WeChat Pay.
        if (type.equals("ALI_PAY")) {
            if (!mAliPayCB.isChecked()) {
                mAliPayCB.toggle();
                mWxPayCB.setChecked(false);
                ((OrderInsureActivity) itemView.getContext()).changePayType(type);
            }
        } else {
            if (!mWxPayCB.isChecked()) {
                mWxPayCB.toggle();
                mAliPayCB.setChecked(false);
                ((OrderInsureActivity) itemView.getContext()).changePayType(type);
            }
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mAddressRL.setOnClickListener(new InsureOrderHeaderAddressClickListener(this));

        mIdInfoLL.setOnClickListener(new InsureOrderHeaderIdInfoClickListener(this));

        mWxPayRL.setOnClickListener(new InsureOrderHeaderWxPayClickListener(this));

        mAliPayRL.setOnClickListener(new InsureOrderHeaderAliPayClickListener(this));
    }

    /**
     * This and the other on...Click methods are package-private, which leaves them reachable from
     * listener classes in this package. The activity handles the address change.
     */
    void onAddressClick(View v) {
        ((OrderInsureActivity) itemView.getContext()).changeAddress();
    }

    void onIdInfoClick(View v) {
        ((OrderInsureActivity) itemView.getContext()).inputIdCard();
    }

    /**
     * "WCHAT_PAY" is the same key that setData and OrderItemVH use for WeChat Pay.
     */
    void onWxPayClick(View v) {
        changePayType("WCHAT_PAY");
    }

    void onAliPayClick(View v) {
        changePayType("ALI_PAY");
    }

    public void setData(AddressBean address, boolean aliPayQualified, boolean wxPayQualified,
                        boolean idcardQualified, String idNum) {
        // Listeners are set again on every bind; each handler reads itemView's context at click
        // time.
        initEvent();
        // An address counts as set only when it is non-null and its addressId is positive.
        // Otherwise the detail block is hidden and the address tip shows.
        if (address != null && address.addressId > 0) {
            mAddressDetailLL.setVisibility(View.VISIBLE);
            mAddressTipTV.setVisibility(View.GONE);
            mUserNameTV.setText(address.realname + "    " + address.telephone);
            // Non-empty parts are joined with one space after each of province, city and district,
            // and empty parts are skipped. Province "P", an empty city, district "D" and detail
            // "X" give "P D X".
            String detail = (TextUtils.isEmpty(address.province) ? "" : address.province + " ") +
                    (TextUtils.isEmpty(address.city) ? "" : address.city + " ") +
                    (TextUtils.isEmpty(address.district) ? "" : address.district + " ") +
                    (TextUtils.isEmpty(address.detailAddress) ? "" : address.detailAddress);
            mAddressDetailTV.setText(detail);
        } else {
            mAddressDetailLL.setVisibility(View.GONE);
            mAddressTipTV.setVisibility(View.VISIBLE);
        }

        if (aliPayQualified) {
            // Alipay is reported to the activity only when WeChat is unavailable. When both
            // qualify, WeChat is the first default and a later bind keeps the user's choice.
            if (!wxPayQualified) {
                // The Alipay checkbox is made visible here but not checked; only changePayType
                // checks it.
                mAliPayCB.setVisibility(View.VISIBLE);
                ((OrderInsureActivity) itemView.getContext()).changePayType("ALI_PAY");
            }
            mAliPayRL.setVisibility(View.VISIBLE);
        } else {
            mAliPayRL.setVisibility(View.GONE);
        }

        if (wxPayQualified) {
            mWxPayRL.setVisibility(View.VISIBLE);
            // If the user left the Alipay box checked on an earlier bind, WeChat is not selected
            // again.
            if (!mAliPayCB.isChecked()) {
                ((OrderInsureActivity) itemView.getContext()).changePayType("WCHAT_PAY");
                mWxPayCB.setChecked(true);
            }
        } else {
            mWxPayRL.setVisibility(View.GONE);
        }

        if (idcardQualified) {
            mIdInfoLL.setVisibility(View.VISIBLE);
            // With an empty idNum, the number text and the tip are not touched, so they keep what
            // the layout or an earlier bind put there.
            if (!TextUtils.isEmpty(idNum)) {
                mIdInfoTV.setText(idNum);
                mIdTipTV.setVisibility(View.GONE);
            }
        } else {
            mIdInfoLL.setVisibility(View.GONE);
        }
    }
}
