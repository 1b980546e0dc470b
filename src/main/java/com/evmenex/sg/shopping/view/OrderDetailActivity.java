/*
 * Shows one order's details and lets the user cancel the order, confirm its receipt or pay for it.
 * getData reads the state and id from the Intent, sets up the header and pay bar for that state,
 * and requests the details. onDetailLoaded fills the adapter, starts the payment countdown for a
 * CREATED order and puts the order id into params. onPayClick adds the pay type and device id to
 * the same map, then WeChat Pay or Alipay is launched, with Alipay running on a single background
 * thread.
 */
package com.evmenex.sg.shopping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.evmenex.sg.shopping.adapter.OrderDetailAdapter;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.bean.WXPayBean;
import com.evmenex.sg.shopping.bl.PayResultEvent;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.OrderStatus;
import com.evmenex.sg.utils.PayUtils;
import com.evmenex.sg.utils.RequestCode;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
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

public class OrderDetailActivity extends BaseActivity {
    private LinearLayout mFuncLL;
    private SGHeader mHeaderView;
    private RecyclerView mContentRV;
    private TextView mOrderValueTV, mPayTV, mPayTimeTV;
    private OrderStatus mOrderState;
    private OrderDetailAdapter mAdapter;
    private RelativeLayout mPayRL;
    private View mView;
    /**
     * Holds an absolute deadline in wall-clock milliseconds rather than a duration, so
     * setTimerCount can work out what is left at the moment it starts.
     */
    private long endTime;
    /**
     * Set only through changePayType. While it is null, onPayClick sends the text null, and
     * onPayInfoLoaded matches neither branch and only hides mView.
     */
    private String mPayType;
    private ExecutorService executors;
    /**
     * Request body kept across loads. orderIds comes from createRequestParams, payType and
     * deviceInfo come from onPayClick, and each put replaces the earlier value under that key.
     */
    private Map<String, Object> params = new HashMap<>();
    private int orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Pairs with the unregister in onDestroy and lets onPayResultEvent receive payment events.
        EventBus.getDefault().register(this);
        mView = findViewById(R.id.mView);
        mHeaderView = (SGHeader) findViewById(R.id.mHeaderView);
        mContentRV = (RecyclerView) findViewById(R.id.mContentRV);
        mOrderValueTV = (TextView) findViewById(R.id.mOrderValueTV);
        mFuncLL = (LinearLayout) findViewById(R.id.mFuncLL);
        mPayRL = (RelativeLayout) findViewById(R.id.mPayRL);
        mPayTV = (TextView) findViewById(R.id.mPayTV);
        mPayTimeTV = (TextView) findViewById(R.id.mPayTimeTV);
        executors = Executors.newSingleThreadExecutor();

