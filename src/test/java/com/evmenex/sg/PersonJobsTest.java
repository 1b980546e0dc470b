/*
 * Robolectric tests that drive the personal centre, addresses, favourites, wallet, income and
 * withdraw screens against the shared stub server SERVER, then check both the screens and the
 * server's stored data. Each test logs a seed user in through me(), taps views, and waits on the
 * main looper until the server or the views reach the expected state. open and opens both click a
 * view: open hands back the started screen through the harness, and opens reads the started intent
 * from the application's queue. returnTo passes a finished child's result back to its parent,
 * which lets the parent reload. rows, row and loadMore find list rows and page through lists the
 * way a user would.
 */
package com.evmenex.sg;

import static com.evmenex.sg.support.AppHarness.shown;
import static com.evmenex.sg.support.AppHarness.click;
import static com.evmenex.sg.support.AppHarness.SERVER;
import static com.evmenex.sg.support.AppHarness.settle;
import static com.evmenex.sg.support.AppHarness.follow;
import static com.evmenex.sg.support.AppHarness.texts;
import static com.evmenex.sg.support.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.api.view.wheelview.WheelView;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.home.view.HomeFragment;
import com.evmenex.sg.person.view.AddressListActivity;
import com.evmenex.sg.person.view.CollectionActivity;
import com.evmenex.sg.person.view.EditAddressActivity;
import com.evmenex.sg.person.view.IngIncomeActivity;
import com.evmenex.sg.person.view.TotalIncomeActivity;
import com.evmenex.sg.person.view.WalletActivity;
import com.evmenex.sg.person.view.WithdrawActivity;
import com.evmenex.sg.person.view.WithdrawIdentifyActivity;
import com.evmenex.sg.person.viewholder.CollectionDoubleVH;
import com.evmenex.sg.person.viewholder.CollectionSingleVH;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.shopping.bean.AddressBean;
import com.evmenex.sg.shopping.view.OrderInsureActivity;
import com.evmenex.sg.shopping.view.OrderListActivity;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.SGUtils;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.UrlConstants;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Shop;

