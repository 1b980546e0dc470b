/*
 * Lists the user's collected products with pull-to-refresh and load-more paging, and offers a
 * share sheet for each product. initView finds the views, and bindEvent then picks a one-column
 * list for dealers or a two-column grid for everyone else and creates the adapter. initView must
 * therefore run before bindEvent, and the adapter must exist before any response arrives. getData
 * and a pull fetch page 1, load-more fetches the next page, and mPageNum tracks which page comes
 * next. showShare builds a product link, with the user id attached for dealers, and hands it to
 * the chosen channel; onBackPressed closes open share panels before leaving.
 */
package com.evmenex.sg.person.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.view.LoadMoreRecyclerView;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentGridLayoutManager;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.base.bl.TabSwitchEvent;
import com.evmenex.sg.callback.INetworkListener;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.person.adapter.CollectionAdapter;
import com.evmenex.sg.person.bean.CollectionBean;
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

import org.greenrobot.eventbus.EventBus;

public class CollectionActivity extends BaseActivity {

    private SGHeader mCollectionHeader;
    private LoadMoreRecyclerView mCollectionRV;
    private PtrFrameLayout mPtrFL;

    private CollectionAdapter mAdapter;

    /**
     * Page number that the next load-more request sends. It is 1 before any success, becomes 2
     * after a non-empty first page, and then rises by one with each load-more reply.
     */
    private int mPageNum = 1;