        //给Recycle设置布局管理器
        mContentRV.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mContentRV.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).
                        color(0xfff3f3f3).
                        sizeResId(R.dimen.margin_m).
                        build());
    }

    @Override
    protected void getData() {
        // The state extra must be non-null, because a switch on a null enum throws
        // NullPointerException.
        mOrderState = (OrderStatus) getIntent().getSerializableExtra("state");
        orderId = getIntent().getIntExtra("orderId", -1);
        switch (mOrderState) {
            case CREATED:
                mFuncLL.setVisibility(View.VISIBLE);
                mHeaderView.setRightText(R.string.title_right_order_cancel);
                break;
            // SHIPPED has no break, so after setting the receive text it also falls into default
            // and hides mFuncLL.
            case SHIPPED:
                mHeaderView.setRightText(R.string.title_right_order_receive);
            default:
                mFuncLL.setVisibility(View.GONE);
        }
        // Built from the Intent's state; onDetailLoaded swaps in a new adapter if the loaded order
        // reports a different state.
        mAdapter = new OrderDetailAdapter(this, mOrderState);
        mContentRV.setAdapter(mAdapter);
        mContentRV.smoothScrollToPosition(0);

        // getData is also the reload path when the countdown ends and on refresh, so each call
        // rebuilds the adapter and fetches the details again.
        NetworkUtils.getOrderDetail(orderId, new OrderDetailLoadedListener(this), new OrderDetailLoadErrorListener());
    }

    @Override
    protected void bindEvent() {
        mHeaderView.setOnLeftClickListener(new OrderDetailBackListener(this));
        mHeaderView.setOnRightClickListener(new OrderDetailRightListener(this));
        mPayRL.setOnClickListener(new OrderDetailPayClickListener(this));
    }

    void onBackClick() {
            finish();
    }

    void onRightClick() {
            // Only CREATED and SHIPPED have a right-side action. onDetailLoaded clears the right
            // text for every other state, so the switch does nothing for them.
            switch (mOrderState) {
                case CREATED:
                    cancelOrder();
                    break;
                case SHIPPED:
                    insureOrder();
                    break;
            }
    }

    private void cancelOrder() {
        NetworkUtils.orderCancel(orderId, new OrderDetailCancelledListener(this), new OrderDetailCancelErrorListener());
    }

    private void insureOrder() {
        // Receipt goes through requestInsure, which onReceiveConfirmed calls, rather than straight
        // from the header click.
        DialogUtils.showReceiverDlg(this, getResources().getString(R.string.dialog_content_receive), new OrderDetailReceiveConfirmListener(this));
    }

    void onReceiveConfirmed() {
        requestInsure();
    }

    public void changePayType(String payType) {
        mPayType = payType;
    }

    void onPayClick(View v) {
        // Relies on orderIds already being put by createRequestParams. mView stays visible until
        // onPayInfoLoaded or onPayError hides it.
        params.put("payType", String.valueOf(mPayType));
        params.put("deviceInfo", PhoneUtils.getDeviceId(mContext));
        mView.setVisibility(View.VISIBLE);
        NetworkUtils.pay(params, new OrderDetailPayInfoListener(this), new OrderDetailPayErrorListener(this));
    }

    void onPayInfoLoaded(WXPayBean bean) {
        mView.setVisibility(View.GONE);
        // Only the exact codes WCHAT_PAY and ALI_PAY launch a payment. A false return from
        // PayUtils.wxPay shows the install error dialog.
        if ("WCHAT_PAY".equals(mPayType)) {
            if (!PayUtils.wxPay(this, bean)) {
                DialogUtils.showToastDlg(this, R.string.dialog_content_wx_install_error);
            }
        } else if ("ALI_PAY".equals(mPayType)) {
            String data = bean.alipay;
            executors.execute(() -> payWithAlipay(data));
        }
    }

    void onPayError(BaseBean baseBean) {
        mView.setVisibility(View.GONE);
    }

    void payWithAlipay(String data) {
        PayTask payTask = new PayTask(this);
        // Strips every backslash from the order string before PayTask sees it. pay then blocks
        // this executor thread until Alipay returns.
        data = data.replace("\\", "");
        String result = payTask.pay(data, true);
        // Posting through a view moves the result back to the main thread, where dialogs can be
        // shown.
        mHeaderView.post(new OrderDetailAlipayResultRunnable(this, result));
    }

    void onAlipayResult(String result) {
        paySuccess(result);
    }

    /**
     * Replaces orderIds on each load with a one-element list holding this order's id.
     */
    private void createRequestParams(OrderDetailBean bean) {
        List<Integer> list = new ArrayList<>();
        list.add(bean.order.orderId);
        params.put("orderIds", list);
    }

    void onDetailLoaded(OrderDetailBean bean) {
        // The adapter fixes the header and the rows by state, so a changed state needs a new one
        if (bean.order.status != mOrderState) {
            mAdapter = new OrderDetailAdapter(this, bean.order.status);
            mContentRV.setAdapter(mAdapter);
        }
        mAdapter.setData(bean);
        mOrderState = bean.order.status;
        if (mOrderState == OrderStatus.CREATED) {
            // The amount shown is totalPrice plus the int postage widened to double. For example,
            // 12.5 and 10 give 22.5, which getMoneyFloatOne then formats.
            mOrderValueTV.setText(StringResUtils.getOrderPay(SGUtils.getMoneyFloatOne((bean.order.totalPrice) + bean.order.postage)));
            // When listIsEmpty reports true, the count is 0 and size is not called.
            mPayTV.setText(StringResUtils.getPayProductCount(EmptyUtils.listIsEmpty(bean.snapshootProduct) ? 0 : bean.snapshootProduct.size()));
            // closeCountDown is in seconds. Zero or a negative value disables the pay bar and
            // shows the closed text instead of a countdown.
            if (bean.closeCountDown <= 0) {
                mPayRL.setEnabled(false);
                mPayTimeTV.setText(R.string.order_enable);
            } else {
                mPayRL.setEnabled(true);
                // Converts seconds to milliseconds from now: a closeCountDown of 90 puts endTime
                // 90000 ms ahead.
                endTime = System.currentTimeMillis() + bean.closeCountDown * 1000;
                setTimerCount();
            }
        } else {
            mFuncLL.setVisibility(View.GONE);
            if (mOrderState != OrderStatus.SHIPPED) {
                mHeaderView.setRightText("");
            }
        }
        createRequestParams(bean);
    }

    private void setTimerCount() {
        // Ticks every 1000 ms over the time left until endTime. On finish it disables the pay bar,
        // and getData reloads so the screen shows whatever state the server now reports.
        new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
            @Override
            public void onFinish() {
                mPayRL.setEnabled(false);
                mPayTimeTV.setText(R.string.order_enable);
                getData();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mPayTimeTV.setText(StringResUtils.getPayTimeTip(millisUntilFinished));
            }
        }.start();
    }

    void onRefresh(Object bean) {
        getData();
    }

    /**
     * context must be a BaseActivity, or the cast throws ClassCastException. The request code is
     * REQUEST_TO_ORDER_DETAIL, and a successful payment returns RESULT_OK.
     */
    public static void newActivity(Context context, int orderId, OrderStatus state) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("orderId", orderId);
        ((BaseActivity) context).startActivityForResult(intent, RequestCode.REQUEST_TO_ORDER_DETAIL);
    }

    void requestInsure() {
        NetworkUtils.insureOrder(orderId, new OrderDetailReceiveSuccessListener(this), new OrderDetailReceiveErrorListener());
    }

    void onReceiveSuccess(Object bean) {
        onRefreshEvent(bean);
    }

    // 取消订单失败时不做处理
    static void onCancelFailure(BaseBean baseBean) {
    }

    // 确认收货失败时不做处理
    static void onInsureFailure(BaseBean baseBean) {
    }

    void onRefreshEvent(Object bean) {
        getData();
    }

    // 获取订单详情失败时不做处理
    static void onDetailFailure(BaseBean baseBean) {
    }

    void finishWithOk() {
        // Sets RESULT_OK before finishing, so the starting activity receives RESULT_OK for
        // REQUEST_TO_ORDER_DETAIL.
        setResult(RESULT_OK);
        finish();
    }

    void finishWithOkAfterAlipay() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the dialogs are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        if (event.result == PayResultEvent.PAY_SUCCESS) {
            // Only the success dialog gets a dismiss callback; the fail and cancel dialogs leave
            // the screen open.
            DialogUtils.showToastDlg(this, R.string.toast_pay_success, new OrderDetailPayDismissListener(this)::onDialogDismiss);
        } else if (event.result == PayResultEvent.PAY_FAIL) {
            DialogUtils.showToastDlg(this, R.string.toast_pay_fail);
        } else if (event.result == PayResultEvent.PAY_CANCEL) {
            DialogUtils.showToastDlg(this, R.string.toast_pay_cancel);
        }
    }

    void onPayDialogDismiss() {
        finishWithOk();
    }

    /**
     * Parses the raw Alipay result with PayResult. TextUtils.equals accepts a null status, which
     * then falls through to the fail dialog.
     */
    public void paySuccess(String data) {
        PayResult payResult = new PayResult(data);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            DialogUtils.showToastDlg(this, R.string.toast_pay_success, this::finishWithOkAfterAlipay);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // "支付结果确认中"
            DialogUtils.showToastDlg(this, R.string.toast_pay_wait);
        } else {
            DialogUtils.showToastDlg(this, R.string.toast_pay_fail);
        }
    }
}
