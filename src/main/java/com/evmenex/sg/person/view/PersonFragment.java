package com.evmenex.sg.person.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.base.bl.LoginEvent;
import com.evmenex.sg.base.bl.LogoutEvent;
import com.evmenex.sg.base.bl.TabSwitchEvent;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.bean.UserInfoBean;
import com.evmenex.sg.shopping.view.OrderListActivity;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.zhy.http.okhttp.bean.BaseBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseFragment {

    @Override
    protected void bindEvent() {
        mOrderAllTV.setOnClickListener(new PersonClickListener1(this));
        mGiftRL.setOnClickListener(new PersonClickListener2(this));
        mFuncCollRL.setOnClickListener(new PersonClickListener3(this));
        mFuncAddressRL.setOnClickListener(new PersonClickListener4(this));
        mFuncCsRL.setOnClickListener(new PersonClickListener5(this));
        mFuncWalletRL.setOnClickListener(new PersonClickListener6(this));
        mWalletLL.setOnClickListener(new PersonClickListener7(this));
        mFuncDealRL.setOnClickListener(new PersonClickListener8(this));

        // 我的订单
        mOrderAllTV.setOnClickListener(new PersonClickListener9(this));
        // The second argument picks the order list tab. The all-orders entry passes 0, and these
        // pass 1 to 4 in this order: pay wait, send wait, receive wait, done.
        mOrderPayWaitTV.setOnClickListener(new PersonClickListener10(this));
        mOrderSendWaitTV.setOnClickListener(new PersonClickListener11(this));
        mOrderReceiveWaitTV.setOnClickListener(new PersonClickListener12(this));
        mOrderDoneTV.setOnClickListener(new PersonClickListener13(this));

        // 退出
        mFuncExitRL.setOnClickListener(new PersonClickListener14(this));
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$1(View view) {
        OrderListActivity.newActivity(mContext);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$2(View view) {
            // The gift entry needs user info loaded and a positive theme id. Before the first
            // successful load, or when the id is 0 or negative, only a toast is shown.
            if(mUserInfoBean != null && mUserInfoBean.specialProductThemeId > 0) {
                TopicDetailActivity.newActivity(mContext, mUserInfoBean.specialProductThemeId);
            } else {
                ToastUtils.toast(R.string.toast_empty_dealer_theme);
            }

    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$3(View view) {
        CollectionActivity.newActivity(mContext);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$4(View view) {
        AddressListActivity.newActivity(mContext);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$5(View view) {
        WebViewActivity.newActivity(mContext, UrlConstants.SG_CS);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$6(View view) {
        WalletActivity.newActivity(mContext);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$7(View view) {
        WalletActivity.newActivity(mContext);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$8(View view) {
        WebViewActivity.newActivity(mContext, UrlConstants.SG_DEAL);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$9(View view) {
        OrderListActivity.newActivity(mContext, 0);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$10(View view) {
        OrderListActivity.newActivity(mContext, 1);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$11(View view) {
        OrderListActivity.newActivity(mContext, 2);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$12(View view) {
        OrderListActivity.newActivity(mContext, 3);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$13(View view) {
        OrderListActivity.newActivity(mContext, 4);
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$14(View view) {
        NetworkUtils.logout(((BaseActivity)mContext).getEnv().token, new PersonSuccessCallback15(this), new PersonErrorCallback16(this));
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$15(BaseBean baseBean) {
            ((BaseActivity)mContext).getEnv().clearUserInfo(mContext);
            // Success and failure run the same steps, so the local session is cleared even when
            // the server logout fails. Tab 0 is selected first, then LogoutEvent is posted.
            EventBus.getDefault().post(new TabSwitchEvent(0));
            EventBus.getDefault().post(new LogoutEvent());
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$16(BaseBean baseBean) {
            ((BaseActivity)mContext).getEnv().clearUserInfo(mContext);
            EventBus.getDefault().post(new TabSwitchEvent(0));
            EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Null until the first successful getUserInfo. A later failed load keeps the previous value.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    protected void getData() {
        // On both paths refreshComplete is called, so the pull header never stays in the
        // refreshing state. A failure leaves the views as they were.
        NetworkUtils.getUserInfo(new PersonUserInfoSuccessCallback(this), new PersonErrorCallback18(this));
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$17(UserInfoBean userInfoBean) {
            mUserInfoBean = userInfoBean;
            setView();

            mPtrFL.refreshComplete();
    }

    void _lambda$_com_evmenex_sg_person_view_PersonFragment_lambda$18(BaseBean baseBean) {
            mPtrFL.refreshComplete();
    }

    private PtrFrameLayout mPtrFL;

    private ImageView mUserBgIV;
    private SimpleDraweeView mUserHeadIV;
    private TextView mUserNameTV;
    private ImageView mDealerLabelIV;

    private TextView mOrderAllTV;
    private TextView mOrderPayWaitTV;
    private TextView mOrderSendWaitTV;
    private TextView mOrderReceiveWaitTV;
    private TextView mOrderDoneTV;

    private LinearLayout mDealerLL;
    private TextView mIncomeTV;
    private TextView mFansTV;

    private RelativeLayout mGiftRL;

    private RelativeLayout mFuncCollRL;
    private RelativeLayout mFuncWalletRL;
    private LinearLayout mWalletLL;
    private RelativeLayout mFuncShareRL;
    private RelativeLayout mFuncAddressRL;
    private RelativeLayout mFuncCsRL;
    private RelativeLayout mFuncDealRL;

    private RelativeLayout mFuncExitRL;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPtrFL = (PtrFrameLayout) mFragmentView.findViewById(R.id.mPtrLayout);

        mUserBgIV = (ImageView) mFragmentView.findViewById(R.id.mUserBgIV);
        mUserHeadIV = (SimpleDraweeView) mFragmentView.findViewById(R.id.mUserHeadIV);
        mUserNameTV = (TextView) mFragmentView.findViewById(R.id.mUserNameTV);
        mDealerLabelIV = (ImageView) mFragmentView.findViewById(R.id.mDealerLabelIV);

        mOrderAllTV = (TextView) mFragmentView.findViewById(R.id.mOrderAllTV);
        mOrderPayWaitTV = (TextView) mFragmentView.findViewById(R.id.mOrderPayWaitTV);
        mOrderSendWaitTV = (TextView) mFragmentView.findViewById(R.id.mOrderSendWaitTV);
        mOrderReceiveWaitTV = (TextView) mFragmentView.findViewById(R.id.mOrderReceiveWaitTV);
        mOrderDoneTV = (TextView) mFragmentView.findViewById(R.id.mOrderDoneTV);

        mDealerLL = (LinearLayout) mFragmentView.findViewById(R.id.mDealerLL);
        mIncomeTV = (TextView) mFragmentView.findViewById(R.id.mIncomeTV);
        mFansTV = (TextView) mFragmentView.findViewById(R.id.mFansTV);

        mGiftRL = (RelativeLayout) mFragmentView.findViewById(R.id.mGiftRL);

        mFuncCollRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncCollRL);
        mFuncWalletRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncWalletRL);
        mWalletLL = (LinearLayout) mFragmentView.findViewById(R.id.mWalletLL);
        mFuncShareRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncShareRL);
        mFuncAddressRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncAddressRL);
        mFuncCsRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncCsRL);
        mFuncDealRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncDealRL);

        mFuncExitRL = (RelativeLayout) mFragmentView.findViewById(R.id.mFuncExitRL);

        // Pulling down reloads the user info through the same path as the first load.
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // The header view is set as the header and also added as a UI handler, so it receives pull
        // and refresh state callbacks.
        SGHeaderView headerView = new SGHeaderView(getContext());
        mPtrFL.setHeaderView(headerView);
        mPtrFL.addPtrUIHandler(headerView);
    }

    private int specialProductThemeId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Logging in reloads the page for the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonEvent(LoginEvent event) {
        getData();
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so this must run only once per fragment instance.
        EventBus.getDefault().register(this);
        // With a null parent, the layout_* attributes of the root element are not applied.
        return inflater.inflate(R.layout.fragment_personal, null);
    }

    /**
     * Requires mUserInfoBean and its userVO to be non-null, so it is called only after a
     * successful getUserInfo. The dealer flag is written to the env and saved under "isDealer"
     * before the refresh.
     */
    public void setView() {
        ((BaseActivity)mContext).getEnv().isDealer = (mUserInfoBean.userVO.dealer == 1);
        ((BaseActivity)mContext).getEnv().updateEntry("isDealer", mContext);
        ((BaseActivity)mContext).getEnv().refresh(mContext);
        // A null or empty headpic falls back to the bundled default avatar.
        if (TextUtils.isEmpty(mUserInfoBean.userVO.headpic)) {
            mUserHeadIV.setImageResource(R.mipmap.pic_head);
        } else {
            mUserHeadIV.setImageURI(SGUtils.scaleImageUrl(mUserInfoBean.userVO.headpic, "150"));
            mUserHeadIV.setImageURI(mUserInfoBean.userVO.headpic);
        }

        mUserNameTV.setText(mUserInfoBean.userVO.nickname);

        // Only a dealer value of exactly 1 shows the dealer label and stats. Any other value hides
        // both.
        if(1 == mUserInfoBean.userVO.dealer) {
            mDealerLabelIV.setVisibility(View.VISIBLE);
            mDealerLL.setVisibility(View.VISIBLE);
            // The count is converted to text because setText(int) would treat it as a string
            // resource id.
            mFansTV.setText(String.valueOf(mUserInfoBean.dealerFansCount));
            mIncomeTV.setText(mUserInfoBean.dealerIncome);
        } else {
            mDealerLabelIV.setVisibility(View.GONE);
            mDealerLL.setVisibility(View.GONE);
        }

    }
}
