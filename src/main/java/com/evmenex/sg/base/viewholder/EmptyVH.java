/*
 * Shows an empty-state row with an icon, a message and a button, and picks the button's click
 * action from the icon resource given to setData. The network-error icon posts an
 * OrderRefreshEvent on the default EventBus. The order icon posts a TabSwitchEvent for TAB_HOME
 * and then finishes the hosting activity. Any other icon leaves the button doing nothing.
 */
package com.evmenex.sg.base.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.bl.TabSwitchEvent;
import com.evmenex.sg.shopping.bl.OrderRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class EmptyVH extends RecyclerView.ViewHolder {
    private ImageView mEmptyIV;
    private TextView mEmptyTV, mEmptyBtnTV;
    public EmptyVH(View itemView) {
        super(itemView);
        mEmptyIV = (ImageView) itemView.findViewById(R.id.mEmptyIV);
        mEmptyTV = (TextView) itemView.findViewById(R.id.mEmptyTV);
        mEmptyBtnTV = (TextView) itemView.findViewById(R.id.mEmptyBtnTV);
    }

    private void onClickEvent(int iconRes) {
        switch (iconRes) {
            case R.mipmap.pic_net:
                EventBus.getDefault().post(new OrderRefreshEvent());
                break;
            case R.mipmap.pic_order:
                EventBus.getDefault().post(new TabSwitchEvent(TabSwitchEvent.TAB_HOME));
                ((BaseActivity)itemView.getContext()).finish();
                break;
            default:
                break;
        }
    }

    public void setData(int iconRes, int contentRes, int btnRes) {
        mEmptyIV.setImageResource(iconRes);
        mEmptyTV.setText(contentRes);
        mEmptyBtnTV.setText(btnRes);
        mEmptyBtnTV.setOnClickListener(v -> onClickEvent(iconRes));
    }
}
