/*
 * Binds the header row of an order detail screen: a status icon, the delivery contact and address,
 * and a choice between two payment options. The status passed to the constructor picks the icon
 * once and shows the payment section for CREATED orders. setData fills the address, shows only the
 * allowed payment rows, checks the option named by payWay and reports it to the hosting
 * OrderDetailActivity. Later taps go through changePayType, which keeps the two boxes exclusive
 * and reports each new choice to the same activity.
 */
package com.evmenex.sg.shopping.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.shopping.view.OrderDetailActivity;
import com.evmenex.sg.utils.OrderStatus;

public class DetailOrderHeaderVH extends RecyclerView.ViewHolder {
    private ImageView mOrderStateIV;
    private LinearLayout mAddressDetailLL;
    private TextView mUserNameTV;
    private TextView mAddressDetailTV;
    /**
     * Fixed at construction, and setData never changes the icon, so a holder reflects the status
     * it was created with.
     */
    private OrderStatus mState;
    private LinearLayout mPayLL;
    private RelativeLayout mWxPayRL;
    private CheckBox mWxPayCB;
    private RelativeLayout mAliPayRL;
    private CheckBox mAliPayCB;

    public DetailOrderHeaderVH(View itemView, OrderStatus state) {
        super(itemView);
        mState = state;
        mOrderStateIV = (ImageView) itemView.findViewById(R.id.mOrderStateIV);
        mAddressDetailLL = (LinearLayout) itemView.findViewById(R.id.mAddressDetailLL);
        mUserNameTV = (TextView) itemView.findViewById(R.id.mUserNameTV);
        mAddressDetailTV = (TextView) itemView.findViewById(R.id.mAddressDetailTV);
        mPayLL = (LinearLayout) itemView.findViewById(R.id.mPayLL);
        mWxPayRL = (RelativeLayout) itemView.findViewById(R.id.mWxPayRL);
        mWxPayCB = (CheckBox) itemView.findViewById(R.id.mWxPayCB);
        mAliPayRL = (RelativeLayout) itemView.findViewById(R.id.mAliPayRL);
        mAliPayCB = (CheckBox) itemView.findViewById(R.id.mAliPayCB);
        setOrderStatus();
    }

    /**
     * Acts only when the tapped option is not already checked, so repeated taps on the checked row
     * send nothing to the activity. Otherwise toggle turns the tapped box on and the other box is
     * cleared. Any type other than ALI_PAY is handled as the Wx option.
     */
    private void changePayType(String type) {
        if (type.equals("ALI_PAY")) {
            if (!mAliPayCB.isChecked()) {
                mAliPayCB.toggle();
                mWxPayCB.setChecked(false);
                ((OrderDetailActivity) (itemView.getContext())).changePayType(type);
            }
        } else {
            if (!mWxPayCB.isChecked()) {
                mWxPayCB.toggle();
                mAliPayCB.setChecked(false);
                ((OrderDetailActivity) (itemView.getContext())).changePayType(type);
            }
        }
    }

    /**
     * setOnClickListener keeps one listener per view, so calling this on every setData replaces
     * the listeners rather than adding more.
     */
    private void initEvent() {
        mWxPayRL.setOnClickListener(new DetailOrderHeaderWxPayClickListener(this));
        mAliPayRL.setOnClickListener(new DetailOrderHeaderAliPayClickListener(this));
    }

    void onWxPayClick(View v) {
        changePayType("WCHAT_PAY");
    }

    void onAliPayClick(View v) {
        changePayType("ALI_PAY");
    }

    public void setData(AddressBean response, boolean isCanPayByAli, boolean isCanPayByWx, String payWay) {
        initEvent();
        mUserNameTV.setText(response.realname + "    " + response.telephone);
        // Empty parts are skipped along with their trailing space. For example, province A, an
        // empty city, district C and detail D give "A C D".
        String address = (TextUtils.isEmpty(response.province) ? "" : response.province + " ") +
                (TextUtils.isEmpty(response.city) ? "" : response.city + " ") +
                (TextUtils.isEmpty(response.district) ? "" : response.district + " ") +
                (TextUtils.isEmpty(response.detailAddress) ? "" : response.detailAddress);
        mAddressDetailTV.setText(address);
        if (isCanPayByAli) {
            mAliPayRL.setVisibility(View.VISIBLE);
        } else {
            mAliPayRL.setVisibility(View.GONE);
        }
        if (isCanPayByWx) {
            mWxPayRL.setVisibility(View.VISIBLE);
        } else {
            mWxPayRL.setVisibility(View.GONE);
        }
        // Any payWay other than WCHAT_PAY selects the Ali option, and payWay must be non-null for
        // equals. The cast below requires itemView's context to be an OrderDetailActivity.
        if (payWay.equals("WCHAT_PAY")) {
            mWxPayCB.setChecked(true);
            mAliPayCB.setChecked(false);
            ((OrderDetailActivity) itemView.getContext()).changePayType("WCHAT_PAY");
        } else {
            mAliPayCB.setChecked(true);
            mWxPayCB.setChecked(false);
            ((OrderDetailActivity) itemView.getContext()).changePayType("ALI_PAY");
        }
    }

    private void setOrderStatus() {
        // pic_close is used for every status not listed. Only CREATED makes the payment section
        // visible; for the others it keeps the visibility set in the layout.
        int drawable = R.mipmap.pic_close;
        switch (mState) {
            case CREATED:
                mPayLL.setVisibility(View.VISIBLE);
                drawable = R.mipmap.pic_daifu;
                break;
            case PAID:
                drawable = R.mipmap.pic_daifa;
                break;
            case SHIPPED:
                drawable = R.mipmap.pic_daishou;
                break;
            case COMPLETED:
                drawable = R.mipmap.pic_succes;
                break;
            case REFUND_COMPLETE:
                drawable = R.mipmap.pic_refund;
                break;
            default:
                break;
        }
        mOrderStateIV.setImageResource(drawable);
        mOrderStateIV.setVisibility(View.VISIBLE);
    }
}
