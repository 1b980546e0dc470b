/*
 * Drives the cart, order confirmation, payment results and order list and detail screens under
 * Robolectric against the stub shop server that AppHarness resets before each test. Tests log in a
 * user, open screens either through the app's own taps or with built intents, and wait until
 * server data has arrived in the lists. Money, counts and countdown texts are checked on screen,
 * and each action's effect is checked on the server's carts, favourites and orders. Payment
 * answers are fed in by building the WeChat pay entry screen with a hand-made intent or by calling
 * paySuccess with an Alipay-style result string. Main-looper time is moved forward on purpose so
 * countdowns, delayed finishes and load-more pauses happen.
 */
package com.evmenex.sg;

import static com.evmenex.sg.support.AppHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.person.view.AddressListActivity;
import com.evmenex.sg.shopping.adapter.OrderPageAdapter;
import com.evmenex.sg.shopping.view.OrderDetailActivity;
import com.evmenex.sg.shopping.view.OrderInsureActivity;
import com.evmenex.sg.shopping.view.OrderListActivity;
import com.evmenex.sg.shopping.view.ShoppingCartActivity;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.utils.OrderStatus;
import com.evmenex.sg.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Shop;

/** Cart, order confirmation, payment, order list and detail, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    @Before
    public void setUp() {
        // Clears the stub server, stored user and Robolectric state so every test starts from the
        // server's seeded carts and orders.
        AppHarness.reset();
    }

    @Test
    public void cartChecksCountsDeletesCollectsAndSettles() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 of the main tab widget is the cart tab; its list is found in the main
        // window.
        click(((ViewGroup) main.findViewById(R.id.mTabWidget)).getChildAt(2));
        RecyclerView rows = main.findViewById(R.id.mShoppingCartRV);
        AppHarness.waitFor("the cart", () -> rows.getAdapter() != null && rows.getChildCount() == 3);
        View cup = rows.getChildAt(0), tea = rows.getChildAt(1), lamp = rows.getChildAt(2);
        assertTrue(AppHarness.texts(cup).contains("不锈钢保温杯 500ml"));
        // The third row is the invalid goods group: its own checkbox is disabled and only the
        // group's select-all can check it.
        assertEquals("失效商品1件", text(lamp, R.id.mShoppingCartInvalidNumTV));
        assertFalse(lamp.findViewById(R.id.mShoppingCartCB).isEnabled());
        click(lamp.findViewById(R.id.mShoppingCartInvalidSelectAllCB));
        // The row is looked up again after scrolling, because selecting the group rebinds it.
        assertTrue(((CheckBox) row(rows, 2).findViewById(R.id.mShoppingCartCB)).isChecked());

        click(main.findViewById(R.id.mShoppingCartBuyTV));
        // Buying with nothing checked only shows a note dialog and starts nothing.
        assertEquals("您还没有选择商品", dialogText());
        click(cup.findViewById(R.id.mShoppingCartCB));
        click(cup.findViewById(R.id.mShoppingCartAddTV));
        click(tea.findViewById(R.id.mShoppingCartReduceTV));
        assertEquals("3", text(cup, R.id.mShoppingCartNumTV));
        assertEquals("1", text(tea, R.id.mShoppingCartNumTV));
        // Worked total: only the cup is checked, at 3 pieces of 69 each, giving 207.00, and the
        // button counts one checked row; the tea stays at 1 because minus does not go below 1.
        assertEquals("合计：¥207.00", text(main, R.id.mShoppingCartTotalTV));
        assertEquals("去结算(1)", text(main, R.id.mShoppingCartBuyTV));

        // The long-press dialog first moves the tea to favourites, then a second long press
        // deletes it from the cart.
        longPress(tea, R.id.mDialogCartCollectionTV);
        longPress(tea, R.id.mDialogCartDeleteTV);
        // The row index changes after the delete, so the invalid group is found again at position
        // 1 before it is cleared.
        click(row(rows, 1).findViewById(R.id.mShoppingCartInvalidIV));
        assertEquals(1, rows.getAdapter().getItemCount());
        // Changes reach the server asynchronously, so the wait ends only when the server holds one
        // cart line of 3 and product 8 in favourites.
        AppHarness.waitFor("the server's cart", () -> AppHarness.SERVER.cart(1002).size() == 1
                && AppHarness.SERVER.cart(1002).get(0).count == 3 && AppHarness.SERVER.favourites(1002).contains(8));

        click(main.findViewById(R.id.mShoppingCartBuyTV));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInsureActivity.class.getName(), next.getComponent().getClassName());
        // The confirmation intent carries parallel lists, and the first entries give the cart
        // product id, the count 3 and sharer 1001.
        assertEquals(Arrays.asList(301, 3, 1001), Arrays.asList(next.getIntegerArrayListExtra("productIds").get(0),
                next.getIntegerArrayListExtra("buyCounts").get(0), next.getIntegerArrayListExtra("sharerIds").get(0)));
    }

    @Test
    public void orderConfirmationTakesAnAddressAndIdInfoThenCreatesTheOrders() {
        // the Alipay SDK refuses calls within 3 s of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHarness.loginAs("sg-token-1001", 1001, "小满", true);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.mShoppingCartRV);
        AppHarness.waitFor("the cart", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // A product is added to the cart directly through the network helper, and the wait below
        // checks that a third row appears.
        NetworkUtils.addProductToCart(cart, 401, 1, -1, false);
        AppHarness.waitFor("the foreign goods in the cart", () -> rows.getAdapter().getItemCount() == 3);
        click(cart.findViewById(R.id.mShoppingCartSelectAllCB));
        click(cart.findViewById(R.id.mShoppingCartBuyTV));
        OrderInsureActivity insure = AppHarness.follow(OrderInsureActivity.class);
        RecyclerView content = insure.findViewById(R.id.mContentRV);
        AppHarness.waitFor("the confirmation", () -> content.getChildCount() > 0);
        assertEquals("上海市 上海市 浦东新区 世纪大道100号8楼", text(content.getChildAt(0), R.id.mAddressDetailTV));
        // The identity panel is shown for this cart, and WeChat pay is checked by default.
        assertEquals(View.VISIBLE, content.getChildAt(0).findViewById(R.id.mIdInfoLL).getVisibility());
        assertTrue(((CheckBox) content.getChildAt(0).findViewById(R.id.mWxPayCB)).isChecked());
        assertEquals("实付：¥626.0", text(insure, R.id.mOrderValueTV));
        assertEquals("去结算(3)", text(insure, R.id.mPayTV));

        click(insure.findViewById(R.id.mPayRL));
        // Paying without identity details stops at a toast and creates no order.
        assertEquals("请填写正确的身份证号码", ShadowToast.getTextOfLatestToast());
        click(content.getChildAt(0).findViewById(R.id.mAliPayRL));
        click(content.getChildAt(0).findViewById(R.id.mAddressRL));
        // The pick request is captured before following, because the address list's result has to
        // be delivered back by hand.
        Intent pick = shadowOf(insure).peekNextStartedActivityForResult().intent;
        AddressListActivity addresses = AppHarness.follow(AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.mAddressRV);
        AppHarness.waitFor("the addresses", () -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        // Robolectric does not route results between activities, so the chosen address's result
        // code and intent are passed to the confirmation screen.
        shadowOf(insure).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        idle();
        assertEquals("北京市 北京市 朝阳区 建国路88号", text(content.getChildAt(0), R.id.mAddressDetailTV));

        click(content.getChildAt(0).findViewById(R.id.mIdInfoLL));
        ((TextView) insure.findViewById(R.id.mUserNameET)).setText("王小满");
        ((TextView) insure.findViewById(R.id.mUserIdCardET)).setText("110105194912310021");
        // The first number is refused: the identity panel stays on screen.
        click(insure.findViewById(R.id.mSureTV));
        assertEquals(View.VISIBLE, insure.findViewById(R.id.mUserInfoBgRL).getVisibility());
        ((TextView) insure.findViewById(R.id.mUserIdCardET)).setText("110105491231002");
        click(insure.findViewById(R.id.mSureTV));
        // The second number is accepted and shown after the name with four spaces between them.
        assertEquals("王小满    110105491231002", text(content.getChildAt(0), R.id.mIdInfoTV));
        assertFalse(((CheckBox) content.getChildAt(0).findViewById(R.id.mWxPayCB)).isChecked());
        // Binding the product row a second time must not add a second divider.
        content.getAdapter().bindViewHolder(content.getChildViewHolder(content.getChildAt(1)), 1);
        // The cart's goods are split across separate order cards, and this one still has one
        // divider decoration.
        assertEquals(1, dividers(content.getChildAt(1)));

        click(insure.findViewById(R.id.mPayRL));
        // No Alipay app is present, so the pay call ends in the failure dialog, but the orders
        // already exist by then.
        AppHarness.waitFor("Alipay's answer", () -> "支付失败".equals(dialogText()));
        List<Shop.Order> orders = AppHarness.SERVER.orders(1001);
        // The user's nine orders begin with the two that were just created, each with the chosen
        // address, the accepted number and Alipay.
        assertEquals(9, orders.size());
        for (Shop.Order order : orders.subList(0, 2)) {
            assertEquals("CREATED", order.status);
            assertEquals(2, order.address);
            assertEquals("110105491231002", order.identity);
            assertEquals("ALI_PAY", order.payType);
        }
        AppHarness.waitFor("the emptied cart", () -> AppHarness.texts(cart.getWindow().getDecorView()).contains("购物车还是空的"));
        // Creating the orders empties both the shown cart and the server's cart.
        assertTrue(AppHarness.SERVER.cart(1001).isEmpty());
    }

    @Test
    public void paymentFailsWithoutThePayAppsAndWeChatsAnswerReachesTheDetail() {
        // the Alipay SDK refuses calls within 3 s of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHarness.loginAs("sg-token-1001", 1001, "小满", true);
        // The list opens on the unpaid tab, as the person centre's entry does.
        OrderListActivity list = orderList(OrderListActivity.POSITION_PAY);
        RecyclerView toPay = page(list, OrderListActivity.POSITION_PAY);
        AppHarness.waitFor("the unpaid orders", () -> toPay.getChildCount() == 1);
        click(toPay.getChildAt(0));
        OrderDetailActivity detail = AppHarness.follow(OrderDetailActivity.class);
        RecyclerView content = detail.findViewById(R.id.mContentRV);
        AppHarness.waitFor("the detail", () -> content.getChildCount() > 0);

        click(content.getChildAt(0).findViewById(R.id.mAliPayRL));
        click(detail.findViewById(R.id.mPayRL));
        AppHarness.waitFor("Alipay's answer", () -> "支付失败".equals(dialogText()));
        click(content.getChildAt(0).findViewById(R.id.mWxPayRL));
        click(detail.findViewById(R.id.mPayRL));
        AppHarness.waitFor("WeChat's answer", () -> "您还没有安装微信，无法使用微信支付".equals(dialogText()));

        // A cancel answer (code -2) makes the entry screen finish and the detail show its
        // cancelled note, and the order stays CREATED.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2)).setup().get();
        idle();
        assertTrue(entry.isFinishing());
        assertEquals("支付已取消", dialogText());
        assertEquals("CREATED", order(1001, 5001).status);
    }

    @Test
    public void orderListLoadsMoreRefreshesCancelsAndConfirmsReceipt() {
        AppHarness.loginAs("sg-token-1001", 1001, "小满", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 is the user centre; its orders entry appears once the nickname has loaded.
        click(((ViewGroup) main.findViewById(R.id.mTabWidget)).getChildAt(3));
        AppHarness.waitFor("the user centre", () -> AppHarness.texts(main.getWindow().getDecorView()).contains("小满"));
        click(main.findViewById(R.id.mOrderAllTV));
        OrderListActivity list = AppHarness.follow(OrderListActivity.class);
        RecyclerView all = page(list, OrderListActivity.POSITION_ALL);
        AppHarness.waitFor("the first page", () -> all.getChildCount() > 0);
        // The first page holds six rows, and a second page is expected to bring a seventh.
        assertEquals(6, all.getAdapter().getItemCount());
        // a next page that the server refuses (the session and the stored token are gone) keeps the loaded orders
        AppHarness.SERVER.reset();
        AppHarness.storeUser("", 1001, "小满", true);
        all.smoothScrollToPosition(5);
        // The refused next page sends the app to the login screen, and the rows already loaded
        // stay.
        assertEquals(LoginActivity.class.getName(), AppHarness.waitForStart("the login screen").getComponent().getClassName());
        // Takes the login intent off the queue so later waits look only at new starts.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(6, all.getAdapter().getItemCount());
        AppHarness.loginAs("sg-token-1001", 1001, "小满", true);
        all.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // load-more opens again 500 ms after a load
        all.smoothScrollToPosition(5);
        AppHarness.waitFor("the second page", () -> all.getAdapter().getItemCount() == 7);
        ((PtrFrameLayout) all.getParent()).autoRefresh();
        // A pull refresh reloads only the first page, bringing the count back from 7 to 6.
        AppHarness.settle("the refreshed first page", () -> all.getAdapter().getItemCount() == 6);

        View unpaid = row(all, 0);
        // The unpaid order has between 24 and 25 minutes of payment time left, counting down by
        // the second.
        assertTrue(text(unpaid, R.id.mTimeTV).matches("剩余支付时间：0小时2[45]分\\d+秒"));
        click(unpaid.findViewById(R.id.mCancelTV));
        AppHarness.waitFor("the cancelled order", () -> "已取消".equals(text(row(all, 0), R.id.mOrderStateTV)));
        // Cancelling from the card changes the shown state and the server's order 5001.
        assertEquals("CANCEL", order(1001, 5001).status);

        // A TabLayout's first child is its strip of tab views, so the tab at the receive position
        // is tapped through it.
        click(((ViewGroup) ((TabLayout) list.findViewById(R.id.mOrderTL)).getChildAt(0)).getChildAt(OrderListActivity.POSITION_RECEIVE));
        RecyclerView shipped = page(list, OrderListActivity.POSITION_RECEIVE);
        AppHarness.waitFor("the shipped orders", () -> shipped.getChildCount() == 1);
        View card = shipped.getChildAt(0);
        assertTrue(text(card, R.id.mTimeTV).matches("还剩4天23小时\\d+分自动确认收货"));
        click(card.findViewById(R.id.mSureTV));
        // Confirming receipt asks first: cancel leaves the order alone, and only the second tap
        // with confirm goes through.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTwoBtnDlgCancelTV));
        click(card.findViewById(R.id.mSureTV));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTwoBtnDlgConfirmTV));
        Intent detail = AppHarness.waitForStart("the detail");
        // After confirming, the detail screen is started with the COMPLETED state in its intent.
        assertEquals(OrderStatus.COMPLETED, detail.getSerializableExtra("state"));
        assertEquals("COMPLETED", order(1001, 5003).status);
        // The completed order leaves the receive tab, which then shows its empty note.
        AppHarness.waitFor("the emptied tab", () -> AppHarness.texts(shipped).contains("您还没有相关订单"));
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsOrConfirmsFromItsHeader() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        OrderListActivity list = orderList(OrderListActivity.POSITION_PAY);
        RecyclerView toPay = page(list, OrderListActivity.POSITION_PAY);
        AppHarness.waitFor("the unpaid orders", () -> toPay.getChildCount() == 1);
        click(toPay.getChildAt(0));
        OrderDetailActivity detail = AppHarness.follow(OrderDetailActivity.class);
        RecyclerView content = detail.findViewById(R.id.mContentRV);
        AppHarness.waitFor("the detail", () -> content.getChildCount() == 2);
        assertEquals("李青    13800000002", text(content.getChildAt(0), R.id.mUserNameTV));
        // The header image is the resource for an unpaid order; imageOf reads the drawable's
        // resource id.
        assertEquals(R.mipmap.pic_daifu, imageOf(content.getChildAt(0)));
        String products = AppHarness.texts(content.getChildAt(1));
        // Worked total: goods at 89.0 plus shipping of 10 give the 99.0 paid amount shown below.
        assertTrue(products, products.contains("男士纯棉圆领T恤") && products.contains("¥89.0\n运费\n¥10"));
        assertEquals("实付：¥99.0", text(detail, R.id.mOrderValueTV));
        content.getAdapter().bindViewHolder(content.getChildViewHolder(content.getChildAt(1)), 1);
        assertEquals(1, dividers(content.getChildAt(1)));
        String left = text(detail, R.id.mPayTimeTV);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The payment countdown in the bottom bar changes after one second of looper time.
        assertNotEquals(left, text(detail, R.id.mPayTimeTV));

        click(detail.findViewById(R.id.mHeaderRightTV));
        // Cancelling from the header reloads the detail until its header shows the closed image.
        AppHarness.waitFor("the cancelled detail", () -> content.getChildCount() == 2 && imageOf(content.getChildAt(0)) == R.mipmap.pic_close);
        assertEquals("CANCEL", order(1002, 5101).status);
        // A cancelled order hides both the bottom bar and the pay choice section.
        assertEquals(View.GONE, detail.findViewById(R.id.mFuncLL).getVisibility());
        assertEquals(View.GONE, content.getChildAt(0).findViewById(R.id.mPayLL).getVisibility());

        click(((ViewGroup) ((TabLayout) list.findViewById(R.id.mOrderTL)).getChildAt(0)).getChildAt(OrderListActivity.POSITION_RECEIVE));
        RecyclerView shipped = page(list, OrderListActivity.POSITION_RECEIVE);
        AppHarness.waitFor("the shipped orders", () -> shipped.getChildCount() == 1);
        click(shipped.getChildAt(0));
        OrderDetailActivity received = AppHarness.follow(OrderDetailActivity.class);
        RecyclerView rows = received.findViewById(R.id.mContentRV);
        AppHarness.waitFor("the shipped detail", () -> rows.getChildCount() > 0);
        // The third row is the order info card with the carrier, the tracking number, an order
        // number ending in the id, and a minute-precision order time.
        assertEquals("京东物流  JD0011223344", text(row(rows, 2), R.id.mLogisticsNumTV));
        assertTrue(text(row(rows, 2), R.id.mOrderNumTV).endsWith("5103"));
        assertTrue(text(row(rows, 2), R.id.mOrderTimeTV).matches("下单时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(received.findViewById(R.id.mHeaderRightTV));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTwoBtnDlgConfirmTV));
        AppHarness.waitFor("the completed detail", () -> rows.getChildCount() > 0 && imageOf(rows.getChildAt(0)) == R.mipmap.pic_succes);
        assertEquals("COMPLETED", order(1002, 5103).status);
        // After completion the header's right action is blank.
        assertEquals("", text(received, R.id.mHeaderRightTV));
    }

    // ---- rules

    @Test
    public void cartTotalSumsCheckedOnSaleRowsAndCheckAllFollowsThem() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.mShoppingCartRV);
        // The cart starts with the cup (2 pieces, 69.00 each), the tea (1 piece, 58.00) and the
        // invalid group.
        AppHarness.waitFor("the cart", () -> rows.getAdapter() != null && rows.getChildCount() == 3);
        CheckBox all = cart.findViewById(R.id.mShoppingCartSelectAllCB);
        View cup = rows.getChildAt(0), tea = rows.getChildAt(1);

        click(all);
        // Check all leaves the invalid row unchecked: 2 × 69 + 1 × 58 = 196.00 over two rows.
        assertEquals("合计：¥196.00", text(cart, R.id.mShoppingCartTotalTV));
        assertEquals("去结算(2)", text(cart, R.id.mShoppingCartBuyTV));
        assertFalse(((CheckBox) rows.getChildAt(2).findViewById(R.id.mShoppingCartCB)).isChecked());
        click(cup.findViewById(R.id.mShoppingCartCB));
        // Unchecking one row clears check all, and the total drops to the tea's 58.00.
        assertFalse(all.isChecked());
        assertEquals("合计：¥58.00", text(cart, R.id.mShoppingCartTotalTV));
        click(tea.findViewById(R.id.mShoppingCartAddTV));
        click(cup.findViewById(R.id.mShoppingCartCB));
        assertTrue(all.isChecked());
        // With the tea at 2 and both rows checked again, check all comes back on: 138 + 116 =
        // 254.00.
        assertEquals("合计：¥254.00", text(cart, R.id.mShoppingCartTotalTV));
        // Each click waits until the server holds the shown count, so quantity updates do not
        // overlap; plus stops at the stock of 10.
        for (int i = 0; i < 10; i++) {
            click(cup.findViewById(R.id.mShoppingCartAddTV));
            int shown = Integer.parseInt(text(cup, R.id.mShoppingCartNumTV));
            AppHarness.waitFor("the server's count", () -> AppHarness.SERVER.cart(1002).get(0).count == shown);
        }
        assertEquals("10", text(cup, R.id.mShoppingCartNumTV));
        // Worked total: 10 × 69 + 2 × 58 = 806.00.
        assertEquals("合计：¥806.00", text(cart, R.id.mShoppingCartTotalTV));
        click(all);
        assertEquals("合计：¥0.00", text(cart, R.id.mShoppingCartTotalTV));
        assertEquals("去结算(0)", text(cart, R.id.mShoppingCartBuyTV));
        // With nothing checked the buy button is disabled, not only labelled 0.
        assertFalse(cart.findViewById(R.id.mShoppingCartBuyTV).isEnabled());

        // a saved count above the stock shows the stock, and minus goes on from the shown count
        AppHarness.SERVER.cart(1002).get(0).count = 12;
        ShoppingCartActivity again = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rowsAgain = again.findViewById(R.id.mShoppingCartRV);
        AppHarness.waitFor("the cart again", () -> rowsAgain.getAdapter() != null && rowsAgain.getChildCount() == 3);
        View over = rowsAgain.getChildAt(0);
        assertEquals("10", text(over, R.id.mShoppingCartNumTV));
        click(over.findViewById(R.id.mShoppingCartCB));
        click(over.findViewById(R.id.mShoppingCartReduceTV));
        assertEquals("9", text(over, R.id.mShoppingCartNumTV));
        // Minus works from the shown 10, not the saved 12, giving 9 × 69 = 621.00, and the server
        // is updated to 9.
        assertEquals("合计：¥621.00", text(again, R.id.mShoppingCartTotalTV));
        AppHarness.waitFor("the server's count", () -> AppHarness.SERVER.cart(1002).get(0).count == 9);
    }

    @Test
    @Config(qualifiers = "h1280dp") // every card on the screen: a countdown runs while its card is shown
    public void orderCardsShowStatusValueCountdownAndButtonsByStatus() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("index", OrderListActivity.POSITION_ALL);
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        OrderListActivity list = controller.get();
        RecyclerView all = page(list, OrderListActivity.POSITION_ALL);
        AppHarness.waitFor("the orders", () -> all.getChildCount() > 0);
        // Each row holds the state text, the value text, then either a countdown pattern with the
        // cancel marker and the confirm button text, or null when the card has no buttons; a null
        // cancel marker means the cancel button is hidden.
        String[][] expected = {
                {"待付款", "共1件商品 合计：¥99.0(含运费¥10)", "剩余支付时间：0小时(19|20)分\\d+秒", "取消订单", "去支付"},
                {"待发货", "共2件商品 合计：¥127.0", null},
                {"待收货", "共1件商品 合计：¥256.0", "还剩4天2[12]小时\\d+分自动确认收货", null, "确认收货"},
                {"已取消", "共1件商品 合计：¥359.0", null},
                {"已完成", "共1件商品 合计：¥199.0", null}};
        assertEquals(expected.length, all.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View card = row(all, i);
            assertEquals(expected[i][0], text(card, R.id.mOrderStateTV));
            // Only the first three states, still open orders, show the state text enabled.
            assertEquals(i < 3, card.findViewById(R.id.mOrderStateTV).isEnabled());
            assertEquals(expected[i][1], text(card, R.id.mOrderValueTV));
            boolean buttons = expected[i][2] != null;
            assertEquals(buttons ? View.VISIBLE : View.GONE, card.findViewById(R.id.mBtnRL).getVisibility());
            if (buttons) {
                assertTrue(text(card, R.id.mTimeTV), text(card, R.id.mTimeTV).matches(expected[i][2]));
                assertEquals(expected[i][3] != null, card.findViewById(R.id.mCancelTV).getVisibility() == View.VISIBLE);
                assertEquals(expected[i][4], text(card, R.id.mSureTV));
            }
        }
        // a holder bound to another order, as after a refresh, counts down and acts for that order only
        RecyclerView.ViewHolder unpaid = all.getChildViewHolder(row(all, 0)), shipped = all.getChildViewHolder(row(all, 2));
        all.getAdapter().bindViewHolder(unpaid, 2);
        all.getAdapter().bindViewHolder(shipped, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second, each rebound holder counts down for the order it is now bound to, so
        // no timer from its old order is left running.
        assertTrue(text(unpaid.itemView, R.id.mTimeTV).matches(expected[2][2]));
        assertTrue(text(shipped.itemView, R.id.mTimeTV).matches(expected[0][2]));
        click(shipped.itemView.findViewById(R.id.mSureTV));
        // The shipped card's holder now shows the unpaid order, so its main button opens no
        // confirm dialog and dialogText returns null.
        assertEquals(null, dialogText());
        assertEquals(1, dividers(unpaid.itemView));

        // a closed list stops its countdowns
        TextView left = row(all, 0).findViewById(R.id.mTimeTV);
        controller.pause().stop().destroy();
        String shown = left.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the list destroyed, two more seconds leave the countdown text unchanged.
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void payResultsPickTheConfirmationScreensMessageAndNothingGetsPaid() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        // The confirmation screen is opened directly with one product and sharer 0, as the three
        // parallel lists it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInsureActivity.class)
                .putIntegerArrayListExtra("productIds", new ArrayList<>(Arrays.asList(801)))
                .putIntegerArrayListExtra("buyCounts", new ArrayList<>(Arrays.asList(1)))
                .putIntegerArrayListExtra("sharerIds", new ArrayList<>(Arrays.asList(0)));
        OrderInsureActivity insure = Robolectric.buildActivity(OrderInsureActivity.class, intent).setup().get();
        AppHarness.waitFor("the confirmation", () -> ((RecyclerView) insure.findViewById(R.id.mContentRV)).getChildCount() > 0);

        // A WeChat answer with code -1 makes the confirmation screen show the failure note.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-1)).setup();
        idle();
        assertEquals("支付失败", dialogText());
        // paySuccess reads the resultStatus value from an Alipay-style string: 8000 gives the
        // pending note and 6001 gives the failure note.
        insure.paySuccess("resultStatus={8000};memo={};result={}");
        assertEquals("支付结果确认中", dialogText());
        insure.paySuccess("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("支付失败", dialogText());
        Dialog last = ShadowDialog.getLatestDialog();
        // Opened without a WeChat answer, the entry screen finishes and no new dialog appears.
        Activity notFromWeChat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        idle();
        assertTrue(notFromWeChat.isFinishing());
        assertEquals(last, ShadowDialog.getLatestDialog());

        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0)).setup();
        idle();
        assertEquals("支付成功", dialogText());
        // Three seconds after the success note, the confirmation screen finishes and opens the
        // order list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(insure.isFinishing());
        assertEquals(OrderListActivity.class.getName(), shadowOf(insure).getNextStartedActivity().getComponent().getClassName());
        // Exactly one order is marked PAID on the server, the one just confirmed.
        assertEquals(1, AppHarness.SERVER.orders(1002).stream().filter(o -> o.status.equals("PAID")).count());
    }

    // ---- helpers

    /** The intent WeChat sends back to the pay entry screen (SDK-NOTES.md), with the given result code. */
    private static Intent weChatAnswer(int errCode) {
        // The answer is a PayResp written into a bundle, as the WeChat SDK reads it back from the
        // intent extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum is the MD5 hex of characters at indexes 1 to 8 of the joined text, and its
        // ASCII bytes go into the checksum extra.
        String sum = md5(("" + 0 + "com.tencent.mm" + "mMcShCsTr").substring(1, 9));
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", sum.getBytes(StandardCharsets.US_ASCII));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with sign 1 keeps the digest positive, and %032x pads it to 32 hex digits
            // so leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The order list as the person centre's entries open it. */
    private static OrderListActivity orderList(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    private static RecyclerView page(OrderListActivity list, int index) {
        ViewPager pager = list.findViewById(R.id.mOrderVP);
        // The page's fragment comes from the pager's adapter, and its view must already be created
        // for the list to be found.
        return ((OrderPageAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.mLoadMoreRV);
    }

    /** The row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the position is
        // scrolled into view and the looper idled first.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Shop.Order order(int userId, int orderId) {
        // findFirst().get() throws NoSuchElementException when the user has no order with that id.
        return AppHarness.SERVER.orders(userId).stream().filter(o -> o.id == orderId).findFirst().get();
    }

    /** The divider decorations of a card's product list. */
    private static int dividers(View card) {
        return ((RecyclerView) card.findViewById(R.id.mOrderProductRV)).getItemDecorationCount();
    }

    private static int imageOf(View header) {
        // Returns the resource id the state image's drawable was created from.
        return shadowOf(((ImageView) header.findViewById(R.id.mOrderStateIV)).getDrawable()).getCreatedFromResId();
    }

    private static void longPress(View row, int dialogButton) {
        // A long press opens the row's action dialog after the looper runs, and the given button
        // is then tapped.
        row.performLongClick();
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(dialogButton));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one is dismissed, otherwise its
        // trimmed texts.
        return dialog == null || !dialog.isShowing() ? null : AppHarness.texts(dialog.getWindow().getDecorView()).trim();
    }

    private static void idle() {
        // Runs only the main-looper tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
