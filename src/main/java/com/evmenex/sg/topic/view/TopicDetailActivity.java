/*
 * Shows one topic: a pull-to-refresh list built by TopicDetailAdapter, a paged product feed
 * fetched by theme id, and share dialogs for a single product. bindEvent needs the views and
 * adapter that initView creates, and getData then loads page 1. getDataFromNet keeps the page
 * counter and either replaces or appends data, depending on whether page 1 was asked for. The
 * dealer flag in mEnv picks a one-column list or a two-column grid and changes the share URL.
 * After a login, onResume rebuilds the layout and reloads the page.
 */
package com.evmenex.sg.topic.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentGridLayoutManager;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.callback.INetworkListener;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.topic.adapter.TopicDetailAdapter;
import com.evmenex.sg.topic.bean.TopicDetailBean;
import com.evmenex.sg.utils.ShareTools;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.evmenex.sg.widget.SGHeader;
import com.evmenex.sg.widget.ShareImagePop;
import com.evmenex.sg.widget.ShareView;
import com.zhy.http.okhttp.bean.BaseBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailActivity extends BaseActivity {

    private SGHeader mTopicDetailHeader;
    private PtrFrameLayout mPtrFL;
    private LoadMoreRecyclerView mTopicDetailRV;
    /**
     * mThemeId is -1 when the intent had no extra; mPageNum is the next page to request and starts
     * at 1.
     */
    private int mThemeId, mPageNum = 1;
    private TopicDetailAdapter mAdapter;
    /**
     * Set from the latest first-page response. The WeChat share actions do nothing while it is
     * still null.
     */
    private TopicDetailBean.ThemeDataBean detailBean;
    private HorizontalDividerItemDecoration itemDecoration;
    private ShareImagePop mShareImagePop;
    private ShareView mShareView;

    @Override
    protected void bindEvent() {
        mTopicDetailHeader.setOnLeftClickListener(() -> {
            finish();
        });
        setRecyclerViewLayout();
        mTopicDetailRV.setAdapter(mAdapter);
        // Pull-down restarts from page 1; scrolling to the end asks for the page held in mPageNum.
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataFromNet(true);
            }
        });
        mTopicDetailRV.setLoadMoreDataListener(()->{
            getDataFromNet(false);
        });
    }

    @Override
    protected void getData() {
        // The initial load is the same first-page request that a pull-to-refresh makes.
        getDataFromNet(true);
    }

    /**
     * Does nothing when the panel was never created or is not showing.
     */
    public void hideShare() {
        if (mShareView != null && mShareView.isShowing()) {
            mShareView.hide();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_topic_detail);
        mThemeId = getIntent().getIntExtra("themeId", -1);
        mPtrFL = (PtrFrameLayout) findViewById(R.id.mTopicDetailPFL);
        mTopicDetailRV = (LoadMoreRecyclerView) findViewById(R.id.mTopicDetailRV);
        mTopicDetailHeader = (SGHeader) findViewById(R.id.mTopicDetailHeader);

        mAdapter = new TopicDetailAdapter(this);

        // The same header view is both drawn and registered for pull-state changes, so it can
        // follow the drag.
        SGHeaderView view = new SGHeaderView(this);
        mPtrFL.setHeaderView(view);
        mPtrFL.addPtrUIHandler(view);
    }

    /**
     * The theme id travels as the "themeId" extra, which initView reads back with -1 as its
     * default.
     */
    public static void newActivity(Context context, int themeId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("themeId", themeId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay first (the share image, then the share panel), and only
        // then the screen.
        if (mShareImagePop != null && mShareImagePop.isShowing()) {
            mShareImagePop.hide();
        } else if (mShareView != null && mShareView.isShowing()) {
            mShareView.hide();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login may change the dealer flag, which both the layout and the product view types
        // depend on. So the layout is rebuilt and page 1 reloaded before the flag is cleared and
        // saved, and a later resume does not reload again.
        if (mEnv.isFromLogin) {
            setRecyclerViewLayout();
            getDataFromNet(true);
            mEnv.isFromLogin = false;
            mEnv.updateEntry("isFromLogin", this);
            mEnv.refresh(this);
        }
    }

    private void getDataFromNet(boolean isFirstPage) {

        if (isFirstPage) {
            // A refresh restarts paging, so the request below carries pageNum 1.
            mPageNum = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("themeId", String.valueOf(mThemeId));
        map.put("pageNum", String.valueOf(mPageNum));
        InternetBridge.sendPost(UrlConstants.TOPIC_DETAIL, TopicDetailBean.class, map, new INetworkListener<TopicDetailBean>() {

            @Override
            public void netError() {
                // Both indicators are ended whichever kind of request was running, so no spinner
                // stays on after a failure.
                mTopicDetailRV.loadComplete();
                mPtrFL.refreshComplete();
            }

            @Override
            public void requestCompleted(TopicDetailBean bean) {
                if (isFirstPage) {
                    detailBean = bean.data;
                    // The first page replaces the header texts and the list; detailBean keeps the
                    // theme for the share checks.
                    mAdapter.setData(bean.data.title, bean.data.subTitle,bean.data.detailCover, bean.data.description, bean.data.tabProducts);
                    // The header title keeps its previous text when the theme name is empty.
                    if (!TextUtils.isEmpty(bean.data.name)) {
                        mTopicDetailHeader.setTitleText(bean.data.name);
                    }
                } else {
                    // Later pages only append products; the header texts stay as page 1 set them.
                    mAdapter.addData(bean.data.tabProducts);
                }

                // Advanced only on success; page 1 always leads to page 2, even when it came twice
                // (after a login). netError and requestError leave it, so load-more retries it.
                mPageNum = isFirstPage ? 2 : mPageNum + 1;
                mTopicDetailRV.loadComplete();
                mPtrFL.refreshComplete();
            }

            @Override
            public void requestError(BaseBean baseRespBean) {
                mTopicDetailRV.loadComplete();
                mPtrFL.refreshComplete();
            }
        });
    }

    private void setRecyclerViewLayout() {
        // Dealers get one column. The grid's two columns, and the adapter's even/odd padding,
        // apply only to non-dealers.
        if (mEnv.isDealer) {
            if (itemDecoration != null) {
                mTopicDetailRV.removeItemDecoration(itemDecoration);
                mTopicDetailRV.removeAllViews();
            }
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mTopicDetailRV.setLayoutManager(layoutManager);
        } else {
            WrapContentGridLayoutManager mLayoutManager = new WrapContentGridLayoutManager(this, 2);
            mTopicDetailRV.setLayoutManager(mLayoutManager);
            // Positions 0 and 1 (cover and explanation) fill both spans, and each product takes
            // one, so position 2 starts the left column and position 3 the right.
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || position == 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    public void showShare(int productId, boolean isDistribution, String commissionedMoney, String title, String cover, String salePrice,
                          String powderPrice, String wechat, String blog, String qq, String qqZone) {

        // The panel title is the commission text built from commissionedMoney.
        String shareMoneyTitle = StringResUtils.getShareEarnMoney(commissionedMoney);

        // One ShareView is made lazily and reused; later calls only update its title.
        if (mShareView == null) {
            mShareView = new ShareView(this, shareMoneyTitle, mEnv.isDealer);
        } else {
            mShareView.setTitle(shareMoneyTitle);
        }

        String shareUrl;

        // Dealer links carry the user's id as sharerIds. For example, product 42 gives
        // SG_PRODUCT_SHARE + "42?sharerIds=" + userId, while a non-dealer gets SG_PRODUCT_SHARE +
        // "42".
        if (mEnv.isDealer) {
            shareUrl = UrlConstants.SG_PRODUCT_SHARE + productId + "?sharerIds=" + mEnv.userId;
        } else {
            shareUrl = UrlConstants.SG_PRODUCT_SHARE + productId;
        }

        mShareView.show();
        final String finalUrl = shareUrl;
        // The listener is replaced on each call, so every action uses this call's URL, title,
        // cover and texts.
        mShareView.setOnShareViewClickListener(new ShareView.OnShareViewClickListener() {
            @Override
            public void shareWechat() {
                if (detailBean == null) {
                    return;
                }
                ShareTools.shareToWeChat(TopicDetailActivity.this, finalUrl, title, wechat, cover, false);
            }

            @Override
            public void shareMoment() {
                if (detailBean == null) {
                    return;
                }
                // The moment share passes the blog text with a last argument of true, where the
                // friend share passes the wechat text and false.
                ShareTools.shareToWeChat(TopicDetailActivity.this, finalUrl, title, blog, cover, true);
            }

            @Override
            public void shareQQ() {
                ShareTools.shareToQQ(TopicDetailActivity.this, finalUrl, title, qq, cover, null);
            }

            @Override
            public void shareQZone() {
                ShareTools.shareToQQZone(TopicDetailActivity.this, finalUrl, title, qqZone, cover, null);
            }

            @Override
            public void shareSina() {

            }

            @Override
            public void copyLink() {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The bare share URL is what gets copied, including the sharer id for dealers.
                cm.setText(finalUrl);
                ToastUtils.info(mContext, mContext.getString(R.string.toast_copy_success));
            }

            @Override
            public void shareCode() {
                // The share-image popup is built once, anchored to the content root, and refreshed
                // with this product's data on later uses.
                if (mShareImagePop == null) {
                    mShareImagePop = new ShareImagePop(TopicDetailActivity.this, findViewById(android.R.id.content), cover, title, salePrice, powderPrice, finalUrl);
                } else {
                    mShareImagePop.setView(cover, title, salePrice, powderPrice, finalUrl);
                }
                mShareImagePop.show();
            }
        });
    }
}
