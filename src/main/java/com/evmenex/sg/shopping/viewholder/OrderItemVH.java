/*
 * Binds one order card in the order list: the number, status, total, a nested list of product
 * snapshots, and buttons and a countdown that depend on the status. setData resets the holder,
 * picks buttons by status, starts a CountDownTimer for unpaid and shipped orders and attaches
 * click listeners. The attach-state listener stops the timer while the card is off screen and
 * restarts it toward the stored endTime. Cancel and confirm-receipt calls go through NetworkUtils,
 * and on success an OrderRefreshEvent is posted on the default EventBus so subscribers can reload
 * orders.
 */
package com.evmenex.sg.shopping.viewholder;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmenex.api.utils.DimenTool;
import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.api.view.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.evmenex.api.view.viewutils.WrapContentLinearLayoutManager;
import com.evmenex.sg.R;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.shopping.adapter.DetailOrderProductAdapter;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.bl.OrderRefreshEvent;
import com.evmenex.sg.shopping.view.OrderDetailActivity;
import com.evmenex.sg.utils.DialogUtils;
import com.evmenex.sg.utils.OrderStatus;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.zhy.http.okhttp.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

public class OrderItemVH extends RecyclerView.ViewHolder {

    private TextView mOrderNumTV;
    private TextView mOrderStateTV;
    private RecyclerView mOrderProductRV;
    private TextView mOrderValueTV;
    private RelativeLayout mBtnRL;
    private TextView mCancelTV;
    private TextView mSureTV;
    private TextView mTimeTV;

    /**
     * Status of the bound order. The timer callbacks read it on each tick and on finish to pick
     * their text.
     */
    private OrderStatus mStatus;
    private CountDownTimer countDownTimer;
    /**
     * Wall-clock time in milliseconds at which the countdown ends. It is kept so that a restarted
     * timer counts from now to the same moment.
     */
    private long endTime = -1;

    private DetailOrderProductAdapter mAdapter;

    private String mPayType;

    public OrderItemVH(View itemView) {
        super(itemView);
        mOrderNumTV = (TextView) itemView.findViewById(R.id.mOrderNumTV);
        mOrderStateTV = (TextView) itemView.findViewById(R.id.mOrderStateTV);
        mOrderProductRV = (RecyclerView) itemView.findViewById(R.id.mOrderProductRV);
        mOrderValueTV = (TextView) itemView.findViewById(R.id.mOrderValueTV);
        mBtnRL = (RelativeLayout) itemView.findViewById(R.id.mBtnRL);
        mCancelTV = (TextView) itemView.findViewById(R.id.mCancelTV);
        mSureTV = (TextView) itemView.findViewById(R.id.mSureTV);
        mTimeTV = (TextView) itemView.findViewById(R.id.mTimeTV);
        // The divider is added once, here; RecyclerView keeps every decoration it is given, so
        // adding it on each bind would stack them.
        mOrderProductRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(itemView.getContext())
                .color(0xFFF3F3F3)
                .sizeResId(R.dimen.diver_height)
                .build());