    public static void newActivity(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        mCollectionHeader.setOnLeftClickListener(new CollectionHeaderBackListener(this));
        // Chosen once from mEnv.isDealer at bind time, and the divider decoration is only added to
        // the grid.
        if (mEnv.isDealer) {
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false);
            mCollectionRV.setLayoutManager(wrapContentLinearLayoutManager);
        } else {
            WrapContentGridLayoutManager wrapContentGridLayoutManager = new WrapContentGridLayoutManager(this, 2);
            mCollectionRV.setLayoutManager(wrapContentGridLayoutManager);
            mCollectionRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0xfff3f3f3).sizeResId(R.dimen.divider_l).build());
        }
        mAdapter = new CollectionAdapter(this);
        mCollectionRV.setAdapter(mAdapter);
        mCollectionRV.setLoadMoreDataListener(new CollectionLoadMoreListener(this));
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataFromNet(true);
            }
        });
    }

    void onLoadMore() {
            getDataFromNet(false);
    }

    /**
     * Trace: a pull sends pageNum 1, and a non-empty reply sets mPageNum to 2. The next load-more
     * then sends 2, and its successful reply makes the value 3. A failed load-more leaves mPageNum
     * unchanged, so the same page is requested again. isFirstPage is read inside the listener, so
     * it must stay effectively final.
     */
    private void getDataFromNet(boolean isFirstPage) {
        if (isFirstPage) {
            mPageNum = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageNum));
        InternetBridge.sendPost(UrlConstants.PRODUCT_COLLECTION_LIST, CollectionBean.class, params, new INetworkListener<CollectionBean>() {
            @Override
            public void netError() {
                // Releases both the load-more footer and the pull header. Only a first-page
                // failure replaces the screen with a reload page; a failed load-more keeps the
                // items already shown.
                mCollectionRV.loadComplete();
                mPtrFL.refreshComplete();
                if (isFirstPage) {
                    showEmptyPage(R.mipmap.pic_load, R.string.empty_without_service, R.string.empty_btn_reload, DimenTool.dpToPx(mContext, 50));
                    setOnEmptyBtnClickListener(new CollectionEmptyReloadClickListener(CollectionActivity.this));
                }
            }

            @Override
            public void requestCompleted(CollectionBean collectionBean) {
                if (isFirstPage) {
                    if (EmptyUtils.listIsEmpty(collectionBean.data)) {
                        //空页面
                        mContext.showEmptyPage(R.mipmap.pic_collect, R.string.empty_without_collection,
                                R.string.empty_btn_go_to_see, DimenTool.dpToPx(mContext, 50));
                        // The button posts a switch to the home tab and then closes this screen.
                        setOnEmptyBtnClickListener(new CollectionEmptyGoSeeClickListener(CollectionActivity.this));
                        // An empty first page returns before loadComplete is called on the list,
                        // so only the pull header is released and mPageNum stays at 1.
                        mPtrFL.refreshComplete();
                        return;
                    }
                    mPageNum = 2;
                    mAdapter.setData(collectionBean.data);
                } else {
                    // This advances even when collectionBean.data is empty.
                    mPageNum += 1;
                    mAdapter.addData(collectionBean.data);
                }
                mCollectionRV.loadComplete();
                mPtrFL.refreshComplete();
            }

            @Override
            public void requestError(BaseBean baseBean) {
                mCollectionRV.loadComplete();
                mPtrFL.refreshComplete();
            }
        });
    }

    void onEmptyGoSeeClick() {
                            EventBus.getDefault().post(new TabSwitchEvent(TabSwitchEvent.TAB_HOME));
                            finish();
    }

    @Override
    protected void getData() {
        getDataFromNet(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_collection);
        mCollectionRV = (LoadMoreRecyclerView) findViewById(R.id.mCollectionRV);
        mCollectionHeader = (SGHeader) findViewById(R.id.mCollectionHeader);
        mPtrFL = (PtrFrameLayout) findViewById(R.id.mCollectionPtrFL);

        SGHeaderView header = new SGHeaderView(this);
        mPtrFL.setHeaderView(header);
        mPtrFL.addPtrUIHandler(header);
    }

    /**
     * The image popup is opened from the share view's code option, so it is checked first. Each
     * back press closes one layer, and the screen finishes only when neither panel is showing.
     */
    @Override
    public void onBackPressed() {
        //处理系统的返回键
        if (mShareImagePop != null && mShareImagePop.isShowing()) {
            mShareImagePop.hide();
        } else if (mShareView != null && mShareView.isShowing()) {
            mShareView.hide();
        } else {
            finish();
        }
    }

    /**
     * Both panels are created on first use and reused afterwards. They stay null until then, hence
     * the null checks in onBackPressed.
     */
    private ShareView mShareView;
    private ShareImagePop mShareImagePop;

    /**
     * Reuses one ShareView and only updates its title with the earnings text. A new listener is
     * set on every call, so each channel shares the latest product's link and texts.
     */
    public void showShare(int id, String money, final String productName, String shareCover, String currentPrice, String discount, String wxShare, String pyqShare, String qqShare, String qzoneShare) {
        final String shareEarnMoney = StringResUtils.getShareEarnMoney(money);
        if (mShareView == null) {
            mShareView = new ShareView(CollectionActivity.this, shareEarnMoney, mEnv.isDealer);
        } else {
            mShareView.setTitle(shareEarnMoney);
        }
        // Dealers get their userId as a sharerIds query parameter: id 42 yields SG_PRODUCT_SHARE
        // followed by 42?sharerIds= and the userId. Everyone else gets SG_PRODUCT_SHARE followed
        // by 42 alone.
        final String shareUrl = mEnv.isDealer ? UrlConstants.SG_PRODUCT_SHARE + id + "?sharerIds=" + mEnv.userId : UrlConstants.SG_PRODUCT_SHARE + id;
        mShareView.show();
        mShareView.setOnShareViewClickListener(new ShareView.OnShareViewClickListener() {
            @Override
            public void shareWechat() {
                // The final argument is false here and true in shareMoment. Apart from the share
                // text passed, that flag is the only difference between the two WeChat calls.
                ShareTools.shareToWeChat(CollectionActivity.this, shareUrl, productName, wxShare, shareCover, false);
            }

            @Override
            public void shareMoment() {
                ShareTools.shareToWeChat(CollectionActivity.this, shareUrl, productName, pyqShare, shareCover, true);
            }

            @Override
            public void shareQQ() {
                ShareTools.shareToQQ(CollectionActivity.this, shareUrl, productName, qqShare, shareCover, null);
            }

            @Override
            public void shareQZone() {
                ShareTools.shareToQQZone(CollectionActivity.this, shareUrl, productName, qzoneShare, shareCover, null);
            }

            @Override
            public void shareSina() {

            }

            @Override
            public void shareCode() {
                // The popup is anchored to the window's content root. When it already exists, it
                // is refilled with the current product's cover, name, prices and link instead of
                // being rebuilt.
                if (mShareImagePop == null) {
                    mShareImagePop = new ShareImagePop(CollectionActivity.this, findViewById(android.R.id.content), shareCover, productName, currentPrice, discount, shareUrl);
                } else {
                    mShareImagePop.setView(shareCover, productName, currentPrice, discount, shareUrl);
                }
                mShareImagePop.show();
            }

            @Override
            public void copyLink() {
                // Uses the android.content ClipboardManager, whose setText places the plain share
                // URL on the clipboard before the confirmation toast appears.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareUrl);
                ToastUtils.info(mContext, mContext.getString(R.string.toast_copy_success));
            }
        });
    }
}
