/*
 * Shows a paged magazine list with pull-to-refresh and load-more. initView inflates the views and
 * attaches a MagazineAdapter, and bindEvent routes both gestures into getDataFromNet. That method
 * calls NetworkUtils.getMagaList and either replaces or appends the adapter's data. The page
 * counter pageNum is shared between the two gestures, so a refresh also resets where load-more
 * continues.
 */
package com.evmenex.sg.magazine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.callback.IRequestErrorListener;
import com.evmenex.sg.magazine.adapter.MagazineAdapter;
import com.evmenex.sg.magazine.bean.MagazineBean;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 杂志页面
 */
public class MagazineFragment extends BaseFragment {

    /**
     * Pull-to-refresh container; its refreshComplete is called on every request outcome so the
     * header does not stay spinning.
     */
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mLoadMoreRV;
    /**
     * Page that the next load-more requests; a refresh always asks for page 1 and then moves this
     * to 2.
     */
    public int pageNum = 1;
    private MagazineAdapter adapter;
    private SGHeader mHeaderView;

    /**
     * Fetches page 1 when refresh is true, otherwise pageNum.
     */
    private void getDataFromNet(final boolean refresh) {
        NetworkUtils.getMagaList(refresh ? 1 : pageNum, new IRequestCompletedListener<List<MagazineBean>>() {
            @Override
            public void onSuccess(List<MagazineBean> result) {
                // Refresh replaces the list; for example, after a refresh pageNum is 2, a
                // load-more requests page 2, and on success pageNum becomes 3.
                if (refresh) {
                    pageNum = 2;
                    adapter.setData(result);
                } else {
                    pageNum++;
                    adapter.addData(result);
                }
                // Both loaders are finished on success and on error, whichever gesture started the
                // request.
                mLoadMoreRV.loadComplete();
                mPtrFL.refreshComplete();
            }
        }, new IRequestErrorListener() {
            @Override
            public void onError(BaseBean errorBean) {
                // pageNum is left unchanged on error, so the next load-more retries the same page.
                mLoadMoreRV.loadComplete();
                mPtrFL.refreshComplete();
            }
        });
    }

    @Override
    protected void bindEvent() {
        // mPtrFL and mLoadMoreRV must already be assigned by initView, otherwise these calls throw
        // NullPointerException.
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });


        mLoadMoreRV.setLoadMoreDataListener(new LoadMoreRecyclerView.LoadMoreDataListener() {
            @Override
            public void loadMore() {
                getDataFromNet(false);
            }
        });
    }

    @Override
    protected void getData() {
        // Every refresh, including the pull gesture, goes through this page-1 request.
        getDataFromNet(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mHeaderView = (SGHeader) mFragmentView.findViewById(R.id.mHeaderView);

        mPtrFL = (PtrFrameLayout) mFragmentView.findViewById(R.id.mPtrFL);

        mLoadMoreRV = (LoadMoreRecyclerView) mFragmentView.findViewById(R.id.mLoadMoreRV);

        mLoadMoreRV.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        adapter = new MagazineAdapter(mContext);
        mLoadMoreRV.setAdapter(adapter);

        // The same header object is both the shown view and a UI handler, so it receives the pull
        // and refresh state changes it draws.
        SGHeaderView ptrHeader = new SGHeaderView(getContext());
        mPtrFL.setHeaderView(ptrHeader);
        mPtrFL.addPtrUIHandler(ptrHeader);

    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_maga, null);
    }

}
