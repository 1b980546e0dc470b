package com.evmenex.sg.utils;

public class SGDataConstants {
	// 收益类型: 进账中
	public static final int INCOME_STATUS_ING = 0;
	// 收益类型: 总共
	public static final int INCOME_STATUS_TOTAL = 1;

    // 订单状态: 创建
    public static final int ORDER_STATE_WAIT_PAY = 0;
    // 订单状态: 已支付
    public static final int ORDER_STATE_WAIT_SEND = 1;
    // 订单状态: 已发货
    public static final int ORDER_STATE_WAIT_RECIVE = 2;
    // 订单状态: 购买成功
    public static final int ORDER_STATE_DONE = 3;
    // 订单状态: 已取消
    public static final int ORDER_STATE_CANCEL = 4;
    // 订单状态: 退款成功
    public static final int ORDER_STATE_BACK = 5;
	
	
	public static final int ITEM_BANNER = 1;// banner
	public static final int ITEM_NEW = 2;// 最新活动
	public static final int ITEM_HOT = 3;// 热销产品
	public static final int ITEM_TOPIC = 4;// 专题活动
	public static final int ITEM_PRODUCT = 5;// 全部产品
	public static final int ITEM_PRODUCT_TITLE = 6;// 全部产品标题
	
	// 支付方式: 阿里支付
	public static final String TYPE_PAY_ALI = "ALI_PAY";
	// 支付方式: 微信支付
	public static final String TYPE_PAY_WX = "WCHAT_PAY";
	
	// 类型 1-支付宝 2-微信
	public static final int TYPE_ACCOUNT_ALI = 1;
	public static final int TYPE_ACCOUNT_WX = 2;
	
	// 是否经销商 非经销商
	public static final int TYPE_DEALER_N = 0;
	// 是否经销商  经销商
	public static final int TYPE_DEALER_Y = 1;
	
	// 用户提现申请处理 待处理
	public static final String WITHDRAW_HANDLE_WAIT = "wait_handle";
	// 用户提现申请处理 处理中
	public static final String WITHDRAW_HANDLE_ING = "handling";
	// 用户提现申请处理 完成
	public static final String WITHDRAW_HANDLE_SUCCESS = "handle_finish";

	// 微信支付APP ID
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

}
