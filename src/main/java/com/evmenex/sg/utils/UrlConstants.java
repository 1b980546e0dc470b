/*
 * Holds the server base addresses and the full endpoint addresses built from them. The static
 * block picks a base pair by isDebug, then lets the sg.api and sg.h5 system properties replace
 * either one. Because the block comes before the constant declarations, the constants below are
 * built from the final bases when the class is initialized.
 */
package com.evmenex.sg.utils;

public class UrlConstants {
    /**
     * Read only once, in the static block during class initialization, so changing it afterwards
     * alters neither the bases nor the constants already built.
     */
    public static boolean isDebug = false;

    /**
     * Not final, so the constants below are not compile-time constants. They are computed from
     * these values at class initialization rather than inlined into callers.
     */
    public static String SERVICE_URL_API;
    /**
     * Base for the H5 page constants at the end, overridable separately from the API base through
     * sg.h5.
     */
    public static String WEB_H5;

    static {
        // With isDebug false the release branch runs. Both branches set the same WEB_H5 and differ
        // only in the API base.
        if (!isDebug) {
            //正式环境
            SERVICE_URL_API = "https://api.shop.example/api";
            WEB_H5 = "https://api.shop.example";
        } else {
            //测试环境
            SERVICE_URL_API = "https://test.api.shop.example";
            WEB_H5 = "https://api.shop.example";

        }
        // A setting points the app at another server (the replacement server on this machine)
        SERVICE_URL_API = System.getProperty("sg.api", SERVICE_URL_API);
        // getProperty returns the current base when the property is unset, so an unset property
        // keeps the branch's value. For example, with sg.api set to some base B, HOME_TABS becomes
        // B followed by /zy/tab/showTabs.
        WEB_H5 = System.getProperty("sg.h5", WEB_H5);
    }

    //首页tab
    public final static String HOME_TABS = SERVICE_URL_API + "/zy/tab/showTabs";

    //主页tab对应的详情 每个tab都有内容 共用一个接口
    public final static String HOME_TAB_DATA = SERVICE_URL_API + "/zy/tab/showTabContent";
    //产品信息
    public final static String PRODUCT_DETAIL = SERVICE_URL_API + "/product";
    //产品信息
    public final static String PRODUCT_DETAIL_SOURCE = SERVICE_URL_API + "/product/show";
    //产品关联所有商品信息
    public final static String PRODUCT_DETAIL_ALL = SERVICE_URL_API + "/subProduct";
    //个人信息
    public final static String USER_INFO = SERVICE_URL_API + "/auth/user/center";
    //添加商品到收藏夹
    public final static String PRODUCT_FAVORITE = SERVICE_URL_API + "/auth/product/favorite";
    //从收藏夹中移除
    public final static String PRODUCT_UNFAVORITE = SERVICE_URL_API + "/auth/product/unfavorite";
    //收藏夹列表
    public final static String PRODUCT_COLLECTION_LIST = SERVICE_URL_API + "/auth/product/favorite/page";
    //根据验证码登陆
    public final static String LOGIN_CODE = SERVICE_URL_API + "/code/login";
    //根据手机号登陆
    public final static String LOGIN_PHONE = SERVICE_URL_API + "/login/phone";
    //第三方账号登陆
    public final static String LOGIN_THIRD = SERVICE_URL_API + "/login/third";
    //根据token登陆
    public final static String LOGIN_TOKEN = SERVICE_URL_API + "/login/token";
    //登出
    public final static String LOGOUT = SERVICE_URL_API + "/auth/logout";
    //获取第三方绑定验证码
    public final static String PHONE_BIND_CODE = SERVICE_URL_API + "/code/third/binding";
    //第三方绑定手机号
    public final static String PHONE_BIND = SERVICE_URL_API + "/binding/third/phone";
    //购物车列表
    public final static String SHOPPING_CART_LIST = SERVICE_URL_API + "/auth/order/cart/list";
    //添加到购物车
    public final static String SHOPPING_ADD_PRODUCT = SERVICE_URL_API + "/auth/order/cart/add";
    //从购物车移除
    public final static String SHOPPING_REMOVE_PRODUCT = SERVICE_URL_API + "/auth/order/cart/remove";
    //获取订单列表
    public final static String ORDER_LIST = SERVICE_URL_API + "/auth/order/buy/orders";
    //创建订单
    public final static String ORDER_ADD = SERVICE_URL_API + "/auth/order/buy/create";
    //取消订单
    public final static String ORDER_CANCEL = SERVICE_URL_API + "/auth/order/buy/cancel";
    //确认收货
    public final static String ORDER_GET = SERVICE_URL_API + "/auth/order/buy/complete";
    //输入投保信息创建订单
    public final static String ORDER_INSURE = SERVICE_URL_API + "/auth/order/buy/create/form";
    //订单详情
    public final static String ORDER_DETAIL = SERVICE_URL_API + "/auth/order/buy/detail";
    //订单结算
    public final static String ORDER_PAY = SERVICE_URL_API + "/auth/order/buy/toPay";

