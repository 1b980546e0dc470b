/*
 * Shows the shopping cart as a pull-to-refresh list split into on-sale and lost items, with a
 * select-all box, a running total and a buy button. getData posts the cart request and, on a
 * non-empty answer, keeps the response in mShoppingCartBean and builds a new ShoppingCartAdapter
 * over its two lists. Later handlers edit those lists in place and then ask the adapter to redraw.
 * The fragment registers with EventBus when its view is inflated and unregisters in onDestroy.
 * Login and refresh events reload the cart, logout clears it, delete events remove items locally
 * and on the server, and ShoppingCartEvent recomputes the totals. Settling gathers the checked
 * on-sale items and opens OrderInsureActivity with them.
 */
package com.evmenex.sg.shopping.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.base.bl.LoginEvent;
import com.evmenex.sg.base.bl.LogoutEvent;
import com.evmenex.sg.base.bl.TabSwitchEvent;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.callback.DefaultNetWorkListener;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.shopping.adapter.ShoppingCartAdapter;
import com.evmenex.sg.shopping.bean.ShoppingCartBean;
import com.evmenex.sg.shopping.bl.ShoppingCartDeleteEvent;
import com.evmenex.sg.shopping.bl.ShoppingCartEvent;
import com.evmenex.sg.shopping.bl.ShoppingCartInvalidEvent;
import com.evmenex.sg.shopping.bl.ShoppingCartRefreshEvent;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseFragment {
    private SGHeader mShoppingCartTDH;
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mShoppingCartRV;
    private CheckBox mShoppingCartSelectAllCB;
    private TextView mShoppingCartTotalTV;
    private TextView mShoppingCartDetailTV;
    private TextView mShoppingCartBuyTV;
    /**
     * Holds the last non-empty cart response and is null until a load succeeds. The delete, total
     * and settle code read its lose and onSale lists directly.
     */
    private ShoppingCartBean mShoppingCartBean;
    /**
     * Rebuilt on every successful load and null while no cart has loaded, which the check-all and
     * logout handlers test for.
     */
    private ShoppingCartAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mShoppingCartTDH = (SGHeader) mFragmentView.findViewById(R.id.mShoppingCartTDH);
        mPtrFL = (PtrFrameLayout) mFragmentView.findViewById(R.id.mShoppingCartPFL);
        mShoppingCartRV = (LoadMoreRecyclerView) mFragmentView.findViewById(R.id.mShoppingCartRV);
        mShoppingCartSelectAllCB = (CheckBox) mFragmentView.findViewById(R.id.mShoppingCartSelectAllCB);
        mShoppingCartTotalTV = (TextView) mFragmentView.findViewById(R.id.mShoppingCartTotalTV);
        mShoppingCartDetailTV = (TextView) mFragmentView.findViewById(R.id.mShoppingCartDetailTV);
        mShoppingCartBuyTV = (TextView) mFragmentView.findViewById(R.id.mShoppingCartBuyTV);
        // The same header is set as the drawn header and added as a UI handler, so it receives the
        // pull-progress and refresh-state callbacks.
        SGHeaderView header = new SGHeaderView(getContext());
        mPtrFL.setHeaderView(header);
        mPtrFL.addPtrUIHandler(header);
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // This registration is undone in onDestroy. Until then, each @Subscribe method below
        // receives its events on the main thread.
        EventBus.getDefault().register(this);//订阅
        return inflater.inflate(R.layout.fragment_shopping_cart, null);
    }

    @Override
    protected void bindEvent() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mShoppingCartRV.setLayoutManager(manager);
        mShoppingCartSelectAllCB.setOnClickListener(new ShoppingCartCheckAllClickListener(this));
        // A pull gesture reloads the whole cart through getData, which ends the refresh in each of
        // its response callbacks.
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }

        });

        mShoppingCartBuyTV.setOnClickListener(new ShoppingCartSettleClickListener(this));
    }

    /**
     * Runs on click, after the box has already toggled, so isChecked gives the new state. If no
     * cart has loaded, the adapter is null and the click changes nothing.
     */
    void onCheckAllClick(View v) {
            if (mShoppingCartSelectAllCB.isChecked()) {
                if (mAdapter != null)
                    mAdapter.setCheckAll(true);
            } else {
                if (mAdapter != null)
                    mAdapter.setCheckAll(false);
            }
    }

    void onSettleClick(View v) {
        goToPay();
    }

    @Override
    protected void getData() {
        // Each load resets the buy label to a zero count before the request. The button's enabled
        // state is changed only by setCartTotalPriceTV.
        mShoppingCartBuyTV.setText(StringResUtils.getPayProductCount(0));
        InternetBridge.sendPost(UrlConstants.SHOPPING_CART_LIST, ShoppingCartBean.class, null, new DefaultNetWorkListener<ShoppingCartBean>() {

            @Override
            public void requestCompleted(ShoppingCartBean response) {
                // A null response, null data, or both lists empty all lead to the empty page
                // instead of a list.
                if (response == null || response.data == null || (response.data.lose.size() == 0 && response.data.onSale.size() == 0)) {
                    showEmptyPage(R.mipmap.pic_shopping_cart, R.string.empty_without_product,
                            R.string.empty_btn_go_to_see, DimenTool.dpToPx(mContext, 51));
                    setOnEmptyBtnClickListener(new ShoppingCartEmptyBtnListener(ShoppingCartFragment.this));
                    // refreshComplete is called here and in both error callbacks below, so the
                    // pull header is released whatever the outcome.
                    mPtrFL.refreshComplete();
                    return;
                }
                hideEmptyPage();
                mShoppingCartBean = response;
                // Each load replaces any previous adapter. The select-all box and the total label
                // are then put back to their defaults.
                mAdapter = new ShoppingCartAdapter(mContext, mShoppingCartBean.data.lose, mShoppingCartBean.data.onSale);
                mShoppingCartRV.setAdapter(mAdapter);
                mPtrFL.refreshComplete();
                mShoppingCartSelectAllCB.setChecked(false);
                mShoppingCartTotalTV.setText(R.string.default_total);
            }

            public void requestError(BaseBean error) {
                super.requestError(error);
                mPtrFL.refreshComplete();

            }

            @Override
            public void netError() {
                mPtrFL.refreshComplete();
            }
        });
    }

    /**
     * Reached from the empty-page button wired up in getData.
     */
    void onEmptyBtnClick() {
                        goToMainPage();
    }

            void goToMainPage() {
                EventBus.getDefault().post(new TabSwitchEvent(TabSwitchEvent.TAB_HOME));
                // The home-tab event is posted in every case. Only when the host is
                // ShoppingCartActivity is MainActivity also started.
                if (mContext instanceof ShoppingCartActivity) {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
            }

    /**
     * A login reloads the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartDeleteEvent(ShoppingCartDeleteEvent event) {
        // To clear all lost items, every productId is gathered and the whole lose list is removed
        // locally, then one request carries all the ids. For example, three lost items give three
        // id strings and leave lose empty.
        if (event.mDeleteType == ShoppingCartDeleteEvent.TYPE_DELETE_INVALID_LIST) {//清空失效全部
            List<String> ids = new ArrayList<>();
            List<ShoppingCartBean.CartProductBean> beans=new ArrayList<>();
            for (int i = 0; i < mShoppingCartBean.data.lose.size(); i++) {
                ids.add(String.valueOf(mShoppingCartBean.data.lose.get(i).productDetail.productId));
                beans.add(mShoppingCartBean.data.lose.get(i));
            }
            mShoppingCartBean.data.lose.removeAll(beans);
            mAdapter.notifyDataSetChanged();
            NetworkUtils.removeProductFromCart(ids);
            return;
        } else if (event.mDeleteType == ShoppingCartDeleteEvent.TYPE_DELETE_INVALID_SINGLE) {
            List<String> id = new ArrayList<>();
            id.add(String.valueOf(event.mDeleteBean.productDetail.productId));
            NetworkUtils.removeProductFromCart(id);
            mShoppingCartBean.data.lose.remove(event.mDeleteBean);
            mAdapter.notifyDataSetChanged();

        } else {
            // Any other delete type is treated as one on-sale item. The totals are recomputed
            // after removal because the removed item may have been among the checked ones.
            List<String> id = new ArrayList<>();
            id.add(String.valueOf(event.mDeleteBean.productDetail.productId));
            NetworkUtils.removeProductFromCart(id);
            mShoppingCartBean.data.onSale.remove(event.mDeleteBean);
            mAdapter.notifyDataSetChanged();
            setCartTotalPriceTV();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
    }

    /**
     * TYPE_SELECT_ALL checks every lost item, TYPE_UNSELECT_ALL unchecks them, and TYPE_SINGLE
     * only redraws. Other values are ignored. Assumes mAdapter is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartInvalidEvent(ShoppingCartInvalidEvent event) {
        if (event.mOperationType == ShoppingCartInvalidEvent.TYPE_SELECT_ALL) {
            mAdapter.setInvalidCheckALL(true);
        } else if (event.mOperationType == ShoppingCartInvalidEvent.TYPE_UNSELECT_ALL) {
            mAdapter.setInvalidCheckALL(false);
        } else if (event.mOperationType == ShoppingCartInvalidEvent.TYPE_SINGLE) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartRefreshEvent(ShoppingCartRefreshEvent event) {
        getData();
    }

    /**
     * Empties the list on logout. mAdapter is null if no cart was ever loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (mAdapter != null)
            mAdapter.clearAdapter();
    }


    /**
     * Recomputes the total, the select-all box and the buy button from the current check marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartEvent(ShoppingCartEvent event) {
        setCartTotalPriceTV();
    }

    /**
     * Sums price × count over checked on-sale items, shown to the cent. Example: 12.5 × 2 plus
     * 3.0 × 1 gives 28.00.
     */
    private void setCartTotalPriceTV() {
        int count = 0;//选中商品
        double moeny = 0;
        // Reads mShoppingCartBean directly, so it is meant to run only after a cart has loaded.
        for (int i = 0; i < mShoppingCartBean.data.onSale.size(); i++) {
            if (mShoppingCartBean.data.onSale.get(i).isChecked) {
                count++;
                moeny = moeny + (mShoppingCartBean.data.onSale.get(i).productDetail.currentPrice * mShoppingCartBean.data.onSale.get(i).count);
            }
        }
        mShoppingCartTotalTV.setText(StringResUtils.getCartTotalPrice(SGUtils.getMoneyFloat(moeny)));
        // Select-all is checked only when every on-sale item is checked and at least one exists,
        // so an empty list leaves it unchecked. setChecked does not fire the click listener, so
        // onCheckAllClick is not triggered from here.
        if (count == mShoppingCartBean.data.onSale.size() && count != 0)
            mShoppingCartSelectAllCB.setChecked(true);
        else
            mShoppingCartSelectAllCB.setChecked(false);
        mShoppingCartBuyTV.setText(StringResUtils.getPayProductCount(count));
        // With nothing selected the buy button is disabled, and it stays so until an item is
        // checked.
        if (count == 0)
            mShoppingCartBuyTV.setEnabled(false);
        else
            mShoppingCartBuyTV.setEnabled(true);
    }


    /**
     * Public entry for callers outside the fragment. It sends the same request as a pull refresh.
     */
    public void refreshData() {
        getData();
    }

    private void goToPay() {
        // ids, counts and sharerId are filled in step, so index i in each list refers to the same
        // checked on-sale item. For example, checked items with productId 7 and count 2, and
        // productId 9 and count 1, give ids [7, 9] and counts [2, 1].
        List<Integer> ids = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        List<Integer> sharerId = new ArrayList<>();
        // Nothing happens when no cart has loaded yet.
        if (mShoppingCartBean == null) {
            return;
        } else {
            for (int i = 0; i < mShoppingCartBean.data.onSale.size(); i++) {
                if (mShoppingCartBean.data.onSale.get(i).isChecked) {
                    ids.add(mShoppingCartBean.data.onSale.get(i).productId);
                    counts.add(mShoppingCartBean.data.onSale.get(i).count);
                    sharerId.add(mShoppingCartBean.data.onSale.get(i).sharerId);
                }
            }
            // With no checked item, a toast is shown instead of opening the order screen. mContext
            // must be an Activity for this cast.
            if (ids.size() == 0) {
                ToastUtils.info((Activity) mContext, R.string.un_select_product);
                return;
            }
            // The casts to ArrayList hold because all three lists were created as ArrayList above.
            OrderInsureActivity.newActivity(mContext, (ArrayList<Integer>) ids, (ArrayList<Integer>) counts, (ArrayList<Integer>) sharerId);
        }
    }
}
