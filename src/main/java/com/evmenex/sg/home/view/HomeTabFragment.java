/*
 * Shows one home tab's content blocks in a two-column grid with pull-to-refresh and load-more. A
 * refresh always requests page 1, replaces the adapter's blocks and products, and sets pageNum to
 * 2. Each load-more requests pageNum, appends only the products and then advances pageNum.
 * Failures and non-null results both end the refresh and load-more indicators, and HomeFragment
 * calls freshList to tell the adapter which position changed.
 */
package com.evmenex.sg.home.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentGridLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.home.adapter.HomeTabAdapter;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.utils.SGDataConstants;
import com.evmenex.sg.utils.SGUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HomeTabFragment extends BaseFragment {
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mLoadMoreRV;
    private int tabId;
    private int pageNum = 1;
    private HomeTabAdapter mAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires arguments carrying the tab id under the key id; every request for this tab uses
        // it.
        tabId = getArguments().getInt("id");
        mPtrFL = (PtrFrameLayout) mFragmentView.findViewById(R.id.mPtrFL);
        mLoadMoreRV = (LoadMoreRecyclerView) mFragmentView.findViewById(R.id.mLoadMoreRV);
        mAdapter = new HomeTabAdapter(getContext());
        // Two spans per row; setRecyclerView later decides how many spans each position takes.
        WrapContentGridLayoutManager mGridLM = new WrapContentGridLayoutManager(getContext(), 2);
        mLoadMoreRV.setLayoutManager(mGridLM);
        mLoadMoreRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())//这里是网格，间隔了
                .color(0xFFF3F3F3).sizeResId(R.dimen.margin_m).build());
        mLoadMoreRV.setAdapter(mAdapter);

        SGHeaderView sgHeaderView = new SGHeaderView(getContext());
        mPtrFL.setHeaderView(sgHeaderView);
        // The header is added as a UI handler too, so it follows the pull and refresh states.
        mPtrFL.addPtrUIHandler(sgHeaderView);

    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_tab, null);
    }


    @Override
    protected void getData() {
        getDataFromNet(true);
    }

    @Override
    protected void bindEvent() {
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull runs the same full reload as the first load, starting again from page 1.
                getData();
            }
        });

        mLoadMoreRV.setLoadMoreDataListener(() -> getDataFromNet(false));
    }

    /**
     * 切换到当前 fragment 更新显示
     */
    public void freshList(int position){
        if (null != mAdapter) {
            // mAdapter is null until initView runs, so an earlier call is ignored.
            mAdapter.changeCollection(position);
        }


    }

    // 位置在 size 之后的条目占一列，其余占满两列
    private void setRecyclerView(int size) {
        ((GridLayoutManager) mLoadMoreRV.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With size 3, positions 0 to 3 fill the whole row and position 4 onward sit two
                // per row; with size -1 every item stays full width.
                return position > size && -1 != size ? 1 : 2;
            }
        });
    }

    private void getDataFromNet(boolean isRefresh) {
        // A refresh asks for page 1 whatever pageNum holds.
        NetworkUtils.getHomeTabData(tabId, isRefresh ? 1 : pageNum,
                list -> {
                    if (null == list) {
                        return;
                    }
                    List<TabProductVo> dataList;

                    if (isRefresh) {
                        //广告位固定
                        for (HomeTabDataBean block:list) {
                            // Moves the first product block to the end; the break ends the loop
                            // before the iterator sees the changed list.
                            if (block.type==SGDataConstants.ITEM_PRODUCT) {
                                list.remove(block);
                                list.add(block);
                                break;
                            }
                        }

                        dataList = SGUtils.getAllProduct(list);
                        //重新修改页面显示宽度
                        setRecyclerView(SGUtils.reSetData(list));
                        // The adapter gets both the blocks and the flattened products; load-more
                        // later adds to the products only.
                        mAdapter.setData(list, dataList);
                        // This refresh loaded page 1, so the next load-more asks for page 2.
                        pageNum = 2;
                    } else {
                        dataList = SGUtils.getAllProduct(list);
                        mAdapter.addData(dataList);
                        // pageNum moves only after a successful page, so a failed load-more
                        // retries the same page.
                        pageNum++;
                    }

                    // Both indicators are ended because this one callback serves pull refresh and
                    // load-more alike.
                    mPtrFL.refreshComplete();
                    mLoadMoreRV.loadComplete();
                },
                failBean -> {
                    // Failure keeps the shown data and pageNum and only ends the indicators.
                    mPtrFL.refreshComplete();
                    mLoadMoreRV.loadComplete();
                });
    }
}
