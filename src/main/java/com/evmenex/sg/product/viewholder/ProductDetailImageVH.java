/*
 * Binds a product's detail-image list. Each setData call builds a fresh ProductPicAdapter over the
 * product's details and installs it on the custom list view, replacing whatever adapter a recycled
 * holder held before.
 */
package com.evmenex.sg.product.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.evmenex.sg.R;
import com.evmenex.sg.product.adapter.ProductPicAdapter;
import com.evmenex.sg.product.bean.ProductDetailBean;
import com.evmenex.sg.widget.CustomListView;

public class ProductDetailImageVH extends RecyclerView.ViewHolder{
    private LinearLayout mProductDetailImageTitleLL;
    private CustomListView mPicCLV;
    private ProductPicAdapter picAdapter;
    public ProductDetailImageVH(View itemView) {
        super(itemView);
        mProductDetailImageTitleLL = itemView.findViewById(R.id.mProductDetailImageTitleLL);
        mPicCLV = itemView.findViewById(R.id.mPicCLV);
    }

    public void setData(int position, ProductDetailBean.ProductData data){
        // A new adapter on every bind means nothing from a previously bound product carries over
        // to this one.
        picAdapter = new ProductPicAdapter(itemView.getContext(), data.details);
        mPicCLV.setAdapter(picAdapter);
    }
}
