/*
 * Shows a centered popup card for a product, with its picture, name, price, discount line and a QR
 * code of the share link, and saves that card as an image. The constructor inflates the card,
 * fills it through setView and creates a 325 by 500 dp PopupWindow. show dims the activity window
 * and displays the popup. One second later it captures the logo section and the card, stacks them,
 * writes a JPG, requests a media scan and shows a toast. After another second it hides the popup;
 * tapping the card also hides it.
 */
package com.evmenex.sg.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmenex.api.utils.DimenTool;
import com.evmenex.sg.R;
import com.evmenex.sg.utils.FilePath;
import com.evmenex.sg.utils.QRCodeUtils;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;

/**
 * 内容：分享导购图片
 */

public class ShareImagePop {

    private Activity mActivity;

    private PopupWindow mPopupWindow;

    private View mPopupWindowView;

    private View mPopupRootView;

    private RelativeLayout mShareImgLogo;

    private SimpleDraweeView mShareImageIV;

    private TextView mShareImageNameTV;

    private TextView mShareImagePriceTV;

    private TextView mShareImageDiscountTV;

    private ImageView mShareImageCodeIV;

    /**
     * popupRootView is the anchor for showAtLocation and the view whose message queue runs show's
     * delayed steps.
     */
    public ShareImagePop(Activity activity, View popupRootView, String imageUrl, String goodName, String goodPrice, String discount, String shareUrl) {
        mActivity = activity;
        mPopupRootView = popupRootView;
        init(imageUrl, goodName, goodPrice, discount, shareUrl);
    }

    /**
     * 拼接两个Bitmap
     *
     * @param first
     * @param second
     */
    private Bitmap addBitmap(Bitmap first, Bitmap second) {
        // For example, a 300x100 logo over a 280x400 card gives a 300x500 bitmap with the card
        // drawn from y = 100. The 20px strip beside the narrower card stays transparent, because a
        // new ARGB_8888 bitmap starts clear.
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return bitmap;
    }

    /**
     * 界面初始化
     */
    private void init(String imageUrl, String goodName, String goodPrice, String discount, String shareUrl) {
        mPopupWindowView = View.inflate(mActivity, R.layout.layout_share_img, null);

        mShareImgLogo = (RelativeLayout) mPopupWindowView.findViewById(R.id.mShareImgLogo);
        mShareImageIV = (SimpleDraweeView) mPopupWindowView.findViewById(R.id.mShareImageIV);
        mShareImageNameTV = (TextView) mPopupWindowView.findViewById(R.id.mShareImageNameTV);
        mShareImagePriceTV = (TextView) mPopupWindowView.findViewById(R.id.mShareImagePriceTV);
        mShareImageDiscountTV = (TextView) mPopupWindowView.findViewById(R.id.mShareImageDiscountTV);
        mShareImageCodeIV = (ImageView) mPopupWindowView.findViewById(R.id.mShareImageCodeIV);

        //设置内容
        setView(imageUrl, goodName, goodPrice, discount, shareUrl);

        mPopupWindow = new PopupWindow(mPopupWindowView, DimenTool.dpToPx(mActivity, 325), DimenTool.dpToPx(mActivity, 500));
        mPopupWindow.setOutsideTouchable(false);

        mPopupWindowView.setOnClickListener(new ShareImagePopContentClickListener(this));
    }

    void onContentClick(View view) {
            hide();
    }

