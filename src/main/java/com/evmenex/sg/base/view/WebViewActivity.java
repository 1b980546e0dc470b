/*
 * Shows a URL in a JsBridge web view under an SGHeader. The page drives the native side through
 * three registered handlers. SetNavTitle replaces the header title, getIsShare reveals the right
 * share icon, and getShareContent stores the WeChat texts, cover and link. Tapping that icon opens
 * a SimpleShareView whose two buttons pass the stored values to ShareTools. onDestroy stops and
 * destroys the web view.
 */
package com.evmenex.sg.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.utils.ShareTools;
import com.evmenex.sg.widget.SGHeader;
import com.evmenex.sg.widget.SimpleShareView;
import com.zhy.http.okhttp.utils.GsonUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Read in getData from the intent extras written by the newActivity overloads.
     */
    public String link;
    public String title;

    private BridgeWebView mWebViewWV;
    private SGHeader mWebViewTDH;
    private SimpleShareView shareView;

    /**
     * Empty until the page calls getShareContent; a share tapped before that sends these empty
     * strings.
     */
    private String wx_content = "";
    private String pyq_content = "";
    private String share_link = "";
    private String share_cover = "";


    public static void newActivity(Context context,String url){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("link",url);
        context.startActivity(intent);
    }

    /**
     * Without this overload's title extra, getData shows an empty header title.
     */
    public static void newActivity(Context context,String url,String title){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("link",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        mWebViewWV = findViewById(R.id.mWebViewWV);
        mWebViewTDH = findViewById(R.id.mWebViewTDH);
        mWebViewTDH.showRightImg(false);
        setWebView();
    }

    @Override
    protected void getData() {
        link = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");

        if(TextUtils.isEmpty(title)){
            title = "";
        }

        mWebViewTDH.setTitleText(title);

        mWebViewWV.loadUrl(link);
    }

    private void setWebView() {

        // DefaultHandler takes bridge messages sent without a handler name.
        mWebViewWV.setDefaultHandler(new DefaultHandler());
        mWebViewWV.setWebChromeClient(new MyWebChromeClient(this));

        WebSettings webSettings = mWebViewWV.getSettings();
        // Wide viewport plus overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//自适应
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);//开启缩放

        // MIXED_CONTENT_COMPATIBILITY_MODE exists from API 21; it lets a secure page load some
        // insecure subresources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The callback is never answered; null or empty data gives an empty title.
        mWebViewWV.registerHandler("SetNavTitle",(data,callback) -> {
            mWebViewTDH.setTitleText(TextUtils.isEmpty(data) ? "" : data);
        });

        mWebViewWV.registerHandler("getIsShare",(data, callback) -> {
            // Boolean.valueOf is true only for "true" in any letter case; other values leave the
            // icon as it is, and nothing hides it again.
            if(Boolean.valueOf(data)){
                mWebViewTDH.showRightImg(true);
            }
        });

        // Reads four keys from the JSON string the page sends; each later share uses the values
        // stored last.
        mWebViewWV.registerHandler("getShareContent",(data, callback) -> {
            wx_content = GsonUtils.getString(data,"code_weixin");
            pyq_content = GsonUtils.getString(data,"code_weixinFriends");
            share_cover = GsonUtils.getString(data,"url_shareLogo");
            share_link = GsonUtils.getString(data,"url_shareLink");
        });
    }

    @Override
    protected void bindEvent() {

        mWebViewTDH.setOnLeftClickListener(() -> finish());

        mWebViewTDH.setOnRightClickListener(() -> {

            // The first tap builds the share view; every tap, the first included, shows the same
            // instance.
            if(shareView == null){
                shareView = new SimpleShareView(this);

                shareView.setOnShareViewClickListener(new SimpleShareView.OnShareViewClickListener() {
                    @Override
                    public void shareMoment() {
                        // Moment and chat shares differ in the text passed and in the scene.
                        ShareTools.shareToWeChat(WebViewActivity.this,share_link,"",pyq_content,share_cover,true);
                    }

                    @Override
                    public void shareWechat() {
                        ShareTools.shareToWeChat(WebViewActivity.this,share_link,"",wx_content,share_cover,false);
                    }
                });

            }
            shareView.show();

        });


    }

    /**
     * Being static, it holds the activity only through its own field; both overrides just defer to
     * super.
     */
    private static class MyWebChromeClient extends WebChromeClient {

        private final WebViewActivity mActivity;

        public MyWebChromeClient(WebViewActivity activity) {
            mActivity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopping, removing child views and destroying release the web view; nulling the field
        // drops this activity's reference to it.
        mWebViewWV.stopLoading();
        mWebViewWV.removeAllViews();
        mWebViewWV.destroy();
        mWebViewWV = null;
    }


}