    //获取主刊内容
    public final static String MAGA_LIST = SERVICE_URL_API + "/zy/homePage/queryMagazines";
    //获取今日新增产品列表
    public final static String NEW_PRODUCT_LIST = SERVICE_URL_API + "/zy/tab/showTodayNewInfo";
    //主题产品页面
    public final static String TOPIC_DETAIL = SERVICE_URL_API + "/zy/tab/showThemeInfo";

    //新增收货地址
    public final static String ADDRESS_ADD = SERVICE_URL_API + "/auth/address/add";
    //删除收货地址
    public final static String ADDRESS_REMOVE = SERVICE_URL_API + "/auth/address/remove";
    //修改收货地址
    public final static String ADDRESS_MODIFY = SERVICE_URL_API + "/auth/address/modify";
    //设置默认收货地址
    public final static String ADDRESS_DEFAULT = SERVICE_URL_API + "/auth/address/default/modify";
    //获取收货地址列表
    public final static String ADDRESS_LIST = SERVICE_URL_API + "/auth/address/list";

    //钱包的概览信息
    public final static String WALLET_INFO = SERVICE_URL_API + "/auth/user/account/share_income/overview";
    //获取钱包提现列表，包括状态
    public final static String WALLET_LIST = SERVICE_URL_API + "/auth/withdraws";
    //钱包提现详情
    public final static String WALLET_DETAIL = SERVICE_URL_API + "/auth/withdraw/detail";
    //红利明细
    public final static String WALLET_INCOME = SERVICE_URL_API + "/auth/shareIncome/page";
    //绑定账户列表
    public final static String WITHDRAW_ACCOUNTS = SERVICE_URL_API + "/auth/withdraw/bound_accounts";
    //提现申请的表单
    public final static String WITHDRAW_FORM = SERVICE_URL_API + "/auth/withdraw/form";
    //提现确认
    public final static String WITHDRAW_COMMIT = SERVICE_URL_API + "/auth/withdraw";
    //提现验证码请求
    public final static String WITHDRAW_CODE = SERVICE_URL_API + "/auth/withdraw/request_verification_code";
    //检查验证码是否正确
    public final static String WITHDRAW_CODE_VALIDATE = SERVICE_URL_API + "/auth/withdraw/validate_verification_code";
    //绑定微信
    public final static String WITHDRAW_BIND_WX = SERVICE_URL_API + "/auth/withdraw/bind_wechat";

    /**
     * The H5 page constants put their route after a # fragment, which is not sent to the server,
     * so each one names a client-side page route under WEB_H5 rather than a server path.
     */
    public final static String SG_DEAL = WEB_H5 + "/#/userServerProtocol";

    public final static String SG_CS = WEB_H5 + "/#/concatUs";

    public final static String SG_SP_PRODUCT = WEB_H5 + "/#/ShopkeeperRule";

    /**
     * Ends in a slash, so any text appended to it follows the route directly with no separator
     * added.
     */
    public final static String SG_PRODUCT_SHARE = WEB_H5 + "/#/productDetail/";

}
