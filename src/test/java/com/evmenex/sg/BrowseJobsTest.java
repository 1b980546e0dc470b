/*
 * Exercises browsing through the real screens against the replacement server. The screens covered
 * are the home tabs with their mixed rows, banners and carousels, the new-product and magazine
 * lists, topic detail, product detail with its spec picker, and favourites. The static helpers
 * below the tests locate rows, fragments and carousel pages and drive clicks, taps and logins,
 * each waiting through AppHarness.settle until the screen reflects the request. Each test starts
 * from AppHarness.reset, and tearDown closes what the test opened. Several tests assert exact item
 * counts that follow from the server's page sizes, such as six items on a first page.
 */
package com.evmenex.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evmenex.sg.support.AppHarness.SERVER;
import static com.evmenex.sg.support.AppHarness.follow;
import static com.evmenex.sg.support.AppHarness.settle;
import static com.evmenex.sg.support.AppHarness.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.home.view.HomeFragment;
import com.evmenex.sg.home.view.HomeTabFragment;
import com.evmenex.sg.home.view.NewProductActivity;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.magazine.view.MagazineFragment;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.shopping.view.OrderInsureActivity;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.synnapps.carouselview.CarouselView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Browsing (home, new products, topics, magazines, product detail, specs, favourites) through the app's screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @After
    public void tearDown() {
        // Closes every activity and resource the test opened, so that late replies cannot reach
        // screens from a finished test.
        AppHarness.closeAll();
    }

    @Before
    public void setUp() {
        // Each test gets fresh server data, such as favourites and cart lines, and starts logged
        // out.
        AppHarness.reset();
    }

    @Test
    public void homeTabsShowTheirBlocksRefreshAndLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = homeGrid(main, 1);
        TabLayout tabs = main.findViewById(R.id.mHomeTL);
        // Tab titles come from the server; this checks the count and the second title.
        assertEquals(3, tabs.getTabCount());
        assertEquals("服饰鞋包", tabs.getTabAt(1).getText().toString());
        // banner, new strip, hot carousel, topics, then the products under their title
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) types.add(grid.getAdapter().getItemViewType(i));
        // View types in order: banner 1, new strip 2, hot carousel 3, topics 4, product title 6,
        // then six products of type 5, eleven rows in all.
        assertEquals(Arrays.asList(1, 2, 3, 4, 6, 5, 5, 5, 5, 5, 5), types);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(4));
        // The title spans two columns and each product spans one, so products sit two to a row.
        assertEquals(1, spans.getSpanSize(5));
        assertTrue(texts(row(grid, 1)).startsWith("今日新品\n— 每日上新 —"));
        assertTrue(texts(row(grid, 3)).startsWith("精选专题"));
        ListView themes = row(grid, 3).findViewById(R.id.mTopicCLV);
        // Robolectric does not lay out ListView children on its own; populateItems creates them so
        // getChildAt works.
        shadowOf(themes).populateItems();
        // a topic's strip cards show no name and keep their 100 dp
        assertEquals(100, ((RecyclerView) themes.getChildAt(0).findViewById(R.id.mTopicProductRV)).getChildAt(0).getWidth());
        assertTrue(texts(row(grid, 4)).startsWith("全部商品"));
        assertEquals("男士纯棉圆领T恤\n¥89.00\n¥129.00\n", texts(row(grid, 5)));

        // Scrolling to the end loads page two: 11 rows become 14, three more products.
        loadMore(grid, 14);
        assertTrue(texts(row(grid, 13)).startsWith("通勤双肩背包"));
        ((PtrFrameLayout) main.findViewById(R.id.mPtrFL)).autoRefresh();
        // A refresh replaces the loaded pages with the first page again, so the count returns to
        // 11.
        settle("the refreshed first page", () -> grid.getAdapter().getItemCount() == 11);
        // the rebound banner keeps one row of dots
        assertEquals(1, ((ViewGroup) row(grid, 0).findViewById(R.id.mIndicatorView)).getChildCount());

        // Clicks the second tab in the tab strip; the grid is then looked up by its fragment's
        // "id" argument, 2.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(7, homeGrid(main, 2).getAdapter().getItemCount());
    }

    @Test
    public void bannerAndCarouselTapsOpenProductTopicOrWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = homeGrid(main, 1);
        // Banner page 0 opens product 2, page 2 opens a web page, and page 1 opens topic 1. The
        // page order is set by the server's banner data.
        assertStarts(tapPage(row(grid, 0), 0), ProductDetailActivity.class, "productId", 2);
        Intent web = tapPage(row(grid, 0), 2);
        assertStarts(web, WebViewActivity.class, "title", "夏季穿搭指南");
        // The link is the server's H5 base joined with the article path.
        assertEquals(SERVER.h5Base() + "/#/article/1", web.getStringExtra("link"));
        // the hot carousel: product, product, topic, web page
        assertStarts(tapPage(row(grid, 2), 1), ProductDetailActivity.class, "productId", 4);
        assertStarts(tapPage(row(grid, 2), 3), WebViewActivity.class, "link", SERVER.h5Base() + "/#/article/2");
        assertStarts(tapPage(row(grid, 0), 1), TopicDetailActivity.class, "themeId", 1);
    }

    @Test
    public void newProductListPagesRefreshesAndLoadsMore() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeGrid(main, 1);
        // The new strip's title row opens the full new-product list.
        click(row(home, 1).findViewById(R.id.mNewTitleRL));
        NewProductActivity list = follow(NewProductActivity.class);
        RecyclerView grid = list.findViewById(R.id.mLoadMoreRV);
        settle("the first page", () -> grid.getChildCount() > 0);
        // The first page holds six products.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("轻量缓震跑鞋\n¥359.00\n¥499.00\n", texts(row(grid, 0)));
        // A left edge of 160 px puts row 1 in the second column.
        assertEquals(160, row(grid, 1).getLeft());
        // Page two brings the list from 6 to 8 items.
        loadMore(grid, 8);
        assertTrue(texts(row(grid, 7)).startsWith("有机明前绿茶"));
        // a card opens its detail; a favourite there leaves the home grid's hearts alone
        click(row(grid, 7));
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        // The card at position 7 is product 8, so the detail receives the id of the card that was
        // tapped.
        assertEquals(8, detail.getProductId());
        settleView(detail, R.id.mProductDetailRV);
        click(detail.findViewById(R.id.mProductDetailCollectionIV));
        settle("the favourite", () -> hearted(detail));
        assertTrue(SERVER.favourites(1002).contains(8));
        // The home grid's card at position 7 stays unhearted, because a detail opened from this
        // list does not update the home grid.
        assertFalse(hearted(row(home, 7)));
        ((PtrFrameLayout) list.findViewById(R.id.mPtrFL)).autoRefresh();
        // A refresh drops page two again.
        settle("the refreshed first page", () -> grid.getAdapter().getItemCount() == 6);
    }

    @Test
    public void topicDetailHasTwoColumnsForOthersAndActionRowsForDealers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TopicDetailActivity topic = openTopic(main);
        RecyclerView list = topic.findViewById(R.id.mTopicDetailRV);
        assertEquals("清爽一夏\n轻薄透气 出行必备\n为炎炎夏日挑选的轻便好物。\n", texts(row(list, 1)));
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // 160 px shows that row 3 sits in the second column of the guest's grid.
        assertEquals(160, row(list, 3).getLeft());
        assertEquals("男士纯棉圆领T恤\n¥89.00\n¥129.00\n", texts(row(list, 2)));

        // a guest's heart asks for a login; back on the topic, a dealer gets the action rows
        click(row(list, 2).findViewById(R.id.mCollectCTV));
        // peekNextStartedActivity does not consume the start, which leaves it for follow inside
        // logIn.
        settle("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        logIn("13800000001");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(topic);
        // Pausing and resuming the topic lets it reload for the new session, since the screen does
        // not refresh on its own after the login.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(topic);
        settle("the dealer's topic", () -> texts(list).contains("赚¥8.90"));
        // The dealer view replaces the two-column grid with full-width action rows.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("男士纯棉圆领T恤\n颜色：黑 尺码：M \n¥89.00\n赚¥8.90\n", texts(row(list, 2)));
        click(row(list, 2).findViewById(R.id.mCollectionSingleCollectionIV));
        settle("the favourite", () -> SERVER.favourites(1001).contains(1));
        click(row(list, 2).findViewById(R.id.mCollectionSingleSaveIV));
        // The save button opens the product detail with showSource set, the flag used for
        // dealer-only content.
        assertStarts(started(), ProductDetailActivity.class, "showSource", true);
        // seven products: six on page 1, one on page 2
        loadMore(list, 9);
        assertTrue(texts(row(list, 8)).startsWith("降噪蓝牙耳机"));
    }

    @Test
    public void magazineListPagesRefreshesOpensItsPageAndMarksNew() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.mTabWidget)).getChildAt(1));
        MagazineFragment magazines = fragment(main.getSupportFragmentManager(), MagazineFragment.class);
        RecyclerView list = magazines.getView().findViewById(R.id.mLoadMoreRV);
        settle("the magazines", () -> list.getChildCount() > 0);
        // The first magazine page holds six entries.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).startsWith("夏季穿搭指南\n五套清爽通勤搭配。    /    "));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.mNewIV).getVisibility());
        // Only some entries carry the new mark; entry 2 shows it and entry 3 hides it.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.mNewIV).getVisibility());
        click(row(list, 1));
        assertStarts(started(), WebViewActivity.class,
                "link", SERVER.h5Base() + "/#/article/2");
        // Page two takes the list to 8.
        loadMore(list, 8);
        assertTrue(texts(row(list, 7)).startsWith("家居灯光"));
        ((PtrFrameLayout) magazines.getView().findViewById(R.id.mPtrFL)).autoRefresh();
        settle("the refreshed first page", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void productDetailShowsItsFieldsAndTheSourceTabAfterADealerLogsIn() {
        ProductDetailActivity detail = openProduct(1);
        RecyclerView list = detail.findViewById(R.id.mProductDetailRV);
        // The detail's first three rows hold the fields, the recommendations (4) and the pictures
        // (3).
        assertEquals(3, ((ListView) row(list, 2).findViewById(R.id.mPicCLV)).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) row(list, 1).findViewById(R.id.mProductDetailRecommendRV)).getAdapter().getItemCount());
        assertEquals("男士纯棉圆领T恤\n新品\n纯棉\n¥89.00\n6.9折\n运费：10.00\n已选\n商品介绍\n新疆长绒棉，柔软透气，日常百搭。\n",
                texts(row(list, 0)));
        TabLayout tabs = detail.findViewById(R.id.mProductDetailTL);
        // A guest sees only one tab; the source tab appears for a dealer.
        assertEquals(1, tabs.getTabCount());

        // Adding to the cart as a guest sends the user to the login screen.
        click(detail.findViewById(R.id.mProductDetailToCart));
        logIn("13800000001");
        // the tabs are rebuilt for the dealer and the detail reloaded into a new view
        settle("the dealer's detail", () -> texts(detail.findViewById(R.id.mProductDetailRV)).contains("分享赚¥8.90"));
        // After the dealer's login the tab layout gains a second tab labelled "来源".
        assertEquals("来源", tabs.getTabAt(1).getText().toString());
        ((ViewPager) detail.findViewById(R.id.mProductDetailVP)).setCurrentItem(1);
        // The source tab's list is built only after the pager shows page 1.
        RecyclerView posts = settleView(detail, R.id.mWordOfMouthRV);
        assertEquals("小满\n面料很舒服，洗了几次不变形。\n复制文字\n保存图片\n分享\n", texts(row(posts, 0)));
        click(row(posts, 1).findViewById(R.id.mSourceCopyTV));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the post's text on the system clipboard.
        assertEquals("黑色L码正好，推荐。", clipboard.getText().toString());
        // the spec chosen after the login shows on the detail tab
        click(detail.findViewById(R.id.mProductDetailBuyRL));
        chip(detail, "黑");
        chip(detail, "L");
        click(detail.findViewById(R.id.mProductDetailSelectCloseIV));
        // The choice made in the picker shows on the detail row under "已选".
        assertTrue(texts(row(detail.findViewById(R.id.mProductDetailRV), 0)).contains("已选\n颜色：黑 尺码：L \n"));
    }

    @Test
    public void specSelectionFindsTheVariantDisablesSoldOutValuesAndAddsOrBuys() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        ProductDetailActivity detail = openProduct(1);
        View confirm = detail.findViewById(R.id.mProductDetailConfirmTV);
        TextView count = detail.findViewById(R.id.mProductBuyNum);
        click(detail.findViewById(R.id.mProductDetailAddRL));
        chip(detail, "黑");
        // Chip notation: the text, then * if chosen, then (x) if disabled, so "黑*" is chosen and
        // "XL(x)" cannot be picked with 黑.
        assertEquals("灰 白 黑* L M XL(x)", chips(detail));
        // tap goes through touch dispatch, which a disabled view ignores, so the cart keeps its
        // three lines.
        tap(confirm); // before choosing every spec: nothing happens
        assertFalse(confirm.isEnabled());
        assertEquals(3, SERVER.cart(1002).size());
        chip(detail, "L");
        // 灰 L and 黑 XL are sold out
        assertEquals("灰(x) 白 黑* L* M XL(x)", chips(detail));
        for (int i = 0; i < 10; i++) tap(detail.findViewById(R.id.mProductBuyAdd));
        // Ten presses leave the count at 8, so the control stops there for this variant.
        assertEquals("8", count.getText().toString());
        tap(detail.findViewById(R.id.mProductBuyReduce));
        tap(confirm);
        settle("the cart", () -> SERVER.cart(1002).size() == 4);
        // One press back gives 7; the new cart line is for variant 102, the one matching 黑 L, with
        // a count of 7.
        assertEquals(102, SERVER.cart(1002).get(3).productId);
        assertEquals(7, SERVER.cart(1002).get(3).count);

        click(detail.findViewById(R.id.mProductDetailBuyRL));
        chip(detail, "白");
        // Picking 白 re-checks the sizes: M is disabled, and XL becomes available again.
        assertEquals("灰(x) 白* 黑 L* M(x) XL", chips(detail));
        assertEquals("¥89.00", ((TextView) detail.findViewById(R.id.mProductDetailSelectCurrentPriceTV)).getText().toString());
        tap(confirm);
        Intent buy = started();
        // Buying now skips the cart and passes the variant id and count as parallel lists to the
        // order screen.
        assertStarts(buy, OrderInsureActivity.class, "productIds", new ArrayList<>(Arrays.asList(105)));
        assertEquals(Arrays.asList(1), buy.getIntegerArrayListExtra("buyCounts"));

        // a special product asks for the agreement first
        ProductDetailActivity special = openProduct(6);
        View agree = special.findViewById(R.id.mProductSpecialCB);
        View confirm6 = special.findViewById(R.id.mProductDetailConfirmTV);
        click(special.findViewById(R.id.mProductDetailBuyRL));
        chip(special, "黑");
        // For a special product, the agreement checkbox gates the confirm button, and unticking it
        // disables the button again.
        assertFalse(confirm6.isEnabled());
        click(agree);
        assertTrue(confirm6.isEnabled());
        click(agree);
        assertFalse(confirm6.isEnabled());

        // every combination has a variant: 白 40 is sold out, not missing
        ProductDetailActivity shoes = openProduct(7);
        click(shoes.findViewById(R.id.mProductDetailBuyRL));
        chip(shoes, "白");
        // 40 is shown disabled rather than left out, because the variant for 白 40 exists with no
        // stock.
        assertEquals("白* 黑 40(x) 41 42(x)", chips(shoes));
    }

    @Test
    public void favouriteFromAHomeCardAndFromTheDetailFollowsTheServer() {
        AppHarness.loginAs("sg-token-1002", 1002, "阿青", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = homeGrid(main, 1);
        // Row 5 is the first product card, which the server starts as a favourite of user 1002.
        CheckedTextView heart = row(grid, 5).findViewById(R.id.mCollectCTV);
        assertTrue(heart.isChecked());
        click(heart);
        settle("the unfavourite", () -> !heart.isChecked());
        assertFalse(SERVER.favourites(1002).contains(1));
        loadMore(grid, 14);
        // Rebinding after page two loads keeps the heart unchecked, so the state comes from the
        // server reply and is not a leftover view state.
        assertFalse(hearted(row(grid, 5)));

        click(row(grid, 5));
        ProductDetailActivity detail = follow(ProductDetailActivity.class);
        settleView(detail, R.id.mProductDetailRV);
        click(detail.findViewById(R.id.mProductDetailCollectionIV));
        settle("the favourite", () -> hearted(detail));
        assertTrue(SERVER.favourites(1002).contains(1));
        // Favouriting in a detail opened from this card updates the card's heart.
        assertTrue(hearted(row(grid, 5)));

        // a detail opened from the new-product strip leaves the grid's hearts alone
        RecyclerView strip = row(grid, 1).findViewById(R.id.mNewProductRV);
        click(row(strip, 5));
        ProductDetailActivity other = follow(ProductDetailActivity.class);
        settleView(other, R.id.mProductDetailRV);
        click(other.findViewById(R.id.mProductDetailCollectionIV));
        settle("the favourite", () -> hearted(other));
        assertTrue(SERVER.favourites(1002).contains(5));
        // A detail opened from the strip favourites product 5 but leaves card 5, product 1, as it
        // was.
        assertTrue(hearted(row(grid, 5)));

        // a reply that comes after the card was bound to another product leaves that card's heart alone
        boolean sixth = hearted(row(grid, 6));
        View card = row(grid, 5);
        CheckedTextView cardHeart = card.findViewById(R.id.mCollectCTV);
        // The press sends an unfavourite for product 1. Before its reply arrives, the same holder
        // is rebound to position 6.
        cardHeart.performClick();
        grid.getAdapter().bindViewHolder(grid.getChildViewHolder(card), 6);
        // A fresh holder bound to position 5 again and again shows when the reply has been applied
        // to the product's data.
        RecyclerView.ViewHolder probe = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(5));
        AppHarness.waitFor("the unfavourite's reply", () -> {
            grid.getAdapter().bindViewHolder(probe, 5);
            return !hearted(probe.itemView);
        });
        // Once the reply has landed, the reused card still shows position 6's original state.
        assertEquals(sixth, cardHeart.isChecked());
    }

    // ---- helpers

    /** Runs the main looper while letting its clock pass (the pull-to-refresh and list scrollers animate). */
    static void click(View view) {
        view.performClick();
        // The condition is always true, so this call only gives settle its run of the looper after
        // the click.
        settle("the click", () -> true);
    }

    /** A finger's tap, which a disabled view ignores. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (1, 1) inside the view. Unlike performClick, this passes
        // through the view's own touch handling, which drops events on a disabled view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle("the tap", () -> true);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Holders exist only for laid-out positions, so the method waits until the scroll has
        // placed this one.
        settle("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void loadMore(RecyclerView list, int count) {
        // Scrolling 100000 px overshoots any page, reaching the end that triggers loading; the
        // method then waits for the exact new count.
        list.smoothScrollBy(0, 100_000);
        settle("the next page", () -> list.getAdapter().getItemCount() == count);
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Returns the first fragment of that type that has a view; when none qualifies it fails
        // with an AssertionError.
        for (Fragment f : manager.getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView homeGrid(MainActivity main, int tabId) {
        // A one-slot array lets the lambda hand its find back out.
        RecyclerView[] grid = new RecyclerView[1];
        settle("the home tab " + tabId, () -> {
            for (Fragment f : fragment(main.getSupportFragmentManager(), HomeFragment.class).getChildFragmentManager().getFragments()) {
                // Matches on the fragment's "id" argument, which may differ from its tab position.
                if (f instanceof HomeTabFragment && f.getArguments().getInt("id") == tabId && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.mLoadMoreRV);
                }
            }
            return grid[0] != null && grid[0].getChildCount() > 0;
        });
        return grid[0];
    }

    static boolean hearted(View card) {
        return ((CheckedTextView) card.findViewById(R.id.mCollectCTV)).isChecked();
    }

    /** The detail's heart shows the favourite icon. */
    static boolean hearted(Activity detail) {
        ImageView heart = detail.findViewById(R.id.mProductDetailCollectionIV);
        // Compares the resource the drawable was made from, because the two heart icons differ
        // only by resource.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collection_l_yes;
    }

    static RecyclerView settleView(Activity activity, int id) {
        // The view may appear only after its data arrives, so the method checks both that it
        // exists and that it has children.
        settle("the list", () -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() > 0);
        return activity.findViewById(id);
    }

    /** Shows carousel page k and taps it; returns the intent it started. */
    static Intent tapPage(View carouselRow, int k) {
        // The carousel's first child is the ViewPager that holds its pages.
        ViewPager pager = (ViewPager) ((CarouselView) carouselRow.findViewById(R.id.mCarouselView)).getChildAt(0);
        // Jumping without animation makes the page's left edge equal to scrollX at once.
        pager.setCurrentItem(k, false);
        settle("page " + k, () -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the child aligned with the scroll position is the page on screen; neighbouring
            // pages kept by the pager are skipped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) click(pager.getChildAt(i));
        }
        // Returns null when the tap started nothing.
        return started();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarts(Intent intent, Class<? extends Activity> type, String extra, Object value) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Extras compare as boxed objects, so an int extra must be given an int value and a list
        // extra an ArrayList.
        assertEquals(value, intent.getExtras().get(extra));
    }

    static TopicDetailActivity openTopic(MainActivity main) {
        View topics = row(homeGrid(main, 1), 3);
        ListView themes = topics.findViewById(R.id.mTopicCLV);
        // Creates the ListView's rows so that the first topic's image can be clicked.
        shadowOf(themes).populateItems();
        click(themes.getChildAt(0).findViewById(R.id.mTopicIV));
        TopicDetailActivity topic = follow(TopicDetailActivity.class);
        RecyclerView list = topic.findViewById(R.id.mTopicDetailRV);
        // More than two items means products have loaded beyond the topic's header rows.
        settle("the topic", () -> list.getAdapter().getItemCount() > 2);
        return topic;
    }

    static ProductDetailActivity openProduct(int id) {
        // Opens the detail directly with only a productId extra, without going through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", id);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        settleView(detail, R.id.mProductDetailRV);
        return detail;
    }

    /** Logs in on the login screen the app just started, with the code the server sent. */
    static void logIn(String phone) {
        // Must run right after something started the login screen, which follow takes as the
        // current activity.
        LoginActivity login = follow(LoginActivity.class);
        ((TextView) login.findViewById(R.id.mLoginPhoneET)).setText(phone);
        click(login.findViewById(R.id.mLoginSendTV));
        // The code exists only once the server has handled the send request.
        settle("the code", () -> SERVER.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.mLoginCodeET)).setText(SERVER.lastSmsCode(phone));
        click(login.findViewById(R.id.mLoginBtnTV));
        settle("the login", login::isFinishing);
    }

    /** The spec chips: value, * when chosen, (x) when disabled. */
    static String chips(Activity detail) {
        StringBuilder out = new StringBuilder();
        for (CheckedTextView chip : chipViews(detail)) {
            // For example, a chosen 黑 and a disabled XL give "黑* XL(x)".
            out.append(out.length() > 0 ? " " : "").append(chip.getText()).append(chip.isChecked() ? "*" : "").append(chip.isEnabled() ? "" : "(x)");
        }
        return out.toString();
    }

    static void chip(Activity detail, String value) {
        // Exact text match; if no chip has that text, get throws NoSuchElementException.
        click(chipViews(detail).stream().filter(c -> c.getText().toString().equals(value)).findFirst().get());
    }

    static List<CheckedTextView> chipViews(Activity detail) {
        ListView levels = detail.findViewById(R.id.mProductDetailSelectLV);
        // One list row per spec level, such as colour and size, each holding a flow of chips.
        shadowOf(levels).populateItems();
        List<CheckedTextView> chips = new ArrayList<>();
        for (int i = 0; i < levels.getChildCount(); i++) {
            ViewGroup flow = levels.getChildAt(i).findViewById(R.id.mProductSelectFL);
            // Chips are collected level by level, so their order matches the string that chips
            // prints.
            for (int j = 0; j < flow.getChildCount(); j++) chips.add(flow.getChildAt(j).findViewById(R.id.mProductSelectSizeTV));
        }
        return chips;
    }
}
