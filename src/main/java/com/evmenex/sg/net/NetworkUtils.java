/*
 * Turns app actions such as login, ordering, payment, address book, wallet, withdrawal, cart and
 * home-feed loading into server requests. Each static method builds a string-keyed parameter map
 * and hands it to InternetBridge, together with a UrlConstants endpoint, the bean class the reply
 * is parsed into, and an anonymous DefaultNetWorkListener. That listener forwards the reply's data
 * field, or the error bean, to the caller's callbacks. The methods return nothing, so results
 * reach callers only through those callbacks. Methods that accept Map<String, Object> pass it
 * through castParams, which flattens list values into indexed keys. The class keeps no state, so
 * the calls do not depend on one another.
 */
package com.evmenex.sg.net;

import android.app.Activity;
import android.text.TextUtils;

import com.evmenex.api.utils.EmptyUtils;
import com.evmenex.sg.R;
import com.evmenex.sg.base.bean.ObjectResultBean;
import com.evmenex.sg.base.bean.StringResultBean;
import com.evmenex.sg.callback.DefaultNetWorkListener;
import com.evmenex.sg.callback.INetErrorListener;
import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.callback.IRequestErrorListener;
import com.evmenex.sg.home.bean.HomeTabBean;
import com.evmenex.sg.home.bean.HomeTabDataBean;
import com.evmenex.sg.home.bean.HomeTabDataResultBean;
import com.evmenex.sg.home.bean.HomeTabResultBean;
import com.evmenex.sg.home.bean.NewProductResultBean;
import com.evmenex.sg.home.bean.TabProductVo;
import com.evmenex.sg.magazine.bean.MagazineBean;
import com.evmenex.sg.magazine.bean.MagazineResultBean;
import com.evmenex.sg.person.bean.AddressListResultBean;
import com.evmenex.sg.person.bean.AddressResultBean;
import com.evmenex.sg.person.bean.IncomeResultBean;
import com.evmenex.sg.person.bean.UserInfoBean;
import com.evmenex.sg.person.bean.UserInfoResultBean;
import com.evmenex.sg.person.bean.UserProfileBean;
import com.evmenex.sg.person.bean.UserProfileResultBean;
import com.evmenex.sg.person.bean.WalletInfoResultBean;
import com.evmenex.sg.person.bean.WithdrawAccountBean;
import com.evmenex.sg.person.bean.WithdrawAccountResultBean;
import com.evmenex.sg.person.bean.WithdrawItemBean;
import com.evmenex.sg.person.bean.WithdrawListResultBean;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.shopping.bean.OrderAddResultBean;
import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.bean.OrderDetailResultBean;
import com.evmenex.sg.shopping.bean.OrderInfoBean;
import com.evmenex.sg.shopping.bean.OrderInsureResultBean;
import com.evmenex.sg.shopping.bean.OrderListResultBean;
import com.evmenex.sg.shopping.bean.PayResultBean;
import com.evmenex.sg.shopping.bean.WXPayBean;
import com.evmenex.sg.shopping.bl.ShoppingCartRefreshEvent;
import com.evmenex.sg.utils.ToastUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static helpers; the callbacks passed in are captured by each anonymous listener and
 * invoked from there, not from the calling method itself.
 */
