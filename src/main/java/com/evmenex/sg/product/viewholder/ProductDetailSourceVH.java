/*
 * Binds a word-of-mouth post: the author's avatar and nickname, the text content, a horizontal
 * strip of its images, and actions that copy the text, save the images and share. The constructor
 * builds the image strip once, with one reusable ProductDetailSourceImageAdapter and a spacing
 * decoration, so setData only pushes new images into that adapter. The copy and share actions cast
 * the context to ProductDetailActivity, so the holder must be created inside that activity.
 */
package com.evmenex.sg.product.viewholder;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.product.adapter.ProductDetailSourceImageAdapter;
import com.evmenex.sg.product.bean.ProductDetailSourceBean;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.utils.FilePath;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.ToastUtils;

public class ProductDetailSourceVH extends RecyclerView.ViewHolder {
    private SimpleDraweeView mWordOfMouthIV;
    private TextView mWordOfMouthUserNameTV;
    private TextView mWordOfMouthContentTV;
    private RecyclerView mWordOfMouthRV;
    private ProductDetailSourceImageAdapter mAdapter;

    private TextView mSourceCopyTV;
    private TextView mSourceSaveImgTV;
    private TextView mSourceShareTV;

    private Context mContext;
    public ProductDetailSourceVH(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        mWordOfMouthIV = itemView.findViewById(R.id.mWordOfMouthIV);
        mWordOfMouthUserNameTV = itemView.findViewById(R.id.mWordOfMouthUserNameTV);
        mWordOfMouthContentTV = itemView.findViewById(R.id.mWordOfMouthContentTV);
        mWordOfMouthRV = itemView.findViewById(R.id.mWordOfMouthRV);

        mSourceCopyTV = itemView.findViewById(R.id.mSourceCopyTV);
        mSourceSaveImgTV = itemView.findViewById(R.id.mSourceSaveImgTV);
        mSourceShareTV = itemView.findViewById(R.id.mSourceShareTV);

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                new WrapContentLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mWordOfMouthRV.setLayoutManager(wrapContentLinearLayoutManager);
        mWordOfMouthRV.addItemDecoration(new SourceItemDecoration());
        mAdapter = new ProductDetailSourceImageAdapter(itemView.getContext());
        mWordOfMouthRV.setAdapter(mAdapter);
    }

    public void setData(ProductDetailSourceBean.DataBean.ShowBean showBean){
        // The avatar and nickname are updated only when both the post and its user are present;
        // otherwise these views keep what they showed before.
        if(showBean != null&&showBean.getUserVO() != null){
            String headpic;
            headpic = SGUtils.scaleImageUrl(showBean.getUserVO().getHeadpic(), "400");
            mWordOfMouthIV.setImageURI(Uri.parse(headpic));
            mWordOfMouthUserNameTV.setText(showBean.getUserVO().getNickname());
        }
        mWordOfMouthContentTV.setText(showBean.getContent());
        mAdapter.setData(showBean.getImages());
        // Listeners are reassigned on every bind and capture this showBean, so each action works
        // on the post currently shown.
        mSourceCopyTV.setOnClickListener(view -> {
            // 获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 把文本内容复制到剪贴板
            clipboard.setText(showBean.getContent());
            ToastUtils.info((ProductDetailActivity) mContext, mContext.getString(R.string.toast_copy_success));
        });
        mSourceSaveImgTV.setOnClickListener(view -> {
            // Each image is downloaded into FilePath.IMAGE_PATH under a name built from the
            // current time plus its index.
            for (int i = 0; i < showBean.getImages().size(); i++) {
                // The addition is numeric and happens before the string join: at 1000 ms with i =
                // 2 the name is "1002.jpg". Because the clock never goes backwards, the images
                // saved by one tap get distinct names.
                String fileName = System.currentTimeMillis() + i + ".jpg";
                String imageUrl = showBean.getImages().get(i).getUrl();
                SGUtils.downloadImage(mContext, imageUrl, FilePath.IMAGE_PATH, fileName);
            }
        });
        mSourceShareTV.setOnClickListener(view -> ((ProductDetailActivity)itemView.getContext()).showShareContent());
    }

    /**
     * Item decoration that spaces out the horizontal image strip; it reads mContext from the
     * enclosing holder for the dp conversion.
     */
    private class SourceItemDecoration extends RecyclerView.ItemDecoration {

        public SourceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Each image gets 10 dp of space on its right edge and none elsewhere, converted to
            // pixels with DimenTool.dpToPx.
            outRect.set(0, 0, DimenTool.dpToPx(mContext, 10), 0);
        }
    }

}
