/*
 * Shows one image row of a topic detail list: setData passes the raw image address through SGUtils
 * and has Glide load the result into the single image view.
 */
package com.evmenex.sg.topic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmenex.sg.R;
import com.evmenex.sg.utils.SGUtils;

public class TopicDetailImageVH extends RecyclerView.ViewHolder {

    private ImageView mTopicDetailIV;

    public TopicDetailImageVH(View itemView) {
        super(itemView);

        mTopicDetailIV = (ImageView) itemView.findViewById(R.id.mTopicDetailIV);
    }

    /**
     * The fixed argument "700" goes to scaleImageUrl as given, and Glide is tied to the row's own
     * context.
     */
    public void setData(String detailImgUrl){

        //处理图片url
        String scaleUrl = SGUtils.scaleImageUrl(detailImgUrl, "700");

        //传入imageView
        Glide.with(itemView.getContext())
                .load(scaleUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //缓存原图
                .into(mTopicDetailIV);
    }
}
