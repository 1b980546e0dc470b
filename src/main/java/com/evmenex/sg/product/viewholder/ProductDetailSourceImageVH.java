/*
 * Shows one image of a word-of-mouth post: setData passes the URL through SGUtils.scaleImageUrl
 * with "200" and hands the result to a Fresco SimpleDraweeView.
 */
package com.evmenex.sg.product.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.sg.R;
import com.evmenex.sg.utils.SGUtils;

public class ProductDetailSourceImageVH extends RecyclerView.ViewHolder{
    private SimpleDraweeView mWordOfMouthImageIV;
    public ProductDetailSourceImageVH(View itemView) {
        super(itemView);
        mWordOfMouthImageIV = itemView.findViewById(R.id.mWordOfMouthImageIV);
    }

    public void setData(String url){
        mWordOfMouthImageIV.setImageURI(SGUtils.scaleImageUrl(url, "200"));
    }

}