    /**
     * 把布局变成一个Bitmap
     *
     * @param view
     * @return
     */
    private Bitmap loadBitmapFromView(View view, int color) {
        // Uses the view's current size, so the view must already be laid out; Bitmap.createBitmap
        // throws on a zero width or height. The fill color paints behind whatever the view leaves
        // transparent.
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(color);
        // Lays the view out at the origin so it draws from the bitmap's top-left corner.
        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    /**
     * 保存View
     *
     * @param view
     */

    private void saveView(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        mShareImgLogo.setDrawingCacheEnabled(true);
        mShareImgLogo.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mShareImgLogo.setDrawingCacheBackgroundColor(0xfff3f3f3);

        // The card is filled white and the logo section light grey, so transparent areas of each
        // get a solid background in the saved picture.
        Bitmap imgCode = loadBitmapFromView(view, Color.WHITE);
        Bitmap imgLogo = loadBitmapFromView(mShareImgLogo, 0xfff3f3f3);
        Bitmap imgBitmap = addBitmap(imgLogo, imgCode);
        // The millisecond timestamp keeps file names distinct between saves.
        String fileName = "td_" + System.currentTimeMillis() + ".jpg";
        SGUtils.saveBitmap(imgBitmap, FilePath.IMAGE_PATH, fileName);

        // The three bitmaps are not used after saving, so their pixel memory is released at once.
        imgCode.recycle();
        imgLogo.recycle();
        imgBitmap.recycle();

        // The broadcast tells the media scanner about the new file so it can appear in the
        // gallery.
        Uri data = Uri.parse("file://" + FilePath.IMAGE_PATH + fileName);
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
        mShareImgLogo.destroyDrawingCache();
        view.destroyDrawingCache();
    }

    /**
     * 隐藏视图
     */
    public void hide() {
        // Acts only while the popup is showing, so repeated calls, such as a tap during the timed
        // hide, do nothing further. Alpha goes back to 1 to undo show's dimming.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            WindowManager.LayoutParams windowParams = mActivity.getWindow().getAttributes();
            windowParams.alpha = 1f;
            mActivity.getWindow().setAttributes(windowParams);
            mPopupWindow.dismiss();
        }
    }

    /**
     * 当前窗口是否显示
     */
    public boolean isShowing() {
        // mPopupWindow is created in the constructor, so this can be called at any time after
        // construction.
        return mPopupWindow.isShowing();
    }

    /**
     * 设置和更新控件
     *
     * @param imageUrl
     * @param goodName
     * @param goodPrice
     * @param discount
     * @param shareUrl
     */
    public void setView(String imageUrl, String goodName, String goodPrice, String discount, String shareUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The URL goes through SGUtils.scaleImageUrl with "500" before loading; a null or
            // empty URL leaves the current picture.
            mShareImageIV.setImageURI(Uri.parse(SGUtils.scaleImageUrl(imageUrl, "500")));
        }
        mShareImageNameTV.setText(goodName);

        //价格
        String priceStr = mActivity.getResources().getString(R.string.$) + goodPrice;
        // For example, a prefix character plus "99" gives a three-character string whose first
        // character is drawn at 10sp while the rest keep the view's size. The span covers index 0
        // only, so the resource prefix is assumed to be one character.
        int smallTextSize = DimenTool.spToPx(mActivity, 10);
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
        TextAppearanceSpan span = new TextAppearanceSpan(null, 0, smallTextSize, null, null);
        ssb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mShareImagePriceTV.setText(ssb);

        mShareImageDiscountTV.setText(StringResUtils.getShareDiscount(discount));

        //分享链接二维码
        Bitmap qrBitmap = QRCodeUtils.createQRCode(shareUrl, DimenTool.dpToPx(mActivity, 125));
        // The QR code encodes shareUrl at a side length of 125dp converted to pixels.
        mShareImageCodeIV.setImageBitmap(qrBitmap);
    }

    /**
     * 显示视图
     */
    public void show() {
        // Posting runs the work later on the root view's message queue rather than inside the
        // caller.
        mPopupRootView.post(new Runnable() {
            @Override
            public void run() {

                ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
                mPopupWindow.setBackgroundDrawable(cd);

                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                // Dims the whole activity window to 40% opacity while the popup shows; hide sets
                // it back to 1.
                params.alpha = 0.4f;
                mActivity.getWindow().setAttributes(params);

                //居中显示
                mPopupWindow.showAtLocation(mPopupRootView, Gravity.CENTER, 0, 0);

                // The one-second delay runs the capture after the popup has been shown, so the
                // card has a non-zero size for loadBitmapFromView.
                mPopupRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveView(mPopupWindowView);

                        ToastUtils.toast(R.string.share_save_img);

                        // The popup stays visible for one more second after the toast before it
                        // closes.
                        mPopupRootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hide();
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        });
    }
}