        // The countdown runs only while the card is on screen; shown again, it goes on to the
        // same end time.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    setTimerCount();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int id) {
        NetworkUtils.orderCancel(id, new OrderItemCancelSuccessCallback(),
                new OrderItemCancelErrorCallback());
    }

    /**
     * Static, because it needs no holder state; it only broadcasts that the orders changed.
     */
    static void onCancelSuccess(Object response) {
        EventBus.getDefault().post(new OrderRefreshEvent());
    }

    static void onCancelError(BaseBean response) {
        ignoreBean(response);
    }

    /**
     * 确认收货
     */
    private void insureOrder(int id) {
        // The success callback is built with the order id and this holder, which are the two
        // things onReceiveSuccess takes.
        NetworkUtils.insureOrder(id, new OrderItemReceiveSuccessCallback(id, this), new OrderItemReceiveErrorCallback());
    }

    /**
     * Posts a refresh, then opens the order's detail screen with COMPLETED, since receipt has just
     * been confirmed.
     */
    void onReceiveSuccess(int id, Object bean) {
            EventBus.getDefault().post(new OrderRefreshEvent());
            OrderDetailActivity.newActivity(itemView.getContext(), id, OrderStatus.COMPLETED);
    }

    static void onReceiveError(BaseBean response) {
        ignoreBean(response);
    }
    /**
     * Errors from both calls end here and are dropped: nothing is shown and no refresh is posted.
     */
    private static void ignoreBean(BaseBean response) {}

    /**
     * 计时器
     */
    private void setTimerCount() {
        // The duration is recomputed from endTime on each start. A card detached for 30 s and
        // shown again resumes with 30 s less. Ticks come every 1000 ms.
        countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (mStatus == OrderStatus.CREATED) {
                    mTimeTV.setText(StringResUtils.getPayTimeTip(millisUntilFinished));
                } else if (mStatus == OrderStatus.SHIPPED) {
                    mTimeTV.setText(StringResUtils.getReceiveTimeTip(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (mStatus == OrderStatus.CREATED) {
                    // On expiry the text becomes a fixed string: order_enable for unpaid orders
                    // and order_receive_enable for shipped ones.
                    mTimeTV.setText(R.string.order_enable);
                } else if (mStatus == OrderStatus.SHIPPED) {
                    mTimeTV.setText(R.string.order_receive_enable);
                }
                // 过期后, 刷新订单列表
                EventBus.getDefault().post(new OrderRefreshEvent());
            }
        };
        countDownTimer.start();
    }

    public void setData(OrderDetailBean item) {
        // A missing order or an empty product list returns before any view is reset, so the holder
        // keeps what it was last bound to.
        if (item == null || item.order == null || EmptyUtils.listIsEmpty(item.snapshootProduct)) {
            return;
        }
        mStatus = item.order.status;
        // A recycled holder may still count down for the order it showed before.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // These are the defaults before the switch: no countdown, buttons shown and status text
        // enabled. Each case then changes only what differs.
        mTimeTV.setVisibility(View.GONE);
        mBtnRL.setVisibility(View.VISIBLE);
        mOrderStateTV.setEnabled(true);

        switch (item.order.status) {
            // 取消和已完成, 隐藏btn; 如果已完成, 文字颜色不一样
            case CANCEL:
            case COMPLETED:
                // There is no break here, so CANCEL and COMPLETED fall through to hide the buttons
                // too. PAID and REFUND_COMPLETE keep the status text enabled.
                mOrderStateTV.setEnabled(false);
            case PAID:
            case REFUND_COMPLETE:
                mBtnRL.setVisibility(View.GONE);
                break;

            // 待付款, 显示倒计时; 点击, 取消或支付
            case CREATED:
                mSureTV.setText(R.string.btn_order_pay);
                mCancelTV.setVisibility(View.VISIBLE);
                mTimeTV.setVisibility(View.VISIBLE);
                mPayType = item.alipaySwitch ? "ALI_PAY" : "WCHAT_PAY";
                // closeCountDown is in seconds. A value of 900 sets the end 900000 ms, or 15
                // minutes, after this bind.
                endTime = System.currentTimeMillis() + item.closeCountDown * 1000L;
                setTimerCount();
                break;
            // 待收货, 显示倒计时, 点击, 确认收货
            case SHIPPED:
                mCancelTV.setVisibility(View.GONE);
                mTimeTV.setVisibility(View.VISIBLE);
                mSureTV.setText(R.string.btn_order_sure);
                endTime = System.currentTimeMillis() + item.closeCountDown * 1000L;
                setTimerCount();
                break;

            // Any other status keeps the defaults: buttons shown and no countdown.
            default:
                break;
        }


        mOrderNumTV.setText(StringResUtils.getOrderNum(item.order.orderNumber));
        mOrderStateTV.setText(StringResUtils.getOrderStatus(item.order.status.name()));

        if (item.order.postage == 0) {
            // With no postage, only the item count and the total (passed through getMoneyFloatOne)
            // are shown. Otherwise the raw total and the postage go to the three-argument
            // formatter.
            mOrderValueTV.setText(StringResUtils.getOrderValueStr(item.snapshootProduct.size(), SGUtils.getMoneyFloatOne(item.order.totalPrice)));
        } else {
            mOrderValueTV.setText(StringResUtils.getOrderValueStr(item.snapshootProduct.size(),
                    item.order.totalPrice, item.order.postage));
        }

        // 展示的商品列表
        mAdapter = new DetailOrderProductAdapter(itemView.getContext(), item.snapshootProduct);
        mOrderProductRV.setLayoutManager(new WrapContentLinearLayoutManager(itemView.getContext()));
        ViewGroup.LayoutParams layoutParams = mOrderProductRV.getLayoutParams();
        // The list gets a fixed height of 95 dp per product plus half a dp per gap, truncated. Two
        // products give 190 + 0 = 190 dp, and three give 285 + 1 = 286 dp.
        layoutParams.height = DimenTool.dpToPx(itemView.getContext(), item.snapshootProduct.size() * 95 + (int) ((item.snapshootProduct.size() - 1) * 0.5));
        mOrderProductRV.setLayoutParams(layoutParams);
        mOrderProductRV.setAdapter(mAdapter);

        // 待收货的状态, 点击列表中的确认收货按钮
        if (mStatus == OrderStatus.SHIPPED) {
            mSureTV.setOnClickListener(new OrderItemReceiveClickListener(this, item));
        } else {
            // A holder that showed a SHIPPED order drops that order's listener; taps reach the card.
            mSureTV.setOnClickListener(null);
            mSureTV.setClickable(false);
        }

        // The cancel listener is set for every status. For SHIPPED the button itself is GONE, and
        // for the first four statuses its whole button row is.
        mCancelTV.setOnClickListener(new OrderItemCancelClickListener(this, item));

        // Tapping anywhere else on the card opens the order detail with the current status.
        itemView.setOnClickListener(new OrderItemDetailClickListener(this, item));
    }

    /**
     * Confirming receipt first asks in a dialog; the request is sent only from onReceiveConfirmed.
     */
    void onReceiveClick(OrderDetailBean item, View v) {
        DialogUtils.showReceiverDlg(itemView.getContext(),
                    itemView.getResources().getString(R.string.dialog_content_receive),
                    new OrderItemReceiveConfirmListener(this, item));
    }

    void onReceiveConfirmed(OrderDetailBean item) {
        insureOrder(item.order.orderId);
    }

    /**
     * Cancelling sends the request at once, with no confirmation dialog.
     */
    void onCancelClick(OrderDetailBean item, View v) {
        cancelOrder(item.order.orderId);
    }

    void onOrderClick(OrderDetailBean item, View v) {
        OrderDetailActivity.newActivity(
                itemView.getContext(), item.order.orderId, item.order.status);
    }
}
