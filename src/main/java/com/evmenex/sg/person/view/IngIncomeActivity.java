/*
 * Shows a paged list of incomes with the in-progress status, with pull-to-refresh and load-more. A
 * refresh (a pull or getData) always requests page 1 and replaces the adapter's rows; load-more
 * requests pageNum and appends. pageNum holds the next page to fetch: 2 after a refresh, plus one
 * after each successful append. Success and error both end the pull and load-more indicators.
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

/**
 * 功能说明：      进行中详情
 */
public class IngIncomeActivity extends BaseActivity {
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mLoadMoreRV;

    private IncomeAdapter mAdapter;

    /**
     * Comes from the intent. It is the adapter's initial total and the fallback when a reply has
     * no totalIncome.
     */
    private String income;

    /**
     * Example: after a refresh it is 2, so load-more fetches page 2 and success sets 3. An error
     * leaves it unchanged, so the next load-more asks for the same page.
     */
    private int pageNum = 1;

    public static void newActivity(Context context, String income) {
        Intent intent = new Intent(context, IngIncomeActivity.class);
        intent.putExtra("income", income);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reuses the first-load path, so it always returns to page 1.
                getData();
            }
        });

        mLoadMoreRV.setLoadMoreDataListener(new IngIncomeLoadMoreListener(this));
    }

    @Override
    public void getData() {
        getDataFromNet(true);

    }

    /**
     * 获取数据
     *
     * @param isRefresh 是否需要刷新
     */
    public void getDataFromNet(boolean isRefresh) {
        // isRefresh forces page 1 whatever pageNum holds.
        NetworkUtils.getWalletIncome(SGDataConstants.INCOME_STATUS_ING, (isRefresh) ? 1 : pageNum, new IngIncomeSuccessCallback(isRefresh, this), new IngIncomeErrorCallback(this));
    }

    void onIncomeLoaded(boolean isRefresh, IncomeResultBean.IncomeInfoBean bean) {

            if (isRefresh) {
                pageNum = 2;
                // With no total from the server, the income passed in the intent is shown. The
                // rows are those of this reply, none when its list is empty.
                if (TextUtils.isEmpty(bean.totalIncome)) {
                    mAdapter.setData(bean.list, income);
                } else {
                    mAdapter.setData(bean.list, bean.totalIncome);
                }
            } else {
                // Advances only after a successful append.
                pageNum++;
                mAdapter.addData(bean.list);
            }

            // Both are called whichever kind of load finished, so neither indicator is left
            // running.
            mPtrFL.refreshComplete();
            mLoadMoreRV.loadComplete();
    }

    /**
     * Rows and pageNum stay as they were, so the list keeps what it showed.
     */
    void onIncomeError(BaseBean bean) {
            mPtrFL.refreshComplete();
            mLoadMoreRV.loadComplete();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_personal_income_ing);
        mPtrFL = (PtrFrameLayout) findViewById(R.id.mPtrFL);
        mLoadMoreRV = (LoadMoreRecyclerView) findViewById(R.id.mLoadMoreRV);
        mLoadMoreRV.setLayoutManager(new WrapContentLinearLayoutManager(this));

        income = getIntent().getStringExtra("income");

        mLoadMoreRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).
                color(0xfff3f3f3).sizeResId(R.dimen.margin_half_m).build());

        mAdapter = new IncomeAdapter(this, income, IncomeAdapter.TYPE_INCOME_ING);
        mLoadMoreRV.setAdapter(mAdapter);

        // The header is registered both as the view and as a UI handler, so it gets the pull's
        // state changes.
        final SGHeaderView headerView = new SGHeaderView(this);
        mPtrFL.setHeaderView(headerView);
        mPtrFL.addPtrUIHandler(headerView);
    }
}
