/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them add new ones or, when
 * opened for a result, pick one. initView finds the views and creates the adapter, and bindEvent
 * wires the header, the pull handler and the add row. getData asks the server for the list through
 * success and error callback objects built with this activity. A filled list goes to the adapter,
 * while an empty list or a failure shows an empty page with an add or reload button. Both handlers
 * stop the refresh animation, and returning from any child screen reloads the list.
 */
package com.evmenex.sg.person.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.view.pullrefreshview.SGHeaderView;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.adapter.AddressAdapter;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.utils.RequestCode;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class AddressListActivity extends BaseActivity {
    private RecyclerView mAddressRV;
    private RelativeLayout mAddAddressRL;
    private PtrFrameLayout mPtrFL;
    private SGHeader mHeaderView;

    private AddressAdapter mAdapter;

    /**
     * Opens the list for a result with delete controls hidden. The context must be a BaseActivity,
     * because it is cast to one to call startActivityForResult; the picked address then reaches
     * that caller's onActivityResult.
     */
    public static void newActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("showDelete", false);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    public static void newActivity(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class)
                .putExtra("showDelete", true);
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new AddressHeaderBackListener(this));
        mPtrFL.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        mAddAddressRL.setOnClickListener(new AddressAddClickListener(this));
    }

    /**
     * Starts the edit screen for a result under ADDRESSLIST_ADD, so onActivityResult here reloads
     * the list once that screen closes.
     */
    void onAddClick(View view) {
            EditAddressActivity.newActivity(this, RequestCode.ADDRESSLIST_ADD);
    }

    @Override
    protected void getData() {
        NetworkUtils.getAddressList(new AddressListSuccessCallback(this), new AddressListErrorCallback(this));
    }

    /**
     * An empty list leaves the adapter untouched and shows an empty page whose button leads to
     * adding an address. Otherwise the empty page is hidden and the adapter receives the new list.
     * refreshComplete runs in both branches so that a pull-to-refresh spinner always stops.
     */
    void onAddressesLoaded(List<AddressBean> addressBeans) {
            if (EmptyUtils.listIsEmpty(addressBeans)) {
                mContext.showEmptyPage(
                        R.mipmap.pic_address,
                        R.string.empty_without_address,
                        R.string.empty_btn_go_to_add,
                        DimenTool.dpToPx(mContext, 50));
                this.setOnEmptyBtnClickListener(new AddressEmptyAddClickListener(this));
            } else {
                hideEmptyPage();
                mAdapter.setData(addressBeans);
            }
            mPtrFL.refreshComplete();
    }

    void onEmptyAddClick() {
                    EditAddressActivity.newActivity(this, RequestCode.ADDRESSLIST_ADD);
    }

    /**
     * A failed load covers the content with a reload page and still stops the pull spinner, so the
     * user can retry from either the button or another pull.
     */
    void onAddressesError(BaseBean baseBean) {
            this.showEmptyPage(
                    R.mipmap.pic_load,
                    R.string.empty_without_service,
                    R.string.empty_btn_reload,
                    DimenTool.dpToPx(mContext, 50)
            );
            this.setOnEmptyBtnClickListener(new AddressEmptyReloadClickListener(this));
            mPtrFL.refreshComplete();
    }

    /**
     * Retries the same request that a pull refresh sends.
     */
    void onEmptyReloadClick() {
                getData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_address_list);
        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);
        mPtrFL = (PtrFrameLayout) findViewById(R.id.mPtrFL);
        mAddressRV = (RecyclerView) findViewById(R.id.mAddressRV);
        mAddAddressRL = (RelativeLayout) findViewById(R.id.mAddAddressRL);
        mAddressRV.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // getBooleanExtra falls back to true when the extra is absent. Only the request-code
        // launcher, which puts false, hides the delete controls.
        mAdapter = new AddressAdapter(this, getIntent().getBooleanExtra("showDelete", true));
        mAddressRV.setAdapter(mAdapter);

        // The same header object is both the pull header view and a UI handler, so it draws the
        // pull, release and refresh states itself.
        SGHeaderView header = new SGHeaderView(this);
        mPtrFL.setHeaderView(header);
        mPtrFL.addPtrUIHandler(header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request and result code, a cancelled edit included, so the list is
        // current after any child screen closes.
        super.onActivityResult(requestCode, resultCode, data);
        //跳转新增/编辑界面后刷新列表数据
        getData();
    }

    /**
     * Public way to reload from outside this class; it does the same as a pull refresh.
     */
    public void refreshData() {
        getData();
    }

    /**
     * Returns the chosen address under the key addressBean with RESULT_OK and closes. A caller
     * only receives it when it opened this screen for a result, as the request-code launcher does.
     */
    public void setResult(AddressBean addressBean) {
        Intent intent = new Intent();
        intent.putExtra("addressBean", addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
