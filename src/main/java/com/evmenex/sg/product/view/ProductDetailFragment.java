/*
 * Loads one product's detail by its id, builds the list adapter from the response, and pushes the
 * default product's name, cover, price, discount, favorite flag, share data and special-product
 * flag up to the host activity. The host is reached by casting mContext to ProductDetailActivity,
 * so this fragment only works inside that activity. The fetched product id is cached after the
 * first request. setSelectedSpec only takes effect after a successful response has created the
 * adapter.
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
import com.evmenex.sg.callback.DefaultNetWorkListener;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.product.adapter.ProductDetailAdapter;
import com.evmenex.sg.product.bean.ProductDetailBean;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
  *  
  * 文件名：ProductDetailFragment
  * 描     述：商品详情页面选项卡详情
  * 
  */
public class ProductDetailFragment extends BaseFragment {

    /**
     * RecyclerView
     */
    private LoadMoreRecyclerView mProductDetailRV;

    /**
     * 适配器
     */
    private ProductDetailAdapter mAdapter;

    /**
     * 商品Id
     */
    private int mProductId = -1;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, so the fragment view is built from the XML on
        // its own rather than against the container.
        return inflater.inflate(R.layout.fragment_product_detail, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProductDetailRV = mFragmentView.findViewById(R.id.mProductDetailRV);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mContext,
                WrapContentLinearLayoutManager.VERTICAL, false);
        mProductDetailRV.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void getData() {
        // -1 means the id has not been fetched yet; it is read from the activity once and reused
        // on later getData calls.
        if (mProductId == -1) {
            mProductId = ((ProductDetailActivity) mContext).getProductId();
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(mProductId));
        // Sends a GET request with the single "id" parameter; the parsed ProductDetailBean arrives
        // in the listener below.
        InternetBridge.sendGet(UrlConstants.PRODUCT_DETAIL, ProductDetailBean.class, params,
                new DefaultNetWorkListener<ProductDetailBean>() {

                    @Override
                    public void netError() {

                    }

                    @Override
                    public void requestCompleted(ProductDetailBean t) {
                        // If the product part of the response is missing, nothing is shown and
                        // mAdapter stays as it was, which may be null.
                        if (t == null || t.data == null || t.data.product == null) {
                            return;
                        }
                        // Each successful response builds a new adapter from the whole data block
                        // and replaces the previous one on the list.
                        mAdapter = new ProductDetailAdapter(mContext, t.data);
                        mProductDetailRV.setAdapter(mAdapter);

                        // The response's mark value is passed on as the favorite (collection)
                        // status.
                        setDefaultProductInfo(t.data.product, t.data.mark);

                        setShareContent(t.data.product);

                        setSpecialProduct(t.data.product.grade);
                    }

                    @Override
                    public void requestError(BaseBean baseBean) {
                        // After the default error handling, a server-side error closes the whole
                        // detail activity instead of leaving an empty tab.
                        super.requestError(baseBean);
                        ((ProductDetailActivity) mContext).finish();
                    }

                });
    }

    /**
     * 设置默认商品信息
     */
    private void setDefaultProductInfo(ProductDetailBean.ProductData productBean, boolean isFavor) {
        // The discount text is derived from the default product's current and original price;
        // setShareContent computes the same text again for the share card.
        String saleOut = SGUtils.getDiscountStr(productBean.defaultProduct.currentPrice,
                productBean.defaultProduct.originalPrice);
        ((ProductDetailActivity) mContext).setSelectedProductInfo(productBean.defaultProduct.productId,
                productBean.name, productBean.defaultProduct.cover,
                productBean.defaultProduct.currentPriceStr, saleOut);
        ((ProductDetailActivity) mContext).setCollectionStatus(isFavor);
    }

    /**
     * 设置分享内容
     */
    private void setShareContent(ProductDetailBean.ProductData productBean) {
        ((ProductDetailActivity) mContext).setShareContent(productBean.wechatFriend, productBean.wechatMoment,
                productBean.qqFriend, productBean.qqZone,
                productBean.defaultProduct.popularAccountStr, productBean.name,
                productBean.defaultProduct.cover, productBean.defaultProduct.currentPriceStr,
                SGUtils.getDiscountStr(productBean.defaultProduct.currentPrice,
                        productBean.defaultProduct.originalPrice));
    }

    /**
     * grade 为 2 时为特殊商品
     */
    private void setSpecialProduct(int grade) {
        // Only grade 2 sets the flag to true; every other grade clears it.
        if (grade == 2) {
            ((ProductDetailActivity) mContext).setSpecialProduct(true);
        } else {
            ((ProductDetailActivity) mContext).setSpecialProduct(false);
        }
    }

    /**
     * 被选中的规格
     */
    public void setSelectedSpec(String specString) {
        // mAdapter is null until the first successful response, so a spec chosen before then is
        // ignored.
        if (mAdapter != null) {
            mAdapter.setSpec(specString);
        }
    }

}
