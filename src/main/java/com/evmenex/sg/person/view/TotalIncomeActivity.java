/*
 * Lists the user's total income entries page by page, with pull-to-refresh and load-more at the
 * bottom. The caller passes an income string, which the adapter shows until a reply carries its
 * own total. Every fetch goes through getDataFromNet, whose reset flag chooses between reloading
 * page 1 and appending the next page. Both replies end both the refresh and the load-more
 * indicators.
 */
package com.evmenex.sg.person.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.adapter.IncomeAdapter;
import com.evmenex.sg.person.bean.IncomeResultBean;
import com.evmenex.sg.utils.SGDataConstants;
import com.zhy.http.okhttp.bean.BaseBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class TotalIncomeActivity extends BaseActivity {
    private String income;

    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mLoadMoreRV;
    private IncomeAdapter mAdapter;

    /**
     * The extra key income must match the key read in initView. A null income is passed on as
     * null.
     */
    public static void newActivity(Context context, String income) {
        Intent intent = new Intent(context, TotalIncomeActivity.class);
        intent.putExtra("income", income);
        context.startActivity(intent);
    }

    /**
     * Uses mPtrFL and mLoadMoreRV, so initView must have run first.
     */
    @Override
    protected void bindEvent() {
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataFromNet(true);
            }
        });
        mLoadMoreRV.setLoadMoreDataListener(new TotalIncomeLoadMoreListener(this));
    }

    void onLoadMore() {
        getDataFromNet(false);
    }

    @Override
    protected void getData() {
        getDataFromNet(true);
    }

    /**
     * Next page to ask for on load-more. A reset asks for page 1 and sets this to 2 on success,
     * and each successful load-more asks for pageNum, then adds one. Example: a reset gets page 1
     * and leaves pageNum at 2; load-more then gets page 2 and leaves 3. A failed request leaves it
     * unchanged, so the next load-more asks for the same page.
     */
    private int pageNum = 1;
    private void getDataFromNet(boolean isReset) {
        NetworkUtils.getWalletIncome(SGDataConstants.INCOME_STATUS_TOTAL, isReset ? 1 : pageNum, new TotalIncomeSuccessCallback(isReset, this), new TotalIncomeErrorCallback(this));
    }

    void onIncomeLoaded(boolean isReset, IncomeResultBean.IncomeInfoBean incomeInfoBean) {
            if (isReset) {
                pageNum = 2;

                // With no server total, the caller's income is used. The rows are those of this
                // reply, none when its list is empty.
                if (TextUtils.isEmpty(incomeInfoBean.totalIncome)) {
                    mAdapter.setData(incomeInfoBean.list, income);
                } else {
                    mAdapter.setData(incomeInfoBean.list, incomeInfoBean.totalIncome);
                }

            } else {
                pageNum++;
                mAdapter.addData(incomeInfoBean.list);
            }
            // Both indicators are stopped whichever path started the request, because the reply
            // does not record which one did.
            mPtrFL.refreshComplete();
            mLoadMoreRV.loadComplete();
    }

    void onIncomeError(BaseBean baseBean) {
            mPtrFL.refreshComplete();
            mLoadMoreRV.loadComplete();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_income_total);
        mPtrFL = (PtrFrameLayout) findViewById(R.id.mPtrFL);
        mLoadMoreRV = (LoadMoreRecyclerView) findViewById(R.id.mLoadMoreRV);
        mLoadMoreRV.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // Read before the adapter is built, because the adapter takes it as its first total.
        income = getIntent().getStringExtra("income");

        mLoadMoreRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(0xfff3f3f3)
                .sizeResId(R.dimen.margin_half_m)
                .build());

        mAdapter = new IncomeAdapter(this, income, IncomeAdapter.TYPE_INCOME_TOTAL);
        mLoadMoreRV.setAdapter(mAdapter);

        SGHeaderView headerView = new SGHeaderView(this);
        mPtrFL.setHeaderView(headerView);
        mPtrFL.addPtrUIHandler(headerView);
    }
}
