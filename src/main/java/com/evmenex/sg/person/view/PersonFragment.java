/*
 * Shows the signed-in user's profile page and sends each entry on it to another screen. initView
 * looks up the views and wires pull-to-refresh to getData, which asks the server for user info.
 * The reply is kept in mUserInfoBean and drawn by setView, and either reply ends the refresh
 * indicator. The fragment registers with EventBus when its view is created and unregisters in
 * onDestroy, so a LoginEvent reloads the profile while it lives. Logout clears the stored session
 * through the host BaseActivity's env, then posts events that switch to the home tab and announce
 * the logout.
 */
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
import com.evmenex.sg.utils.SGDataConstants;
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

    /**
     * Uses the fields found in initView, so it must run after initView; otherwise each
     * setOnClickListener call is made on a null field.
     */
    @Override
    protected void bindEvent() {
        // mOrderAllTV gets a second listener further down, and a View keeps only one click
        // listener, so that later one is the one that takes effect.
        mOrderAllTV.setOnClickListener(new PersonOrderAllClickListener(this));
        mGiftRL.setOnClickListener(new PersonGiftClickListener(this));
        mFuncCollRL.setOnClickListener(new PersonCollectionClickListener(this));
        mFuncAddressRL.setOnClickListener(new PersonAddressClickListener(this));
        mFuncCsRL.setOnClickListener(new PersonContactUsClickListener(this));
        mFuncWalletRL.setOnClickListener(new PersonWalletClickListener(this));
        mWalletLL.setOnClickListener(new PersonIncomeClickListener(this));
        mFuncDealRL.setOnClickListener(new PersonProtocolClickListener(this));

        // 我的订单
        mOrderAllTV.setOnClickListener(new PersonOrderAllTabClickListener(this));
        // The second argument picks the order list tab. The all-orders entry passes POSITION_ALL,
        // and these pass POSITION_PAY, POSITION_SEND, POSITION_RECEIVE and POSITION_DONE.
        mOrderPayWaitTV.setOnClickListener(new PersonOrderPayWaitClickListener(this));
        mOrderSendWaitTV.setOnClickListener(new PersonOrderSendWaitClickListener(this));
        mOrderReceiveWaitTV.setOnClickListener(new PersonOrderReceiveWaitClickListener(this));
        mOrderDoneTV.setOnClickListener(new PersonOrderDoneClickListener(this));

        // 退出
        mFuncExitRL.setOnClickListener(new PersonLogoutClickListener(this));
    }

    /**
     * Opens the order list without a tab argument, unlike onOrderAllTabClick, which passes
     * POSITION_ALL.
     */
    void onOrderAllClick(View view) {
        OrderListActivity.newActivity(mContext);
    }

    /**
     * Needs the user info to have loaded and to carry a theme id above zero. Before the first
     * reply, or with an id of 0 or less, only a toast is shown. Example: specialProductThemeId 12
     * opens topic 12, while 0 shows the toast.
     */
    void onGiftClick(View view) {
            if(mUserInfoBean != null && mUserInfoBean.specialProductThemeId > 0) {
                TopicDetailActivity.newActivity(mContext, mUserInfoBean.specialProductThemeId);
            } else {
                ToastUtils.toast(R.string.toast_empty_dealer_theme);
            }

    }

    void onCollectionClick(View view) {
        CollectionActivity.newActivity(mContext);
    }

    void onAddressClick(View view) {
        AddressListActivity.newActivity(mContext);
    }

    /**
     * Opens a web page at a fixed address from UrlConstants. onProtocolClick does the same with a
     * different constant.
     */
    void onContactUsClick(View view) {
        WebViewActivity.newActivity(mContext, UrlConstants.SG_CS);
    }

    void onWalletClick(View view) {
        WalletActivity.newActivity(mContext);
    }

    /**
     * Opens the same screen as onWalletClick.
     */
    void onIncomeClick(View view) {
        WalletActivity.newActivity(mContext);
    }

    void onProtocolClick(View view) {
        WebViewActivity.newActivity(mContext, UrlConstants.SG_DEAL);
    }

    void onOrderAllTabClick(View view) {
        OrderListActivity.newActivity(mContext, OrderListActivity.POSITION_ALL);
    }

    void onOrderPayWaitClick(View view) {
        OrderListActivity.newActivity(mContext, OrderListActivity.POSITION_PAY);
    }

    void onOrderSendWaitClick(View view) {
        OrderListActivity.newActivity(mContext, OrderListActivity.POSITION_SEND);
    }

    void onOrderReceiveWaitClick(View view) {
        OrderListActivity.newActivity(mContext, OrderListActivity.POSITION_RECEIVE);
    }

    void onOrderDoneClick(View view) {
        OrderListActivity.newActivity(mContext, OrderListActivity.POSITION_DONE);
    }

    /**
     * Casts mContext to BaseActivity, so the fragment must sit inside a BaseActivity. The token
     * stored in its env names the session to end on the server. Both callbacks are given this
     * fragment.
     */
    void onLogoutClick(View view) {
        NetworkUtils.logout(((BaseActivity)mContext).getEnv().token, new PersonLogoutSuccessCallback(this), new PersonLogoutErrorCallback(this));
    }

    void onLogoutSuccess(BaseBean baseBean) {
            ((BaseActivity)mContext).getEnv().clearUserInfo(mContext);
            // Success and failure run the same steps, so the local session is cleared even when
            // the server logout fails. The home tab is selected first, then LogoutEvent is posted.
            EventBus.getDefault().post(new TabSwitchEvent(TabSwitchEvent.TAB_HOME));
            EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Runs the same steps as onLogoutSuccess, so keep the two in step when either changes.
     */
    void onLogoutError(BaseBean baseBean) {
            ((BaseActivity)mContext).getEnv().clearUserInfo(mContext);
            EventBus.getDefault().post(new TabSwitchEvent(TabSwitchEvent.TAB_HOME));
            EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Null until the first user info reply arrives. onGiftClick checks for that, and setView is
     * only called after it has been set.
     */
    private UserInfoBean mUserInfoBean;

    /**
     * Also called by the pull-to-refresh handler and on each LoginEvent.
     */
    @Override
    protected void getData() {
        NetworkUtils.getUserInfo(new PersonUserInfoSuccessCallback(this), new PersonUserInfoErrorCallback(this));
    }

    /**
     * Stores the reply before calling setView, which reads mUserInfoBean, then stops the
     * pull-to-refresh animation.
     */
    void onUserInfoLoaded(UserInfoBean userInfoBean) {
            mUserInfoBean = userInfoBean;
            setView();

            mPtrFL.refreshComplete();
    }

    /**
     * On failure the last drawn profile stays. Only the refresh indicator is stopped, so the user
     * can pull again.
     */
    void onUserInfoError(BaseBean baseBean) {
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

    /**
     * Shown by setView only for dealers, and mIncomeTV and mFansTV are filled from the reply only
     * in that case.
     */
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
        // Each lookup must find its view in the layout inflated in setContentView, because
        // bindEvent and setView use these fields without null checks.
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

        // Pulling down reruns getData. The indicator stays until onUserInfoLoaded or
        // onUserInfoError calls refreshComplete.
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // The same header view is both drawn by the frame and told of pull progress through
        // addPtrUIHandler.
        SGHeaderView headerView = new SGHeaderView(getContext());
        mPtrFL.setHeaderView(headerView);
        mPtrFL.addPtrUIHandler(headerView);
    }

    private int specialProductThemeId;

    /**
     * Undoes the register done in setContentView, so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because getData leads to view updates. A login anywhere in the app
     * reloads this profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonEvent(LoginEvent event) {
        getData();
    }

    /**
     * Registers with EventBus here, when the view is built; onDestroy holds the matching
     * unregister.
     */
    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_personal, null);
    }

    /**
     * Needs mUserInfoBean and its userVO to be non-null. The dealer flag is written into the host
     * env, stored under the key isDealer and refreshed before any view changes. An empty or null
     * headpic gets the bundled placeholder. Otherwise setImageURI is called twice, and the later
     * call, with the unscaled address, decides what is loaded.
     */
    public void setView() {
        ((BaseActivity)mContext).getEnv().isDealer = (mUserInfoBean.userVO.dealer == SGDataConstants.TYPE_DEALER_Y);
        ((BaseActivity)mContext).getEnv().updateEntry("isDealer", mContext);
        ((BaseActivity)mContext).getEnv().refresh(mContext);
        if (TextUtils.isEmpty(mUserInfoBean.userVO.headpic)) {
            mUserHeadIV.setImageResource(R.mipmap.pic_head);
        } else {
            mUserHeadIV.setImageURI(SGUtils.scaleImageUrl(mUserInfoBean.userVO.headpic, "150"));
            mUserHeadIV.setImageURI(mUserInfoBean.userVO.headpic);
        }

        mUserNameTV.setText(mUserInfoBean.userVO.nickname);

        // Dealers see the label, the dealer row, the fans count and the income. For others the
        // label and row are hidden, and the two texts keep whatever they already held.
        if(SGDataConstants.TYPE_DEALER_Y == mUserInfoBean.userVO.dealer) {
            mDealerLabelIV.setVisibility(View.VISIBLE);
            mDealerLL.setVisibility(View.VISIBLE);
            mFansTV.setText(String.valueOf(mUserInfoBean.dealerFansCount));
            mIncomeTV.setText(mUserInfoBean.dealerIncome);
        } else {
            mDealerLabelIV.setVisibility(View.GONE);
            mDealerLL.setVisibility(View.GONE);
        }

    }
}