/** The personal centre, addresses, favourites, wallet and income, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest {
    /**
     * AppHarness.reset runs before every test, so the seeded counts that the assertions rely on
     * hold for each test and not only for the first to run.
     */
    @Before
    public void setUp() {
        AppHarness.reset();
    }

    /**
     * User 1001 is a dealer, so the dealer label, fans and income parts are shown.
     */
    @Test
    public void meScreenShowsTheDealerAndOpensEachEntry() {
        MainActivity main = me(1001, false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mDealerLabelIV).getVisibility());
        assertEquals("6", text(main, R.id.mFansTV));
        assertEquals("400.30", text(main, R.id.mIncomeTV));
        // me was given false, yet the stored flag reads true, so the app writes the flag from the
        // user data the server returns.
        assertEquals(true, storedDealerFlag());

        // The order entries are listed in tab order; each must open the order list with an index
        // equal to its place in this array, 0 to 4.
        int[] orders = {R.id.mOrderAllTV, R.id.mOrderPayWaitTV, R.id.mOrderSendWaitTV, R.id.mOrderReceiveWaitTV, R.id.mOrderDoneTV};
        for (int i = 0; i < orders.length; i++) {
            assertEquals(i, opens(main, orders[i], OrderListActivity.class).getIntExtra("index", -1));
        }
        // The gift entry opens theme 3 for this seed user.
        assertEquals(3, opens(main, R.id.mGiftRL, TopicDetailActivity.class).getIntExtra("themeId", -1));
        opens(main, R.id.mFuncCollRL, CollectionActivity.class);
        opens(main, R.id.mFuncAddressRL, AddressListActivity.class);
        assertEquals(UrlConstants.SG_CS, opens(main, R.id.mFuncCsRL, WebViewActivity.class).getStringExtra("link"));
        opens(main, R.id.mFuncWalletRL, WalletActivity.class);
        // Two separate views both lead to the wallet.
        opens(main, R.id.mWalletLL, WalletActivity.class);
        assertEquals(UrlConstants.SG_DEAL, opens(main, R.id.mFuncDealRL, WebViewActivity.class).getStringExtra("link"));
    }

    @Test
    public void addressesAddEditDefaultDeleteAndPickForAnOrder() {
        // The seed gives user 1001 two addresses, and the Pudong one is the default.
        AddressListActivity list = open(me(1001, true), R.id.mFuncAddressRL, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.mAddressRV);
        rows(rv, 2);
        assertTrue(((CheckedTextView) row(rv, "浦东新区").findViewById(R.id.mDefaultCTV)).isChecked());

        // add, the region from the three wheels
        EditAddressActivity edit = open(list, R.id.mAddAddressRL, EditAddressActivity.class);
        // Each field is filled before save because the form checks them in order (see
        // addressFormShowsWhatTheCodeChecks).
        type(edit, R.id.mUserNameET, "赵六");
        type(edit, R.id.mUserPhoneET, "13900000003");
        click(edit.findViewById(R.id.mProvinceTV));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.mAddressChooseRL).getVisibility());
        // Wheel indexes 2, 1 and 1 give the region asserted below; the three names are joined by
        // two spaces.
        wheel(edit, R.id.mProvinceWV, 2);
        wheel(edit, R.id.mCityWV, 1);
        wheel(edit, R.id.mDistrictWV, 1);
        assertEquals("河北省  保定市  莲池区", text(edit, R.id.mProvinceTV));
        click(edit.findViewById(R.id.mAddressChooseRL));
        type(edit, R.id.mAddressDetailET, "东风路1号");
        save(edit);
        // Saving goes through the server, so the screen closes only after the reply comes back.
        waitFor("the added address", () -> edit.isFinishing());
        // The list reloads only once it receives the edit screen's result, and that reload is what
        // brings the row count to three.
        returnTo(list, edit);
        rows(rv, 3);
        // The new address is expected at index 2, after the two seeded ones.
        Shop.Address added = SERVER.addresses(1001).get(2);
        assertEquals(Arrays.asList("赵六", "13900000003", "河北省", "保定市", "莲池区", "东风路1号"),
                Arrays.asList(added.realname, added.telephone, added.province, added.city, added.district, added.detailAddress));

        // edit the Beijing one
        click(row(rv, "建国路88号").findViewById(R.id.mEditTV));
        EditAddressActivity edit2 = follow(EditAddressActivity.class);
        // Opening an existing address fills the region text from the address it was given.
        assertEquals("北京市  北京市  朝阳区", text(edit2, R.id.mProvinceTV));
        type(edit2, R.id.mAddressDetailET, "建国路99号");
        save(edit2);
        waitFor("the edited address", () -> edit2.isFinishing());
        // Address id 2 is the Beijing one.
        assertEquals("建国路99号", address(2).detailAddress);
        returnTo(list, edit2);
        waitFor("the edited row", () -> texts(rv).contains("建国路99号"));

        // default, then delete
        click(row(rv, "建国路99号").findViewById(R.id.mDefaultCTV));
        // type 1 marks the default; making id 2 the default must also clear id 1, so only one
        // address stays marked.
        waitFor("the new default", () -> address(2).type == 1 && address(1).type == 0);
        // The server change and the list reload finish at different times, so the wait covers both
        // the new text and the checked mark.
        waitFor("the list reloaded", () -> texts(rv).contains("建国路99号")
                && ((CheckedTextView) row(rv, "建国路99号").findViewById(R.id.mDefaultCTV)).isChecked());
        // This deletes the address added above, which takes the server back to its two seeded
        // addresses.
        click(row(rv, "东风路1号").findViewById(R.id.mDeleteTV));
        waitFor("the deletion", () -> SERVER.addresses(1001).size() == 2);
        rows(rv, 2);

        // pick for an order: the list opens without delete, a tap returns the address
        OrderInsureActivity insure = Robolectric.buildActivity(OrderInsureActivity.class, new Intent()
                .putIntegerArrayListExtra("productIds", new ArrayList<>(Arrays.asList(301)))
                .putIntegerArrayListExtra("buyCounts", new ArrayList<>(Arrays.asList(1)))
                .putIntegerArrayListExtra("sharerIds", new ArrayList<>(Arrays.asList(-1)))).setup().get();
        // The order form gets three parallel lists (product 301, count 1, no sharer), and it shows
        // the current default, 建国路99号, before anything is picked.
        waitFor("the order form", () -> texts(insure.getWindow().getDecorView()).contains("建国路99号"));
        AddressListActivity pick = open(insure, R.id.mAddressRL, AddressListActivity.class);
        RecyclerView pickRv = pick.findViewById(R.id.mAddressRV);
        rows(pickRv, 2);
        // In pick mode the list hides the delete control.
        assertEquals(View.GONE, row(pickRv, "浦东新区").findViewById(R.id.mDeleteTV).getVisibility());
        click(row(pickRv, "浦东新区"));
        // A tap in pick mode closes the list at once, with no server call to wait for.
        assertTrue(pick.isFinishing());
        returnTo(insure, pick);
        waitFor("the picked address", () -> texts(insure.getWindow().getDecorView()).contains("浦东新区"));
    }

    /**
     * The dealer's favourites list: paging, toggling the heart, sharing and opening the product.
     */
    @Test
    public void dealerFavouritesLoadMoreToggleShareAndSave() {
        // The six ids added here sit on top of the seed's favourites; the first page stops at six
        // rows, and a drag loads the rest up to nine.
        SERVER.user(1001).favourites.addAll(Arrays.asList(1, 2, 4, 5, 7, 9));
        CollectionActivity coll = open(me(1001, true), R.id.mFuncCollRL, CollectionActivity.class);
        RecyclerView rv = coll.findViewById(R.id.mCollectionRV);
        rows(rv, 6);
        // A dealer gets a single-column linear list, not a grid.
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof CollectionSingleVH);
        loadMore(rv);
        rows(rv, 9);

        // This row holds product 9, as the server check, the share link and the detail intent
        // below all show.
        View first = row(rv, "通勤双肩背包");
        click(first.findViewById(R.id.mCollectionSingleCollectionIV));
        // Unfavouriting changes the server first, then a dialog reports it.
        waitFor("the unfavourite", () -> !SERVER.favourites(1001).contains(9));
        waitFor("its note", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("取消收藏成功", dialogText());
        // a rebound row shows the mark of the product it now holds
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(first);
        int at = holder.getAdapterPosition();
        // Binding the same holder to a neighbour that is still favourited, then back to its own
        // position, shows that the heart comes from each product's state and not from the view.
        // Position 0 binds 1 and any other position binds 0.
        rv.getAdapter().bindViewHolder(holder, at == 0 ? 1 : 0);
        assertEquals(R.mipmap.icon_collection_s_yes, heartOf(first));
        rv.getAdapter().bindViewHolder(holder, at);
        assertEquals(R.mipmap.icon_collection_s_no, heartOf(first));
        // Tapping the heart again favourites product 9 once more on the server.
        click(first.findViewById(R.id.mCollectionSingleCollectionIV));
        waitFor("the favourite", () -> SERVER.favourites(1001).contains(9));

        click(first.findViewById(R.id.mCollectionSingleShareIV));
        View share = coll.findViewById(R.id.mShareContent);
        assertEquals(View.VISIBLE, share.getVisibility());
        click(share.findViewById(R.id.mShareLink));
        ClipboardManager cm = (ClipboardManager) coll.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the share base, then the product id, then the sharer id: 9 and 1001
        // give "…9?sharerIds=1001".
        assertEquals(UrlConstants.SG_PRODUCT_SHARE + "9?sharerIds=1001", cm.getText().toString());

        // The save icon opens the product detail with showSource set.
        click(first.findViewById(R.id.mCollectionSingleSaveIV));
        Intent detail = started();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("productId", 0));
        assertTrue(detail.getBooleanExtra("showSource", false));
    }

    @Test
    public void walletShowsAmountsRecordsAndBothIncomeLists() {
        // Three settled incomes (status 1, 10 each) raise the balance from the seed's 176.50 to
        // 206.50. Five pending withdrawals dated 100 to 104 days back take the records from three
        // to eight.
        List<Shop.Income> incomes = SERVER.user(1001).incomes;
        for (int i = 0; i < 3; i++) {
            Shop.Income extra = new Shop.Income();
            extra.id = 20 + i; extra.typeName = "粉丝奖励"; extra.income = 10; extra.status = 1; extra.days = 50 + i; extra.fan = 2;
            incomes.add(extra);
        }
        for (int i = 0; i < 5; i++) {
            Shop.Withdraw older = new Shop.Withdraw();
            older.id = 30 + i; older.status = "wait_handle"; older.created = System.currentTimeMillis() - (100 + i) * 86_400_000L;
            SERVER.user(1001).withdraws.add(older);
        }
        WalletActivity wallet = open(me(1001, true), R.id.mFuncWalletRL, WalletActivity.class);
        waitFor("the wallet", () -> text(wallet, R.id.mIncomeTV).equals("206.50"));
        assertEquals("43.80", text(wallet, R.id.mIncomeDealTV));
        assertEquals("386.50", text(wallet, R.id.mIncomeTotalTV));
        RecyclerView records = wallet.findViewById(R.id.mLoadMoreRV);
        // The first page shows six of the eight records, and the last two come with the next page.
        rows(records, 6);
        assertTrue(texts(records.findViewHolderForAdapterPosition(0).itemView).startsWith("处理中\n30\n"));
        // No row shows a 1970 date, which a zero timestamp would format to.
        assertTrue(texts(records).contains("已到账\n50\n") && !texts(records).contains("1970"));
        loadMore(records);
        rows(records, 8);

        IngIncomeActivity ing = open(wallet, R.id.mIncomeDealRL, IngIncomeActivity.class);
        // The wallet passes its in-progress amount to the next screen as text.
        assertEquals("43.80", ing.getIntent().getStringExtra("income"));
        RecyclerView ingRv = ing.findViewById(R.id.mLoadMoreRV);
        // Four rows: a header row at position 0 plus the seed's in-progress incomes.
        rows(ingRv, 4);
        String ingTexts = texts(ingRv);
        assertTrue(ingTexts, ingTexts.contains("43.80") && ingTexts.contains("分享收益") && ingTexts.contains("阿青") && ingTexts.contains("收益：¥29.90"));
        // a refresh after the incomes in progress are gone shows no rows of the earlier load
        incomes.removeIf(income -> income.status == 0);
        ((PtrFrameLayout) ing.findViewById(R.id.mPtrFL)).autoRefresh();
        AppHarness.settle("the refreshed incomes", () -> ingRv.getAdapter().getItemCount() == 1);
        // The header row holds the help and back controls.
        click(ingRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mHelpTV));
        assertTrue(dialogText().contains("进账中收益"));
        click(ingRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mBackIV));
        assertTrue(ing.isFinishing());

        TotalIncomeActivity total = open(wallet, R.id.mIncomeTotalRL, TotalIncomeActivity.class);
        RecyclerView totalRv = total.findViewById(R.id.mLoadMoreRV);
        // Row 0 is the header with the total. The incomes added above show up only after the
        // second page loads.
        rows(totalRv, 7);
        assertEquals("386.50", text(totalRv.findViewHolderForAdapterPosition(0).itemView, R.id.mMoneyTV));
        loadMore(totalRv);
        rows(totalRv, 9);
        assertTrue(texts(totalRv).contains("粉丝奖励"));
    }

    @Test
    public void withdrawSubmitsAnAmountThatTheWalletShows() {
        WalletActivity wallet = open(me(1001, true), R.id.mFuncWalletRL, WalletActivity.class);
        // With no extras added, the seed balance is 176.50, and the form's hint repeats it.
        waitFor("the wallet", () -> text(wallet, R.id.mIncomeTV).equals("176.50"));
        WithdrawActivity withdraw = open(wallet, R.id.mWithdrawTV, WithdrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.mWithdrawMoneyET);
        waitFor("the bound account", () -> text(withdraw, R.id.mAccountTV).equals("小满的微信"));
        assertEquals("可提现金额¥176.50", amount.getHint().toString());

        // An amount above the balance is refused on the device with a toast, and the screen stays
        // open.
        amount.setText("9999");
        click(withdraw.findViewById(R.id.mSureTV));
        waitFor("the refusal", () -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        amount.setText("20");
        click(withdraw.findViewById(R.id.mSureTV));
        // Three seeded withdrawals plus this one make four.
        waitFor("the withdrawal", () -> SERVER.withdrawals(1001).size() == 4);
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null && dialogText().equals("提现申请已提交"));
        // After the success dialog the screen closes on its own within three seconds of looper
        // time.
        idle(3000);
        assertTrue(withdraw.isFinishing());
        returnTo(wallet, withdraw);
        // The balance drops by the withdrawn amount: 176.50 − 20 = 156.50.
        waitFor("the wallet reloaded", () -> text(wallet, R.id.mIncomeTV).equals("156.50"));
        RecyclerView records = wallet.findViewById(R.id.mLoadMoreRV);
        rows(records, 4);
        // The newest record comes first, still waiting to be handled.
        assertTrue(texts(records.findViewHolderForAdapterPosition(0).itemView).startsWith("待处理\n20\n"));
    }

    @Test
    public void withdrawIdentifyChecksTheCodeThenBindsWechat() {
        // User 1002 has no bound account, so the withdraw form shows the bind prompt.
        WalletActivity wallet = open(me(1002, false), R.id.mFuncWalletRL, WalletActivity.class);
        WithdrawActivity withdraw = open(wallet, R.id.mWithdrawTV, WithdrawActivity.class);
        waitFor("no account", () -> withdraw.findViewById(R.id.mBindTV).getVisibility() == View.VISIBLE);
        WithdrawIdentifyActivity identify = open(withdraw, R.id.mAccountRL, WithdrawIdentifyActivity.class);
        TextView getCode = identify.findViewById(R.id.mGetCodeTV);
        // Opening the identify screen sends a code to the user's phone without a tap, and the stub
        // keeps the last code per number.
        waitFor("the SMS code", () -> SERVER.lastSmsCode("13800000002") != null);
        assertFalse(getCode.isEnabled());
        // The send button stays disabled during the countdown; after two seconds it shows the
        // remaining seconds, and after a further sixty it is enabled again.
        idle(2000);
        assertTrue(getCode.getText().toString().endsWith("秒后重新发送"));
        idle(60000);
        assertTrue(getCode.isEnabled());
        assertEquals("重新发送", getCode.getText().toString());

        // a wrong code: the server refuses it and the overlay goes away
        String code = SERVER.lastSmsCode("13800000002");
        View overlay = identify.findViewById(R.id.mView);
        // This picks a code that cannot match the one sent, whatever that code is.
        type(identify, R.id.mCodeET, code.equals("000000") ? "000001" : "000000");
        click(identify.findViewById(R.id.mSureTV));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The overlay shown while checking is hidden again after the refusal.
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(identify.isFinishing());

        type(identify, R.id.mCodeET, code);
        click(identify.findViewById(R.id.mSureTV));
        waitFor("the binding", () -> identify.isFinishing());
        // A correct code binds a WeChat account on the server, which fills in both the account
        // name and the openId.
        assertEquals("Wechat user", SERVER.user(1002).account.account);
        assertEquals("local-Wechat-user", SERVER.user(1002).account.openId);
        returnTo(withdraw, identify);
        // The bound account shows on the withdraw form once the result has been handed back.
        assertEquals("Wechat user", text(withdraw, R.id.mAccountTV));
        assertEquals(View.GONE, withdraw.findViewById(R.id.mBindTV).getVisibility());
    }

    @Test
    public void plainUserSeesNoDealerPartsAndNoGift() {
        // me was given true, yet the flag stored below is false, because it follows the server's
        // user data.
        MainActivity main = me(1002, true);
        assertEquals(View.GONE, main.findViewById(R.id.mDealerLabelIV).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mDealerLL).getVisibility());
        assertEquals(false, storedDealerFlag());
        click(main.findViewById(R.id.mGiftRL));
        // A plain user's gift entry starts nothing and shows a toast instead.
        assertNull(started());
        assertEquals("暂无专属礼包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressFormShowsWhatTheCodeChecks() {
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class, new Intent().putExtra("isAdd", true)).setup().get();
        // The form reports its checks one at a time, in this order, in a dialog; each step fixes
        // one field so the next check is the one that fails.
        String[] toasts = {"请填写收货人姓名", "请填写手机号码", "请选择所在地区", "请选择所在地区", "请填写详细地址"};
        for (int step = 0; step < toasts.length; step++) {
            if (step == 1) type(add, R.id.mUserNameET, "赵六");
            if (step == 2) type(add, R.id.mUserPhoneET, "13900000003");
            // Opening the chooser without moving a wheel still leaves the region unset, so step 3
            // gets the same message as step 2.
            if (step == 3) click(add.findViewById(R.id.mProvinceTV)); // opened, not scrolled: no region yet
            if (step == 4) wheel(add, R.id.mProvinceWV, 1);
            save(add);
            assertEquals(toasts[step], dialogText());
        }
        // The detail field keeps at most 60 characters, so 70 typed become 60.
        char[] longText = new char[70];
        Arrays.fill(longText, '路');
        type(add, R.id.mAddressDetailET, new String(longText));
        assertEquals(60, text(add, R.id.mAddressDetailET).length());

        AddressBean bean = new AddressBean();
        bean.addressId = 2; bean.realname = "王小满"; bean.telephone = "13800000001";
        bean.province = "北京市"; bean.city = "北京市"; bean.district = "朝阳区"; bean.detailAddress = "建国路88号";
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent().putExtra("isAdd", false).putExtra("addressBean", bean)).setup().get();
        // A seven-digit phone fails the phone-format check; this message comes as a toast, not a
        // dialog.
        type(edit, R.id.mUserPhoneET, "1380000");
        save(edit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(add.isFinishing());
        // Neither form reached the server: there are still two addresses, and the phone of address
        // 2 is unchanged.
        assertEquals(2, SERVER.addresses(1001).size());
        assertEquals("13800000001", address(2).telephone);
    }

    @Test
    public void othersGetTwoColumnCardsAndTheEmptyPageGoesHome() {
        // User 1002 is not a dealer, so the favourites show as two-column cards.
        MainActivity main = me(1002, false);
        CollectionActivity coll = open(main, R.id.mFuncCollRL, CollectionActivity.class);
        RecyclerView rv = coll.findViewById(R.id.mCollectionRV);
        rows(rv, 2);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(rv.findViewHolderForAdapterPosition(i) instanceof CollectionDoubleVH);
            CheckedTextView mark = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mCollectCTV);
            assertTrue(mark.isChecked());
            click(mark);
            // Each mark clears only after the server call, so the test waits for it before the
            // next row.
            waitFor("the unfavourite", () -> !mark.isChecked());
        }
        assertTrue(SERVER.favourites(1002).isEmpty());
        // With no favourites left, opening the list again shows the empty page, and its button
        // goes back to the home tab.
        CollectionActivity empty = open(main, R.id.mFuncCollRL, CollectionActivity.class);
        waitFor("the empty page", () -> texts(empty.getWindow().getDecorView()).contains("还没有收藏的商品"));
        click(empty.findViewById(R.id.mEmptyBtnTV));
        assertTrue(empty.isFinishing());
        assertTrue(shown(main, HomeFragment.class));
    }

    @Test
    public void moneyAndIncomeTexts() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("收益：¥29.90", StringResUtils.getIncomeMoneyStr(context, "29.90"));
        assertEquals("可提现金额¥176.50", StringResUtils.getWithdrawTip(SGUtils.getMoneyFloat(176.5)));
        assertEquals("可提现金额¥0.00", StringResUtils.getWithdrawTip(SGUtils.getMoneyFloat(0)));
        // The three known statuses map to their labels, and "refused" gives empty text, which
        // leaves the trailing separator.
        assertEquals("待处理|处理中|已到账|", StringResUtils.getWithdrawStatusStr("wait_handle") + "|" + StringResUtils.getWithdrawStatusStr("handling")
                + "|" + StringResUtils.getWithdrawStatusStr("handle_finish") + "|" + StringResUtils.getWithdrawStatusStr("refused"));
        // The timer text appends the seconds to a fixed suffix: "12" gives "12秒后重新发送".
        assertEquals("12秒后重新发送", StringResUtils.getPhoneCodeTimer("12"));
    }

    /** Logs a seed user in (the dealer flag stored as given) and opens the me tab. */
    private static MainActivity me(int user, boolean dealer) {
        // The nickname is what the me tab must show before the screen counts as loaded; user 1002
        // shows 阿青.
        String nickname = user == 1001 ? "小满" : "阿青";
        AppHarness.loginAs("sg-token-" + user, user, nickname, dealer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of the tab widget is the me tab.
        click(((ViewGroup) main.findViewById(R.id.mTabWidget)).getChildAt(3));
        waitFor("the user centre", () -> text(main, R.id.mUserNameTV).equals(nickname));
        return main;
    }

    private static Boolean storedDealerFlag() {
        // getAll reads the raw map, so a missing key gives null instead of a default value.
        return (Boolean) RuntimeEnvironment.getApplication().getSharedPreferences("td_conf", Context.MODE_PRIVATE).getAll().get("isDealer");
    }

    /**
     * Each call takes the next started intent off the application's queue, so a later check never
     * sees an intent left over from an earlier click.
     */
    private static Intent opens(Activity from, int id, Class<? extends Activity> type) {
        click(from.findViewById(id));
        Intent intent = started();
        // A null intent means the click started nothing; the class name is the failure message.
        assertNotNull(type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from.findViewById(id));
        // The harness's follow hands back the started screen as the given type.
        return follow(type);
    }

    private static Intent started() {
        // Returns null when nothing has been started since the last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Shop.Address address(int id) {
        // get() throws if user 1001 has no address with this id.
        return SERVER.addresses(1001).stream().filter(a -> a.id == id).findFirst().get();
    }

    private static void idle(long ms) {
        // Zero runs only tasks already due; any other value moves the looper clock forward by that
        // many milliseconds and runs whatever falls due in that time.
        if (ms == 0) {
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void save(Activity activity) {
        // The header's right-hand text is the save action on the edit forms.
        click(activity.findViewById(R.id.mHeaderRightTV));
    }

    private static void wheel(Activity activity, int id, int index) {
        ((WheelView) activity.findViewById(id)).setCurrentItem(index);
        // The wheel's change is handled on the looper, so the region text updates only after this
        // idle.
        idle(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads every text in the latest dialog and trims the surrounding whitespace; with no
        // dialog shown, this throws.
        return texts(dialog.getWindow().getDecorView()).trim();
    }

    private static int heartOf(View row) {
        // Robolectric records which resource each drawable was created from, so the heart can be
        // compared by resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.mCollectionSingleCollectionIV)).getDrawable()).getCreatedFromResId();
    }

    /** Waits until the list holds n rows and has laid them out. */
    private static void rows(RecyclerView rv, int n) {
        // A matching count alone is not enough: rows may still be unbound, so the wait also needs
        // laid-out children and no pending adapter updates.
        settle(n + " rows", () -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0 && !rv.hasPendingAdapterUpdates());
    }

    /** The row whose texts hold the given text, scrolling it into view. */
    private static View row(RecyclerView rv, String text) {
        // Rows already laid out are checked first, without scrolling.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // A scroll only takes effect after layout, so this waits for the list to settle before
            // reading the holder at i.
            rows(rv, rv.getAdapter().getItemCount());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        // Every position was tried and none held the text.
        throw new AssertionError("no row with " + text);
    }

    /** Drags the list up at its end, as a user does to load the next page. */
    private static void loadMore(RecyclerView rv) {
        // The drag starts from the last row, so the list registers a pull past its end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The short idle lets the scroll lay out before the touches arrive.
        idle(20);
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the height and moves up 40 pixels every 10 ms for five moves,
        // then lifts 200 pixels above the start at 60 ms; on a 1000-pixel list that runs from y
        // 800 to 600.
        float x = rv.getWidth() / 2f, y = rv.getHeight() * 0.8f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
        // One second of looper time lets the next page load and bind.
        idle(1000);
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // Only a finishing child has a result to hand back.
        assertTrue(child.isFinishing());
        // The child's own intent stands in for the request, together with the result code and data
        // the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs the parent's reload work posted in response to the result.
        idle(0);
    }
}
