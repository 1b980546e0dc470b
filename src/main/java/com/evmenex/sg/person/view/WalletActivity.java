/*
 * Shows the wallet: three amounts at the top and a paged list of withdraw entries below. A reset,
 * from getData or from an OK activity result, asks for the summary and for page 1 of the list.
 * Scrolling to the end asks only for the next list page. Tapping an amount row opens its detail
 * screen with the amount text currently on screen.
 */
package com.evmenex.sg.person.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.adapter.WalletAdapter;
import com.evmenex.sg.person.bean.WalletInfoResultBean;
import com.evmenex.sg.person.bean.WithdrawItemBean;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class WalletActivity extends BaseActivity{
    /**
     * Starts at 0 and becomes 2 after the first successful reset, and each successful load-more
     * adds one. Example: a reset loads page 1 and leaves pageNum at 2; load-more then loads page 2
     * and leaves 3.
     */
    private int pageNum;
    private ImageView mBackIV;
    private TextView mIncomeTV;
    private TextView mIncomeDealTV, mIncomeTotalTV;
    private RelativeLayout mIncomeDealRL, mIncomeTotalRL;
    private LoadMoreRecyclerView mLoadMoreRV;
    private TextView mWithdrawTV;

    private WalletAdapter mAdapter;

    public static void newActivity(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mBackIV.setOnClickListener(new WalletBackClickListener(this));
        mWithdrawTV.setOnClickListener(new WalletWithdrawClickListener(this));
        mIncomeDealRL.setOnClickListener(new WalletIngIncomeClickListener(this));
        mIncomeTotalRL.setOnClickListener(new WalletTotalIncomeClickListener(this));
        // Load-more skips the summary request and asks for pageNum.
        mLoadMoreRV.setLoadMoreDataListener(() -> getDataFromNet(false));
    }

    void onWithdrawClick(View view) {
        WithdrawActivity.newActivity(this);
    }

    void onIngIncomeClick(View view) {
            // Passes the text on display, so before the summary arrives the detail screen gets the
            // layout's initial text.
            IngIncomeActivity.newActivity(this, mIncomeDealTV.getText().toString());
    }

    void onTotalIncomeClick(View view) {
            TotalIncomeActivity.newActivity(this, mIncomeTotalTV.getText().toString());
    }

    @Override
    protected void getData() {
        getDataFromNet(true);
    }

    /**
     * A reset sends the summary and list requests together. They finish independently, and each
     * updates only its own views.
     */
    private void getDataFromNet(boolean isReset) {
        if (isReset) {
            NetworkUtils.getWalletInfo(new WalletInfoSuccessCallback(this), new WalletInfoErrorCallback());
        }
        NetworkUtils.getWalletList(isReset ? 1 : pageNum,new WalletListSuccessCallback(isReset, this), new WalletListErrorCallback(this));
    }

    void onWalletInfoLoaded(WalletInfoResultBean.WalletInfoBean walletInfoBean) {
                mIncomeDealTV.setText(walletInfoBean.inProcess);
                mIncomeTotalTV.setText(walletInfoBean.finished);
                mIncomeTV.setText(walletInfoBean.withdraw);
    }

    /**
     * A failed summary is ignored, so the three amount texts keep their earlier values. The method
     * is static, and its error callback is built without this activity.
     */
    static void onWalletInfoError(BaseBean baseBean) {
    }

    void onWalletListLoaded(boolean isReset, List<WithdrawItemBean> walletListBeen) {
            if (isReset) {
                mAdapter.setData(walletListBeen);
                pageNum = 2;
            } else {
                mAdapter.addData(walletListBeen);
                pageNum += 1;
            }
            // This screen has no pull frame, so only the load-more indicator is stopped.
            mLoadMoreRV.loadComplete();
    }

    void onWalletListError(BaseBean baseBean) {
            mLoadMoreRV.loadComplete();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_wallet);

        mBackIV = (ImageView) findViewById(R.id.mBackIV);
        mIncomeTV = (TextView) findViewById(R.id.mIncomeTV);
        mIncomeDealTV = (TextView) findViewById(R.id.mIncomeDealTV);
        mIncomeTotalTV = (TextView) findViewById(R.id.mIncomeTotalTV);
        mIncomeDealRL = (RelativeLayout) findViewById(R.id.mIncomeDealRL);
        mIncomeTotalRL = (RelativeLayout) findViewById(R.id.mIncomeTotalRL);
        mLoadMoreRV = (LoadMoreRecyclerView) findViewById(R.id.mLoadMoreRV);
        mWithdrawTV = (TextView) findViewById(R.id.mWithdrawTV);

        mAdapter = new WalletAdapter(this);
        mLoadMoreRV.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mLoadMoreRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(0xfff3f3f3)
                .sizeResId(R.dimen.margin_half_m)
                .build());

        mLoadMoreRV.setAdapter(mAdapter);
    }

    /**
     * Any child result with RESULT_OK reloads both the summary and page 1. The requestCode is not
     * checked, and other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getDataFromNet(true);
        }
    }
}
