/*
 * Feeds a ListView with product detail images. getCount sizes the list, and getView reuses or
 * inflates a row, then has Glide load the URL at that position, rewritten by SGUtils.scaleImageUrl
 * with "700", into the row's ImageView.
 */
package com.evmenex.sg.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.utils.SGUtils;

import java.util.List;

/**
 * ListView adapter for the detail images of a product: one full-width image per URL.
 */
public class ProductPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mPicList;

    public ProductPicAdapter(Context context, List<String> picList) {
        this.mContext = context;
        this.mPicList = picList;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the ListView asks for no rows at all.
        return EmptyUtils.listIsEmpty(mPicList) ? 0 : mPicList.size();
    }

    @Override
    public String getItem(int position) {
        return mPicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_pic, parent, false);
        }
        // The row is the ImageView itself; its tag belongs to Glide.
        ImageView picIV = (ImageView) convertView.findViewById(R.id.mProductPicIV);
        // Loading into a recycled ImageView makes Glide drop the request it started earlier for
        // that view, so an old image does not land on the new row. SOURCE keeps the downloaded
        // original in the disk cache.
        Glide.with(mContext).load(SGUtils.scaleImageUrl(mPicList.get(position), "700")).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(picIV);
        return convertView;
    }
}
