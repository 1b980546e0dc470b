/*
 * Lists new products for one tab block in a two-column grid with pull-to-refresh and load-more.
 * newActivity passes the block id as an Intent extra, which getData reads again before each full
 * reload. A refresh requests page 1 and replaces the adapter data, while load-more requests
 * pageNum and appends. Success and failure both end the refresh and load-more indicators.
 */
package com.evmenex.sg.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentGridLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.home.adapter.NewProductAdapter;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.widget.SGHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewProductActivity extends BaseActivity {
    private SGHeader mHeaderView;
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mLoadMoreRV;

    private int pageNum = 1;
    private int tabBlockId;

    private NewProductAdapter adapter;

    /**
     * The extra key tabBlockId must match the key that getData reads.
     */
    public static void newActivity(Context context, int tabBlockId) {
        Intent intent = new Intent(context, NewProductActivity.class);
        intent.putExtra("tabBlockId", tabBlockId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set first so that the findViewById calls below find their views.
        setContentView(R.layout.activity_new);
        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);
        mPtrFL = (PtrFrameLayout) findViewById(R.id.mPtrFL);
        mLoadMoreRV = (LoadMoreRecyclerView) findViewById(R.id.mLoadMoreRV);
        mLoadMoreRV.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        mLoadMoreRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)//这里是网格，间隔了
                .color(0xFFF3F3F3).sizeResId(R.dimen.margin_m).build());
        adapter = new NewProductAdapter(this);
        mLoadMoreRV.setAdapter(adapter);

        SGHeaderView sgHeaderView = new SGHeaderView(this);
        mPtrFL.setHeaderView(sgHeaderView);
        mPtrFL.addPtrUIHandler(sgHeaderView);
    }

    @Override
    protected void bindEvent() {
        // The header's left button closes the screen.
        mHeaderView.setOnLeftClickListener(() -> finish());
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull goes through getData, so it rereads the extra and reloads from page 1.
                getData();
            }
        });
        mLoadMoreRV.setLoadMoreDataListener(() -> getDataFromNet(false));
    }

    @Override
    protected void getData() {
        // Without the extra the id is -1, and that value is still sent with every request.
        tabBlockId = getIntent().getIntExtra("tabBlockId", -1);
        getDataFromNet(true);
    }

    private void getDataFromNet(boolean isRefresh) {
        NetworkUtils.getAllNewProduct(isRefresh ? 1 : pageNum, tabBlockId,
                list -> {
                    if (isRefresh) {
                        adapter.setData(list);
                        // The next load-more continues from page 2.
                        pageNum = 2;
                    } else {
                        adapter.addData(list);
                        // pageNum advances only on success, so a failed load-more repeats the same
                        // page.
                        pageNum++;
                    }

                    mPtrFL.refreshComplete();
                    mLoadMoreRV.loadComplete();
                },
                failBean -> {
                    // Failure keeps the shown data and only ends the indicators.
                    mPtrFL.refreshComplete();
                    mLoadMoreRV.loadComplete();
                });
    }


}
