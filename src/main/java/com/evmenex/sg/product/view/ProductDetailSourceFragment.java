/*
 * Shows a paged list of source entries for the current product. getData starts at page 1 and
 * replaces the list, and the list's load-more callback requests the next page and appends it.
 * mPageNum is shared between these calls and only advances after a successful response. Every
 * callback ends the loading state, so load-more can fire again after a failure.
 */
package com.evmenex.sg.product.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseFragment;
import com.evmenex.sg.callback.INetworkListener;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.product.adapter.ProductDetailSourceAdapter;
import com.evmenex.sg.product.bean.ProductDetailSourceBean;
import com.evmenex.sg.utils.UrlConstants;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
  *  
  * 文件名：ProductDetailSourceFragment
  * 描     述：商品详情页面选项卡来源
  * 
  */
public class ProductDetailSourceFragment extends BaseFragment {

    /**
     * RecyclerView
     */
    private LoadMoreRecyclerView mWordOfMouthRV;

    /**
     * 适配器
     */
    private ProductDetailSourceAdapter mAdapter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_product_detail_word_of_mouth, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWordOfMouthRV = mFragmentView.findViewById(R.id.mWordOfMouthRV);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mContext,
                WrapContentLinearLayoutManager.VERTICAL, false);
        mWordOfMouthRV.setLayoutManager(mLayoutManager);
        // The adapter is created empty before any request, so the response callbacks can always
        // use it.
        mAdapter = new ProductDetailSourceAdapter(mContext);
        mWordOfMouthRV.setAdapter(mAdapter);
    }

    @Override
    protected void bindEvent() {
        // Scrolling to the end asks for the page after the last one loaded, without resetting the
        // page number.
        mWordOfMouthRV.setLoadMoreDataListener(() -> getDataFromNet(false));
    }

    @Override
    protected void getData() {
        getDataFromNet(true);
    }

    /**
     * The next page to request, starting at 1.
     */
    private int mPageNum = 1;

    private void getDataFromNet(final boolean isFirstPage) {
        if (isFirstPage) {
            mPageNum = 1;
        }
        // The product id is read from the host activity on every request rather than cached.
        int productId = ((ProductDetailActivity) mContext).getProductId();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(productId));
        params.put("pageNum", String.valueOf(mPageNum));
        InternetBridge.sendGet(UrlConstants.PRODUCT_DETAIL_SOURCE, ProductDetailSourceBean.class, params,
                new INetworkListener<ProductDetailSourceBean>() {

                    @Override
                    public void netError() {
                        mWordOfMouthRV.loadComplete();
                    }

                    @Override
                    public void requestCompleted(ProductDetailSourceBean t) {
                        // A first-page load replaces the list; any other load appends to it.
                        if (isFirstPage) {
                            mAdapter.setData(t.getData().getShow());
                        } else {
                            mAdapter.addData(t.getData().getShow());
                        }
                        // The page advances only on success, so a failed page is requested again
                        // with the same number. After pages 1 and 2 load, mPageNum is 3.
                        mPageNum = mPageNum + 1;
                        mWordOfMouthRV.loadComplete();
                    }

                    @Override
                    public void requestError(BaseBean baseBean) {
                        // A server error ends the loading state without advancing the page.
                        mWordOfMouthRV.loadComplete();
                    }

                });
    }

}
