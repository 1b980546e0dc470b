/*
 * Shows the order confirmation page for the products, counts and sharers passed in, then creates
 * the order and starts payment. getData sends the three lists to orderInsure. onInsureLoaded fills
 * the adapter and builds the shared params map, the total and the default address id. The pay
 * button runs addOrder, which needs a positive address id and, for foreign orders, a name and ID
 * card. On success, onOrdersSubmitted requests pay info for the new order ids, and
 * onPayInfoReceived starts the WeChat or Alipay flow. Payment outcomes come back through
 * paySuccess or onPayResultEvent.
 */
package com.evmenex.sg.shopping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.utils.PhoneUtils;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.alipay.PayResult;
import com.evmenex.sg.base.BaseActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.view.AddressListActivity;
import com.evmenex.sg.shopping.adapter.OrderInsureAdapter;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.shopping.bean.OrderInfoBean;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;
import com.evmenex.sg.shopping.bean.WXPayBean;
import com.evmenex.sg.shopping.bl.PayResultEvent;
import com.evmenex.sg.shopping.bl.ShoppingCartRefreshEvent;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.PayUtils;
import com.evmenex.sg.utils.RegardsUtils;
import com.evmenex.sg.utils.RequestCode;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.widget.SGHeader;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单确认页面
 */

public class OrderInsureActivity extends BaseActivity {
    private SGHeader mHeaderView;
    private RecyclerView mContentRV;
    private TextView mOrderValueTV;
    private RelativeLayout mPayRL;
    private RelativeLayout mUserInfoBgRL;
    private EditText mUserNameET;
    private EditText mUserIdCardET;
    private TextView mCancelTV;
    private TextView mSureTV;
    private TextView mPayTV;

    private OrderInsureAdapter mAdapter;

    private ArrayList<Integer> productIds;
    private ArrayList<Integer> buyCounts;
    private ArrayList<Integer> shareIds;

    /**
     * Request body for order creation. createRequestParams fills the product lists, and addOrder
     * adds the address and, for foreign orders, name and identity; getData and toPay use their own
     * local maps instead.
     */
    private Map<String,Object> params = new HashMap<>();
    /**
     * Sum of every order's totalFee plus postage, added up in createRequestParams and shown in
     * mOrderValueTV.
     */
    private double totalPay = 0;
    /**
     * Stays 0 until a default address or a picked address supplies one; addOrder refuses to submit
     * while it is 0 or less.
     */
    private int addressId;
    private String mUserName;
    private String mIdCard;
    /**
     * Copied from the loaded bean's foreign flag; when true, addOrder requires the name and ID
     * card entered in the ID dialog.
     */
    private boolean hasForeign = false;
    /**
     * Set only through changePayType; onPayInfoReceived picks the WeChat or Alipay branch from it.
     */
    private String mPayType;

    /**
     * Overlay made visible while an order is being created and paid for, and hidden again on a
     * submit error, a pay-info error or when pay info arrives.
     */
    private View mView;

    /**
     * One background thread for the blocking Alipay call, created in initView, so payments started
     * from this page run one at a time.
     */
    private ExecutorService executors;

    /**
     * @param context 上下文
     * @param productIds 商品id
     * @param buyCounts 购买数量
     * @param shareIds 分享者id
     */
    public static void newActivity(Context context , ArrayList<Integer> productIds,ArrayList<Integer>buyCounts,ArrayList<Integer>shareIds){
        Intent intent = new Intent(context, OrderInsureActivity.class);
        // The three lists are read back in getData under these same keys; the sharer list is
        // stored as "sharerIds".
        intent.putIntegerArrayListExtra("productIds",productIds);
        intent.putIntegerArrayListExtra("buyCounts",buyCounts);
        intent.putIntegerArrayListExtra("sharerIds",shareIds);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_insure);
        // Registered here and unregistered in onDestroy, so onPayResultEvent receives events only
        // while this page exists.
        EventBus.getDefault().register(this);