public class NetworkUtils {
    /**
     * Posts the caller's order map, flattened by castParams, to the order-insure endpoint and
     * delivers the parsed OrderInsureBean. Only server-reported errors reach errorListener.
     * netError is not overridden, so on a connection failure only DefaultNetWorkListener's own
     * handling runs and neither callback is called.
     */
    public static void orderInsure(Map<String, Object> orderInfo, final IRequestCompletedListener<OrderInsureResultBean.OrderInsureBean> listener,
                                   final IRequestErrorListener errorListener) {
        // castParams copies the entries into a new map, so sending does not alter orderInfo
        // itself.
        InternetBridge.sendPost(UrlConstants.ORDER_INSURE, OrderInsureResultBean.class, castParams(orderInfo), new DefaultNetWorkListener<OrderInsureResultBean>() {

            @Override
            public void requestCompleted(OrderInsureResultBean response) {
                // response.data is passed on without a check, so a reply with no data field
                // reaches the listener as null.
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                // The base error handling runs before the caller's callback; every requestError
                // override below keeps this super-first order except the one in logout.
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Submits a new order and returns the created OrderInfoBean list. Unlike orderInsure, it also
     * overrides netError and reports a connection failure to errorListener with a null argument,
     * so the caller's onError must accept null.
     */
    public static void orderAdd(Map<String, Object> orderInfo, final IRequestCompletedListener<List<OrderInfoBean>> listener,
                                final IRequestErrorListener errorListener) {
        InternetBridge.sendPost(UrlConstants.ORDER_ADD, OrderAddResultBean.class, castParams(orderInfo), new DefaultNetWorkListener<OrderAddResultBean>() {

            @Override
            public void requestCompleted(OrderAddResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void netError() {
                super.netError();
                // Null separates a connection failure from a server error, which is handed a
                // BaseBean in requestError.
                errorListener.onError(null);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Sends the order id to ORDER_GET and passes back the reply's data as an untyped Object.
     * insureOrder builds exactly the same request with the same parameter key.
     */
    public static void orderSure(int id, final IRequestCompletedListener<Object> success, final IRequestErrorListener error)
    {
        Map<String, String> params = new HashMap<>();
        // The int id is sent as its decimal string, so 42 becomes "42"; every numeric parameter in
        // this class is converted the same way with String.valueOf.
        params.put("orderId", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.ORDER_GET, ObjectResultBean.class, params, new DefaultNetWorkListener<ObjectResultBean>() {
            @Override
            public void requestCompleted(ObjectResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Cancels the order with this id through ORDER_CANCEL and hands back the data untyped. As with
     * orderSure, network failures reach neither callback.
     */
    public static void orderCancel(int id, final IRequestCompletedListener<Object> success, final IRequestErrorListener error)
    {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.ORDER_CANCEL, ObjectResultBean.class, params, new DefaultNetWorkListener<ObjectResultBean>() {
            @Override
            public void requestCompleted(ObjectResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Builds the same request as orderSure, ORDER_GET with orderId, and forwards the untyped data
     * the same way; only the callback parameter names differ.
     */
    public static void insureOrder(int id, final IRequestCompletedListener<Object> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.ORDER_GET, ObjectResultBean.class, params, new DefaultNetWorkListener<ObjectResultBean>() {

            @Override
            public void requestCompleted(ObjectResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Requests payment parameters for an order, returned as a WXPayBean. The tradeType entry is
     * written into the caller's own map before conversion, so the passed map is changed afterwards
     * and must accept put; an unmodifiable map would throw UnsupportedOperationException here.
     */
    public static void pay(Map<String, Object> params, final IRequestCompletedListener<WXPayBean> listener, final IRequestErrorListener errorListener) {
        params.put("tradeType", "APP");
        // castParams turns every value into a string, so numeric values the caller put into params
        // arrive as their decimal text.
        InternetBridge.sendPost(UrlConstants.ORDER_PAY, PayResultBean.class, castParams(params), new DefaultNetWorkListener<PayResultBean>() {

            @Override
            public void requestCompleted(PayResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Asks the server to send a login code to the phone number. The reply is parsed as a plain
     * BaseBean rather than a result bean with a data field, so the whole bean is forwarded as is.
     */
    public static void loginCode(String phone, final IRequestCompletedListener<BaseBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        InternetBridge.sendPost(UrlConstants.LOGIN_CODE, BaseBean.class, params, new DefaultNetWorkListener<BaseBean>() {

            @Override
            public void requestCompleted(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Logs in with the phone number and the received code, and returns the UserProfileBean from
     * the reply. All three login variants here (phone, token and third party) send deviceVersion
     * and clientVersion along.
     */
    public static void loginPhone(String phone, String code, String deviceVersion, String clientVersion, final IRequestCompletedListener<UserProfileBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("deviceVersion", deviceVersion);
        params.put("clientVersion", clientVersion);
        InternetBridge.sendPost(UrlConstants.LOGIN_PHONE, UserProfileResultBean.class, params, new DefaultNetWorkListener<UserProfileResultBean>() {

            @Override
            public void requestCompleted(UserProfileResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Token login in which both callbacks are null-checked, so either one may be passed as null.
     * netError is not overridden, so connection failures call neither callback.
     */
    public static void loginToken(String token, String deviceVersion, String clientVersion, final IRequestCompletedListener<UserProfileBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("deviceVersion", deviceVersion);
        params.put("clientVersion", clientVersion);
        InternetBridge.sendPost(UrlConstants.LOGIN_TOKEN, UserProfileResultBean.class, params, new DefaultNetWorkListener<UserProfileResultBean>() {

            @Override
            public void requestCompleted(UserProfileResultBean response) {
                // This guard makes listener optional. Most other methods here call their callbacks
                // without a check and so need non-null ones.
                if (listener != null) {
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                if (errorListener != null) {
                    errorListener.onError(response);
                }
            }
        });
    }

    /**
     * The same token login as the overload above, plus a netErrorListener that is told about
     * connection failures after DefaultNetWorkListener's own netError has run. All three callbacks
     * may be null.
     */
    public static void loginToken(String token, String deviceVersion, String clientVersion, final IRequestCompletedListener<UserProfileBean> listener, final IRequestErrorListener errorListener, final INetErrorListener netErrorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("deviceVersion", deviceVersion);
        params.put("clientVersion", clientVersion);
        InternetBridge.sendPost(UrlConstants.LOGIN_TOKEN, UserProfileResultBean.class, params, new DefaultNetWorkListener<UserProfileResultBean>() {

            @Override
            public void requestCompleted(UserProfileResultBean response) {
                if (listener != null) {
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                if (errorListener != null) {
                    errorListener.onError(response);
                }
            }

            @Override
            public void netError() {
                super.netError();
                if (netErrorListener != null) {
                    netErrorListener.onError();
                }
            }
        });
    }

    /**
     * Signs in with an external account identified by openId and platform, sending nickname and
     * headpic along, and returns the UserProfileBean.
     */
    public static void loginThird(String openId, String nickname, String headpic, String platform, String deviceVersion, String clientVersion, final IRequestCompletedListener<UserProfileBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("headpic", headpic);
        params.put("platform", platform);
        params.put("deviceVersion", deviceVersion);
        params.put("clientVersion", clientVersion);
        InternetBridge.sendPost(UrlConstants.LOGIN_THIRD, UserProfileResultBean.class, params, new DefaultNetWorkListener<UserProfileResultBean>() {

            @Override
            public void requestCompleted(UserProfileResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Logs out the given token. Its requestError does not call super.requestError, so the default
     * error handling that every other override here runs first is skipped, and only the caller's
     * error callback reacts.
     */
    public static void logout(String token, final IRequestCompletedListener<BaseBean> listener, final IRequestErrorListener error) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        InternetBridge.sendPost(UrlConstants.LOGOUT, BaseBean.class, params, new DefaultNetWorkListener<BaseBean>() {
            @Override
            public void requestCompleted(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void requestError(BaseBean response) {
                error.onError(response);
            }
        });
    }

    /**
     * Marks a product as favorite and reports success only. Server errors and network failures get
     * only DefaultNetWorkListener's inherited handling, and listener is never called for them.
     */
    public static void favoriteProduct(int productId, final IRequestCompletedListener<BaseBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(productId));
        InternetBridge.sendPost(UrlConstants.PRODUCT_FAVORITE, BaseBean.class, params, new DefaultNetWorkListener<BaseBean>() {

            @Override
            public void requestCompleted(BaseBean response) {
                listener.onSuccess(response);
            }
        });
    }

    /**
     * Mirrors favoriteProduct against the unfavorite endpoint, with the same success-only
     * reporting.
     */
    public static void unFavoriteProduct(int productId, final IRequestCompletedListener<BaseBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(productId));
        InternetBridge.sendPost(UrlConstants.PRODUCT_UNFAVORITE, BaseBean.class, params, new DefaultNetWorkListener<BaseBean>() {

            @Override
            public void requestCompleted(BaseBean response) {
                listener.onSuccess(response);
            }
        });
    }

    /**
     * Fetches the saved addresses with a GET and passes a null parameter map straight to
     * InternetBridge. The list from data is forwarded unchanged.
     */
    public static void getAddressList(final IRequestCompletedListener<List<AddressBean>> listener, final IRequestErrorListener errorListener) {
        InternetBridge.sendGet(UrlConstants.ADDRESS_LIST, AddressListResultBean.class, null, new DefaultNetWorkListener<AddressListResultBean>() {

            @Override
            public void requestCompleted(AddressListResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Deletes the address with this id and passes the reply's string data back unparsed.
     */
    public static void removeAddress(int id, final IRequestCompletedListener<String> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.ADDRESS_REMOVE, StringResultBean.class, params, new DefaultNetWorkListener<StringResultBean>() {

            @Override
            public void requestCompleted(StringResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Makes the address with this id the default one; like removeAddress, it returns the raw
     * string data.
     */
    public static void modifyDefaultAddress(int id, final IRequestCompletedListener<String> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.ADDRESS_DEFAULT, StringResultBean.class, params, new DefaultNetWorkListener<StringResultBean>() {

            @Override
            public void requestCompleted(StringResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Creates an address from the bean and renames its fields to the server's keys: realname to
     * name, telephone to phone and detailAddress to detail. Unlike alterAddress, no id is sent.
     * The AddressBean from the reply is handed back.
     */
    public static void addAddress(AddressBean address, final IRequestCompletedListener<AddressBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("name", address.realname);
        params.put("phone", address.telephone);
        params.put("province", address.province);
        params.put("city", address.city);
        params.put("district", address.district);
        params.put("detail", address.detailAddress);
        InternetBridge.sendPost(UrlConstants.ADDRESS_ADD, AddressResultBean.class, params, new DefaultNetWorkListener<AddressResultBean>() {

            @Override
            public void requestCompleted(AddressResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Updates an existing address with the same field mapping as addAddress, plus id taken from
     * addressId and converted with String.valueOf.
     */
    public static void alterAddress(AddressBean address, final IRequestCompletedListener<AddressBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(address.addressId));
        params.put("name", address.realname);
        params.put("phone", address.telephone);
        params.put("province", address.province);
        params.put("city", address.city);
        params.put("district", address.district);
        params.put("detail", address.detailAddress);
        InternetBridge.sendPost(UrlConstants.ADDRESS_MODIFY, AddressResultBean.class, params, new DefaultNetWorkListener<AddressResultBean>() {

            @Override
            public void requestCompleted(AddressResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Binds the account given by openId and nickname for withdrawals, using a verification code,
     * and returns the resulting WithdrawAccountBean. Server errors and connection failures both
     * reach error, the latter as null.
     */
    public static void withdrawBindWx(String openId, String nickname, String verificationCode, final IRequestCompletedListener<WithdrawAccountBean> success, final IRequestErrorListener error) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("verificationCode", verificationCode);
        InternetBridge.sendPost(UrlConstants.WITHDRAW_BIND_WX, WithdrawAccountResultBean.class, params, new DefaultNetWorkListener<WithdrawAccountResultBean>() {
            @Override
            public void requestCompleted(WithdrawAccountResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void netError() {
                super.netError();
                error.onError(null);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Checks a withdrawal verification code and reports the outcome as a Boolean. Connection
     * failures go to error with a null argument.
     */
    public static void withdrawCode(String verificationCode, final IRequestCompletedListener<Boolean> success, final IRequestErrorListener error) {
        Map<String, String> params = new HashMap<>();
        params.put("verificationCode", verificationCode);
        InternetBridge.sendPost(UrlConstants.WITHDRAW_CODE_VALIDATE, StringResultBean.class, params, new DefaultNetWorkListener<StringResultBean>() {
            @Override
            public void requestCompleted(StringResultBean response) {
                // Boolean.parseBoolean yields true only for "true" in any letter case. "false",
                // any other text and null all give false, so a missing data field reads as a
                // failed check.
                success.onSuccess(Boolean.parseBoolean(response.data));
            }

            @Override
            public void netError() {
                super.netError();
                error.onError(null);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Sends a parameterless GET to WITHDRAW_CODE, and the caller learns nothing of the outcome:
     * the success handler is empty and errors get only the default handling. It shares its name
     * with the one-argument overload above, which sends a different request.
     */
    public static void withdrawCode() {
        InternetBridge.sendGet(UrlConstants.WITHDRAW_CODE, ObjectResultBean.class, null, new DefaultNetWorkListener<ObjectResultBean>() {
            @Override
            public void requestCompleted(ObjectResultBean response) {

            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
            }
        });
    }

    /**
     * Loads the WalletInfoBean by POST with a null parameter map; server errors go to error, and
     * network failures reach neither callback.
     */
    public static void getWalletInfo(final IRequestCompletedListener<WalletInfoResultBean.WalletInfoBean> listener,
                                     final IRequestErrorListener error)
    {
        InternetBridge.sendPost(UrlConstants.WALLET_INFO, WalletInfoResultBean.class, null, new DefaultNetWorkListener<WalletInfoResultBean>() {
            @Override
            public void requestCompleted(WalletInfoResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Submits a withdrawal of amount for the account type. amount is sent exactly as the caller
     * formats it, with no parsing or checking here, while accountType is sent as decimal text.
     */
    public static void withdrawCommit(int accountType, String amount, final IRequestCompletedListener<Object> success, final IRequestErrorListener error)
    {
        Map<String, String> params = new HashMap<>();
        params.put("accountType", String.valueOf(accountType));
        params.put("amount", amount);
        InternetBridge.sendPost(UrlConstants.WITHDRAW_COMMIT, ObjectResultBean.class, params, new DefaultNetWorkListener<ObjectResultBean>() {
            @Override
            public void requestCompleted(ObjectResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Fetches the withdrawal account held for accountType; the result is the same
     * WithdrawAccountBean type that withdrawBindWx returns.
     */
    public static void getWithdrawAccount(int accountType, final IRequestCompletedListener<WithdrawAccountBean> success,
                                          final IRequestErrorListener error)
    {
        Map<String, String> params = new HashMap<>();
        params.put("accountType", String.valueOf(accountType));
        InternetBridge.sendPost(UrlConstants.WITHDRAW_FORM, WithdrawAccountResultBean.class, params, new DefaultNetWorkListener<WithdrawAccountResultBean>() {
            @Override
            public void requestCompleted(WithdrawAccountResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Loads one page of wallet records as WithdrawItemBean entries. pageNum is passed through
     * untouched, so whether numbering starts at 0 or 1 is set by the server.
     */
    public static void getWalletList(int pageNum, final IRequestCompletedListener<List<WithdrawItemBean>> success, final IRequestErrorListener error)
    {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        InternetBridge.sendPost(UrlConstants.WALLET_LIST, WithdrawListResultBean.class, params, new DefaultNetWorkListener<WithdrawListResultBean>() {
            @Override
            public void requestCompleted(WithdrawListResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Adds count units of a product to the cart, tagged with sharerId, and can show the
     * add-to-cart toast. It posts the same request as addProductToCart but sends no
     * ShoppingCartRefreshEvent, so subscribers of that event are not notified.
     */
    public static void shopCatAddNum(Activity mContext, int productId, int count, int sharerId, boolean isShowAddSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(productId));
        params.put("count", String.valueOf(count));
        params.put("sharerId", String.valueOf(sharerId));
        InternetBridge.sendPost(UrlConstants.SHOPPING_ADD_PRODUCT, BaseBean.class, params, new DefaultNetWorkListener<BaseBean>() {
            @Override
            public void requestCompleted(BaseBean response) {
                if (isShowAddSuccess) {
                    // The toast uses the Activity and flag captured when the method was called;
                    // with isShowAddSuccess false a success is silent.
                    ToastUtils.info(mContext, R.string.add_to_cart_success);
                }
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
            }
        });
    }

    /**
     * The same request as shopCatAddNum, but after each success it also posts a
     * ShoppingCartRefreshEvent on the default EventBus, whether or not the toast is shown.
     */
    public static void addProductToCart(Activity mContext, int productId, int count, int sharerId, boolean isShowAddSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", String.valueOf(productId));
        params.put("count", String.valueOf(count));
        params.put("sharerId", String.valueOf(sharerId));
        InternetBridge.sendPost(UrlConstants.SHOPPING_ADD_PRODUCT, BaseBean.class, params, new DefaultNetWorkListener<BaseBean>() {
            @Override
            public void requestCompleted(BaseBean response) {
                if (isShowAddSuccess) {
                    ToastUtils.info(mContext, R.string.add_to_cart_success);
                }
                // Posted after the optional toast, so subscribers of this event learn of the
                // change even when isShowAddSuccess is false.
                EventBus.getDefault().post(new ShoppingCartRefreshEvent());
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
            }
        });
    }

    /**
     * Removes products from the cart by id and reports nothing back to the caller. ids must be
     * non-null, because size() is called on it directly.
     */
    public static void removeProductFromCart(List<String> ids) {
        // An empty list would yield no productId keys from castParams, so the request is skipped
        // entirely.
        if (ids.size() == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Stored as a list so that castParams expands it: ids ["3", "7"] become productId[0]=3 and
        // productId[1]=7.
        params.put("productId", ids);
        // castParams is needed here because params holds a List, which must become separate
        // indexed string entries.
        Map<String, String> realParams = castParams(params);
        InternetBridge.sendPost(UrlConstants.SHOPPING_REMOVE_PRODUCT, BaseBean.class, realParams, new DefaultNetWorkListener<BaseBean>() {
            @Override
            public void requestCompleted(BaseBean response) {
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
            }
        });
    }

    /**
     * Loads the home tabs by POST with no parameters. Only success is forwarded, so errors and
     * network failures never reach the caller.
     */
    public static void getHomeTabs(final IRequestCompletedListener<List<HomeTabBean>> listener) {
        InternetBridge.sendPost(UrlConstants.HOME_TABS, HomeTabResultBean.class, null, new DefaultNetWorkListener<HomeTabResultBean>() {
            @Override
            public void requestCompleted(HomeTabResultBean response) {
                listener.onSuccess(response.data);
            }
        });
    }

    /**
     * Loads page pageNum of the content of the home tab with this id; both values are sent as
     * decimal text.
     */
    public static void getHomeTabData(int id, int pageNum, final IRequestCompletedListener<List<HomeTabDataBean>> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("pageNum", String.valueOf(pageNum));
        InternetBridge.sendPost(UrlConstants.HOME_TAB_DATA, HomeTabDataResultBean.class, params, new DefaultNetWorkListener<HomeTabDataResultBean>() {
            @Override
            public void requestCompleted(HomeTabDataResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Fetches one order's details, sending the id under the key orderId, and forwards the
     * OrderDetailBean.
     */
    public static void getOrderDetail(int id, final IRequestCompletedListener<OrderDetailBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.ORDER_DETAIL, OrderDetailResultBean.class, params, new DefaultNetWorkListener<OrderDetailResultBean>() {
            @Override
            public void requestCompleted(OrderDetailResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Lists one page of orders, filtered by status only when one is given.
     */
    public static void getOrderList(int pageNum, String status, final IRequestCompletedListener<List<OrderDetailBean>> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        // TextUtils.isEmpty covers both null and "", so either one sends the request with no
        // status key at all, not an empty value.
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        InternetBridge.sendPost(UrlConstants.ORDER_LIST, OrderListResultBean.class, params, new DefaultNetWorkListener<OrderListResultBean>() {
            @Override
            public void requestCompleted(OrderListResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Pages through the new products of a tab block. Here the parameter order is pageNum first and
     * then id, and id is sent under the key tabBlockId.
     */
    public static void getAllNewProduct(int pageNum, int id, final IRequestCompletedListener<List<TabProductVo>> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("tabBlockId", String.valueOf(id));
        InternetBridge.sendPost(UrlConstants.NEW_PRODUCT_LIST, NewProductResultBean.class, params, new DefaultNetWorkListener<NewProductResultBean>() {
            @Override
            public void requestCompleted(NewProductResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Loads page pageNum of MagazineBean entries and forwards the list from data.
     */
    public static void getMagaList(int pageNum, final IRequestCompletedListener<List<MagazineBean>> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        InternetBridge.sendPost(UrlConstants.MAGA_LIST, MagazineResultBean.class, params, new DefaultNetWorkListener<MagazineResultBean>() {
            @Override
            public void requestCompleted(MagazineResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Fetches the current user's info by GET with no parameters. Server errors and connection
     * failures both go to errorListener, the latter as null.
     */
    public static void getUserInfo(final IRequestCompletedListener<UserInfoBean> listener, final IRequestErrorListener errorListener) {
        InternetBridge.sendGet(UrlConstants.USER_INFO, UserInfoResultBean.class, null, new DefaultNetWorkListener<UserInfoResultBean>() {
            @Override
            public void netError() {
                super.netError();
                errorListener.onError(null);
            }

            @Override
            public void requestCompleted(UserInfoResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Loads one page of income records filtered by the int status; both values are sent as decimal
     * text, and the reply's IncomeInfoBean is handed back whole.
     */
    public static void getWalletIncome(int status, int pageNum, final IRequestCompletedListener<IncomeResultBean.IncomeInfoBean> listener, final IRequestErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        params.put("pageNum", String.valueOf(pageNum));
        InternetBridge.sendPost(UrlConstants.WALLET_INCOME, IncomeResultBean.class, params, new DefaultNetWorkListener<IncomeResultBean>() {
            @Override
            public void requestCompleted(IncomeResultBean response) {
                listener.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                errorListener.onError(response);
            }
        });
    }

    /**
     * Requests a code for binding phone to the account given by openId and platform. The string
     * data is read with Boolean.parseBoolean, so anything other than "true", in any case, arrives
     * as false.
     */
    public static void phoneBindGetCode(final String phone, String openId, String platform, final IRequestCompletedListener<Boolean> success, final IRequestErrorListener error) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("openId", openId);
        params.put("platform", platform);
        InternetBridge.sendPost(UrlConstants.PHONE_BIND_CODE, StringResultBean.class, params, new DefaultNetWorkListener<StringResultBean>() {

            @Override
            public void requestCompleted(StringResultBean response) {
                success.onSuccess(Boolean.parseBoolean(response.data));
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    /**
     * Completes the binding with phone, the received code, openId and platform, and returns the
     * UserProfileBean the server sends back.
     */
    public static void phoneBind(final String phone, String code, String openId, String platform, final IRequestCompletedListener<UserProfileBean> success, final IRequestErrorListener error) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("openId", openId);
        params.put("platform", platform);
        InternetBridge.sendPost(UrlConstants.PHONE_BIND, UserProfileResultBean.class, params, new DefaultNetWorkListener<UserProfileResultBean>() {
            @Override
            public void requestCompleted(UserProfileResultBean response) {
                success.onSuccess(response.data);
            }

            @Override
            public void requestError(BaseBean response) {
                super.requestError(response);
                error.onError(response);
            }
        });
    }

    // Converts values to strings; list values become indexed keys such as "key[0]", "key[1]".
    private static Map<String, String> castParams(Map<String, Object> params) {
        // A new map is returned on every path and never null, so callers can pass the result
        // straight on.
        Map<String, String> realParams = new HashMap<String, String>();
        // Input that EmptyUtils.mapIsEmpty judges empty yields that empty map without iterating.
        if (EmptyUtils.mapIsEmpty(params)) {
            return realParams;
        }

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Only java.util.List values are expanded. Arrays, sets and other collections fall to
            // the else branch and are turned into one string each. An empty list adds no keys.
            if (entry.getValue() instanceof List) {
                List arrayObject = (List) entry.getValue();
                for (int i = 0; i < arrayObject.size(); i++) {
                    String realKey = entry.getKey() + "[" + i + "]";
                    // Elements are converted with String.valueOf, so a null element is sent as the
                    // text "null", and a nested list is not expanded further but is sent as its
                    // toString text.
                    realParams.put(realKey, String.valueOf(arrayObject.get(i)));
                }
            } else {
                // String.valueOf on a null value gives "null", so a null entry is sent as that
                // text rather than dropped; numbers become their decimal text.
                realParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        return realParams;
    }
}