        mView = findViewById(R.id.mView);
        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);
        mContentRV = (RecyclerView) findViewById(R.id.mContentRV);
        mOrderValueTV = (TextView) findViewById(R.id.mOrderValueTV);
        mPayRL = (RelativeLayout) findViewById(R.id.mPayRL);
        mUserInfoBgRL = (RelativeLayout) findViewById(R.id.mUserInfoBgRL);
        mUserNameET = (EditText) findViewById(R.id.mUserNameET);
        mUserIdCardET = (EditText) findViewById(R.id.mUserIdCardET);
        mCancelTV = (TextView) findViewById(R.id.mCancelTV);
        mSureTV = (TextView) findViewById(R.id.mSureTV);
        mPayTV = (TextView) findViewById(R.id.mPayTV);

        mContentRV.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mContentRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0xfff3f3f3).sizeResId(R.dimen.margin_m).build());
        mAdapter = new OrderInsureAdapter(this);
        mContentRV.setAdapter(mAdapter);

        executors = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void getData() {
        productIds = getIntent().getIntegerArrayListExtra("productIds");
        buyCounts = getIntent().getIntegerArrayListExtra("buyCounts");
        shareIds = getIntent().getIntegerArrayListExtra("sharerIds");

        // A local map separate from the params field, so this preview request adds nothing to the
        // later order-creation body.
        Map<String,Object> params = new HashMap<>();
        params.put("productIds",productIds);
        params.put("buyCounts",buyCounts);
        params.put("sharerIds",shareIds);
        NetworkUtils.orderInsure(params, new OrderInsureLoadedListener(this), new OrderInsureLoadErrorListener(this));
    }

    void onInsureLoaded(OrderInsureResultBean.OrderInsureBean bean) {
            // Set before the null check because getProductNum returns 0 for a null bean.
            mPayTV.setText(StringResUtils.getPayProductCount(getProductNum(bean)));
            if(null != bean){
                mAdapter.setData(bean);
                createRequestParams(bean);
            }
    }

    /**
     * Any failure to load the confirmation data closes the page.
     */
    void onLoadError(BaseBean baseBean) {
        finish();
    }


    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new OrderInsureBackListener(this));

        mUserInfoBgRL.setOnClickListener(new OrderInsureIdBackgroundClickListener(this));

        mCancelTV.setOnClickListener(new OrderInsureIdCancelClickListener(this));

        mSureTV.setOnClickListener(new OrderInsureIdConfirmClickListener(this));

        mPayRL.setOnClickListener(new OrderInsurePayClickListener(this));
    }

    void onBackClick() {
                finish();
    }

    void onIdBackgroundClick(View v) {
                mUserInfoBgRL.setVisibility(View.GONE);
    }

    void onIdCancelClick(View v) {
                mUserInfoBgRL.setVisibility(View.GONE);
    }

    /**
     * The name must be non-empty and the ID card must be non-empty and pass
     * RegardsUtils.idCardRegard; only then is the adapter updated and the dialog hidden, otherwise
     * a toast is shown and the dialog stays open.
     */
    void onIdConfirmClick(View v) {
                mUserName = mUserNameET.getText().toString();
                mIdCard = mUserIdCardET.getText().toString();
                if(TextUtils.isEmpty(mUserName)){
                    ToastUtils.toast(R.string.toast_empty_name);
                }else if(TextUtils.isEmpty(mIdCard) || !RegardsUtils.idCardRegard(mIdCard)){
                    ToastUtils.toast(R.string.toast_empty_idcard);
                }else {
                    mAdapter.setUserInfo(mUserNameET.getText().toString(),mUserIdCardET.getText().toString());
                    mUserInfoBgRL.setVisibility(View.GONE);
                }
    }

    void onPayClick(View v) {
                addOrder();
    }

    /**
     * 添加订单
     */
    private void addOrder(){
        if(addressId <= 0){
            ToastUtils.toast(R.string.toast_empty_address);
            return;
        }
        // Foreign orders need both values from the ID dialog; addOrder only checks that they are
        // non-empty.
        if(hasForeign){
            if(TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mIdCard)){
                ToastUtils.toast(R.string.toast_empty_idcard);
                return;
            }
            params.put("name",mUserName);
            params.put("identity",mIdCard);
        }


        params.put("addressId",addressId);
        // Shown before the request so the user sees the overlay until onSubmitError or the
        // pay-info callbacks hide it again.
        mView.setVisibility(View.VISIBLE);
        // 创建订单
        NetworkUtils.orderAdd(params, new OrderInsureSubmittedListener(this), new OrderInsureSubmitErrorListener(this));
    }

    /**
     * The cart refresh event is posted before payment starts, so the cart reflects the new order
     * even if payment later fails or is cancelled.
     */
    void onOrdersSubmitted(List<OrderInfoBean> result) {
            EventBus.getDefault().post(new ShoppingCartRefreshEvent());
            // 下单后调起支付
            toPay(result);
    }

    void onSubmitError(BaseBean baseBean) {
        mView.setVisibility(View.GONE);
    }

    /**
     * 下单后调起支付
     */
    private void toPay(List<OrderInfoBean> list){
        // Collects the id of every created order so they are all paid in a single request.
        Map<String,Object> params = new HashMap<>();
        List<Integer> orderIds = new ArrayList<>();
        for(OrderInfoBean temp : list){
            orderIds.add(temp.orderId);
        }
        params.put("orderIds",orderIds);
        params.put("payType",String.valueOf(mPayType));
        params.put("deviceInfo", PhoneUtils.getDeviceId(mContext));
        NetworkUtils.pay(params, new OrderInsurePayInfoListener(this), new OrderInsurePayErrorListener(this));
    }

    void onPayInfoReceived(WXPayBean bean) {
            mView.setVisibility(View.GONE);
            if(mPayType == "WCHAT_PAY"){
                if(!PayUtils.wxPay(OrderInsureActivity.this,bean)){
                    DialogUtils.showToastDlg(OrderInsureActivity.this,R.string.dialog_content_wx_install_error);
                }
            }else if(mPayType == "ALI_PAY"){
                // The Alipay order string comes from the same pay-info bean, in its alipay field.
                final String alipayInfo = bean.alipay;
                // 支付宝支付在子线程中执行
                executors.execute(new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderInsureActivity.this);
                        // PayTask.pay blocks until the Alipay flow ends, which is why it runs on
                        // the executor; backslashes are removed from the order string before it is
                        // passed on.
                        final String result = alipay.pay(alipayInfo.replace("\\",""), true);
                        // Posting through a view returns the result to the main thread, where
                        // paySuccess can show dialogs.
                        mHeaderView.post(new OrderInsureAlipayResultRunnable(OrderInsureActivity.this, result));
                    }
                });


            }
    }

    void onAlipayFinished(String result) {
                                // 支付结果
                                paySuccess(result);
    }

    void onPayRequestError(BaseBean baseBean) {
        mView.setVisibility(View.GONE);
    }

    /**
     * For example, orders with totalFee 50 and postage 10, and totalFee 30 and postage 0, add 90
     * to totalPay. The four lists are filled in the same nested order, so index i in each refers
     * to the same product.
     */
    private void createRequestParams(OrderInsureResultBean.OrderInsureBean bean){
        this.hasForeign = bean.foreign;
        List<Integer> productIds = new ArrayList<>();
        List<Integer> shareIds = new ArrayList<>();
        List<Double> prices = new ArrayList<>();
        List<Integer> buyCounts = new ArrayList<>();
        // Without a default address, addressId keeps its old value and the user must pick one
        // through changeAddress.
        if(null != bean.defaultAddress){
            this.addressId = bean.defaultAddress.addressId;
        }

        for(OrderInsureResultBean.OrderTypeBean order : bean.orders){
            for(OrderInsureResultBean.OrderProductBean product : order.products){
                productIds.add(product.productDetailVO.productId);
                prices.add(product.productDetailVO.currentPrice);
                shareIds.add(product.sharerId);
                buyCounts.add(product.buyCount);
            }
            this.totalPay += order.totalFee;
            this.totalPay += order.postage;
        }
        params.put("productIds",productIds);
        params.put("sharerIds",shareIds);
        // The key is sent exactly as spelled here.
        params.put("courentPrices",prices);
        params.put("buyCounts",buyCounts);
        mOrderValueTV.setText(StringResUtils.getOrderPay(SGUtils.getMoneyFloatOne(totalPay)));
    }

    /**
     * 获取商品数量
     */
    private int getProductNum(OrderInsureResultBean.OrderInsureBean bean){
        int result = 0;
        if(null != bean && !EmptyUtils.listIsEmpty(bean.orders)){
            for(OrderInsureResultBean.OrderTypeBean order : bean.orders){
                if(!EmptyUtils.listIsEmpty(order.products)){
                    result += order.products.size();
                }
            }
        }
        return result;
    }

    public void changeAddress(){
        // The picked address comes back through onActivityResult.
        AddressListActivity.newActivity(this,RequestCode.ORDERINSURE_ADDRESS_CHOOSE);
    }

    public void inputIdCard(){
        mUserInfoBgRL.setVisibility(View.VISIBLE);
    }

    // 修改支付方式
    public void changePayType(String payType){
        this.mPayType = payType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK is treated as an address pick. addressId changes only
        // when the returned bean is non-null, while the adapter receives the bean either way.
        if(resultCode == RESULT_OK){
            AddressBean bean = data.getParcelableExtra("addressBean");
            if(bean != null){
                this.addressId = bean.addressId;
            }
            mAdapter.setAddress(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Results other than the three constants are ignored. This runs on the main thread because it
     * shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event){
        if(event.result == PayResultEvent.PAY_SUCCESS){
            // Success takes the same dismiss path as a "9000" Alipay result: the page closes and
            // the order list opens.
            DialogUtils.showToastDlg(OrderInsureActivity.this, R.string.toast_pay_success, new OrderInsurePayDismissListener(this)::onDialogDismiss);
        }else if(event.result == PayResultEvent.PAY_FAIL){
            DialogUtils.showToastDlg(OrderInsureActivity.this,R.string.toast_pay_fail);
        }else if(event.result == PayResultEvent.PAY_CANCEL){
            DialogUtils.showToastDlg(OrderInsureActivity.this,R.string.toast_pay_cancel);
        }
    }

    /**
     * finish is called first so that this page is no longer on the back stack under the order list
     * it opens.
     */
    void onPayDialogDismiss() {
                    finish();
                    OrderListActivity.newActivity(OrderInsureActivity.this);
    }

    /**
     * Turns the raw Alipay result string into a dialog. Only success has a dismiss action; pending
     * and failure leave the user on this page.
     */
    public void paySuccess(String result){
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultInfo, "9000")) {
            DialogUtils.showToastDlg(OrderInsureActivity.this, R.string.toast_pay_success, new OrderInsurePayDismissListener(this)::onDialogDismiss);
        } else {
            // 8000 表示支付结果待确认
            if (TextUtils.equals(resultInfo, "8000")) {
                DialogUtils.showToastDlg(OrderInsureActivity.this,R.string.toast_pay_wait);
            } else {
                DialogUtils.showToastDlg(OrderInsureActivity.this,R.string.toast_pay_fail);
            }
        }
    }
}
