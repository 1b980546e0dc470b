/*
 * Drives the app's web page screen, share sheet, poster and WeChat entry screen under Robolectric
 * with native graphics, against the stub server that AppHarness starts and resets before each
 * test. Each test builds real activities, taps views through AppHarness.click, and moves the main
 * looper on by fixed steps so delayed work runs, such as sheet hiding, poster saving and poster
 * closing. Page scripts never run here, so the tests call BridgeWebView.handleMessage themselves
 * with data read from the served page. Outcomes are read back from dialogs, toasts, the clipboard,
 * files in FilePath.IMAGE_PATH, broadcasts and started intents. QR codes in the poster are decoded
 * with ZXing to check the shared link.
 */
package com.evmenex.sg;

import static com.evmenex.sg.support.AppHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmenex.sg.base.view.LoadingActivity;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.base.view.WebViewActivity;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.magazine.view.MagazineFragment;
import com.evmenex.sg.person.view.CollectionActivity;
import com.evmenex.sg.product.view.ProductDetailActivity;
import com.evmenex.sg.product.view.ProductDetailFragment;
import com.evmenex.sg.product.view.ProductDetailSourceFragment;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.topic.view.TopicDetailActivity;
import com.evmenex.sg.utils.FilePath;
import com.evmenex.sg.utils.UrlConstants;
import com.evmenex.sg.wxapi.WXEntryActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/** The web page screen and its bridge, the share sheet, poster, copy link and saving, messages from WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
    /**
     * Note that both WeChat entries and the share sheet are expected to show, because the test
     * device has no WeChat installed.
     */
    private static final String NO_WECHAT = "您还没有安装微信";

    @Before
    public void setUp() {
        // Clears the stub server, the stored user and Robolectric state, so no test sees another
        // test's login, cart or saved files.
        AppHarness.reset();
    }

    // ---------------------------------------------------------------- web page
    @Test
    public void magazineAndAgreementPagesComeFromTheServerAndDriveTitleAndShareSheet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 of the main tab widget is the magazine tab, whose fragment holds the list
        // that is waited on below.
        click(((ViewGroup) main.findViewById(R.id.mTabWidget)).getChildAt(1));
        RecyclerView mags = fragmentView(main, MagazineFragment.class).findViewById(R.id.mLoadMoreRV);
        // The list fills asynchronously from the server, so the tap waits until more than one row
        // exists.
        AppHarness.waitFor("the magazines", () -> mags.getChildCount() > 1);
        click(mags.getChildAt(0));
        WebViewActivity web = AppHarness.follow(WebViewActivity.class);
        BridgeWebView page = web.findViewById(R.id.mWebViewWV);
        // The shadow records the last URL given to loadUrl; the first magazine must open the
        // served H5 article path for id 1.
        String link = shadowOf(page).getLastLoadedUrl();
        assertEquals(AppHarness.SERVER.h5Base() + "/#/article/1", link);

        // a page that sends no title and a share flag other than "true" changes nothing
        page.handleMessage("SetNavTitle", "");
        page.handleMessage("getIsShare", "yes");
        assertEquals("", text(web, R.id.mHeaderTitleTV));
        assertEquals(View.GONE, web.findViewById(R.id.mHeaderRightIV).getVisibility());

        // what the served page sends for article 1 (Robolectric runs no script, so play its part)
        JsonObject article = pageData().getAsJsonObject("articles").getAsJsonObject("1");
        // The share payload is built the way the page would build it: the friends text is title, a
        // full-width colon, then the description.
        String title = article.get("title").getAsString();
        JsonObject share = new JsonObject();
        share.addProperty("code_weixin", title);
        share.addProperty("code_weixinFriends", title + "：" + article.get("description").getAsString());
        share.addProperty("url_shareLogo", article.get("cover").getAsString());
        share.addProperty("url_shareLink", link);
        page.handleMessage("SetNavTitle", title);
        page.handleMessage("getIsShare", "true");
        page.handleMessage("getShareContent", share.toString());
        // The header title is the text sent by SetNavTitle, which here is the served article
        // title.
        assertEquals("夏季穿搭指南", text(web, R.id.mHeaderTitleTV));
        assertEquals(View.VISIBLE, web.findViewById(R.id.mHeaderRightIV).getVisibility());
        // The four private fields of WebViewActivity are read by reflection and must hold exactly
        // what getShareContent carried.
        assertEquals(Arrays.asList(title, share.get("code_weixinFriends").getAsString(), article.get("cover").getAsString(), link),
                Arrays.asList(field(web, "wx_content"), field(web, "pyq_content"), field(web, "share_cover"), field(web, "share_link")));

        // the share icon opens the simple sheet at once; a phone without WeChat says so for both entries
        click(web.findViewById(R.id.mHeaderRightIV));
        View sheet = web.findViewById(R.id.mShareContent);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // This simple sheet has no QQ entry, so findViewById returns null for it.
        assertNull(sheet.findViewById(R.id.mShareQQ));
        assertEquals(NO_WECHAT, said(sheet.findViewById(R.id.mShareWechat)));
        // The sheet only turns GONE after 300 ms of looper time, so idling is needed before
        // reopening it.
        idle(300);
        assertEquals(View.GONE, sheet.getVisibility());
        click(web.findViewById(R.id.mHeaderRightIV));
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(NO_WECHAT, said(sheet.findViewById(R.id.mShareMoment)));

        // the agreement from the login screen: that page sends only its title
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.mLoginAgreementTV));
        WebViewActivity deal = AppHarness.follow(WebViewActivity.class);
        BridgeWebView dealPage = deal.findViewById(R.id.mWebViewWV);
        assertEquals(UrlConstants.SG_DEAL, shadowOf(dealPage).getLastLoadedUrl());
        // The agreement address must live under the same H5 base the stub server serves.
        assertTrue(UrlConstants.SG_DEAL.startsWith(AppHarness.SERVER.h5Base()));
        dealPage.handleMessage("SetNavTitle", "用户服务协议");
        assertEquals("用户服务协议", text(deal, R.id.mHeaderTitleTV));
        assertEquals(View.GONE, deal.findViewById(R.id.mHeaderRightIV).getVisibility());
    }

    // ---------------------------------------------------------------- sharing
    @Test
    public void dealerSharesFromTopicSourceTabAndDetailThroughEachEntry() throws Exception {
        // A dealer account (last argument true) is logged in, so share links are expected to carry
        // its id as sharerIds.
        AppHarness.loginAs("sg-token-1001", 1001, "小满", true);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("themeId", 1)).setup().get();
        RecyclerView rv = topic.findViewById(R.id.mTopicDetailRV);
        AppHarness.waitFor("the topic's products", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        View shirt = row(rv, "男士纯棉圆领T恤");
        View shareIcon = shirt.findViewById(R.id.mCollectionSingleShareIV);
        click(shareIcon);
        View sheet = topic.findViewById(R.id.mShareContent);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The dealer sheet shows what the dealer earns for this product, so its texts include the
        // 8.90 line.
        assertTrue(AppHarness.texts(sheet).contains("分享赚¥8.90"));
        // tapping the dimmed background only closes the sheet
        click(sheet.findViewById(R.id.mShareBg));
        idle(300);
        assertEquals(View.GONE, sheet.getVisibility());
        // Closing the sheet through its background must copy nothing.
        assertFalse(clipboard(topic).hasText());

        // Each entry is tried in its own round: open the sheet, tap the entry, record the note,
        // then idle 300 ms so the sheet is closed before the next tap.
        int[] entries = {R.id.mShareWechat, R.id.mShareMoment, R.id.mShareQQ, R.id.mShareQQZone, R.id.mShareLink};
        List<String> answers = new ArrayList<>();
        for (int entry : entries) {
            click(shareIcon);
            answers.add(said(sheet.findViewById(entry)));
            idle(300);
        }
        // Both WeChat entries report it missing, both QQ entries report success, and the link
        // entry reports that it copied.
        assertEquals(Arrays.asList(NO_WECHAT, NO_WECHAT, "分享成功", "分享成功", "复制成功"), answers);
        // The share link is the product share base, the product id 1, then the dealer's id 1001 as
        // sharerIds.
        String shirtLink = UrlConstants.SG_PRODUCT_SHARE + "1?sharerIds=1001";
        assertEquals(shirtLink, clipboard(topic).getText().toString());
        click(shareIcon);
        // The sheet is opened once more because the poster is reached from the sheet's code entry.
        poster(topic, "男士纯棉圆领T恤", shirtLink);

        // another product's "save" opens its detail on the source tab
        click(row(rv, "不锈钢保温杯 500ml").findViewById(R.id.mCollectionSingleSaveIV));
        ProductDetailActivity detail = AppHarness.follow(ProductDetailActivity.class);
        RecyclerView shows = fragmentView(detail, ProductDetailSourceFragment.class).findViewById(R.id.mWordOfMouthRV);
        RecyclerView info = fragmentView(detail, ProductDetailFragment.class).findViewById(R.id.mProductDetailRV);
        // The detail screen has two fragments that load separately; both must be ready before the
        // source row is used.
        AppHarness.waitFor("the detail and its source tab", () -> info.getAdapter() != null && shows.getChildCount() == 1);
        View show = shows.getChildAt(0);
        assertEquals("复制成功", said(show.findViewById(R.id.mSourceCopyTV)));
        // The copy action puts the show's text, not a link, on the clipboard.
        assertEquals("保温一整天。", clipboard(detail).getText().toString());
        Set<String> before = images();
        click(show.findViewById(R.id.mSourceSaveImgTV));
        // both downloads run at once: a file shows before it is written
        AppHarness.waitFor("the two saved pictures", () -> images().size() == before.size() + 2
                && images().stream().filter(n -> !before.contains(n) && picture(n) != null).count() == 2);
        // The saved note dialog comes after both files exist.
        AppHarness.waitFor("the saved note", () -> "图片已保存到相册".equals(dialogText()));
        click(show.findViewById(R.id.mSourceShareTV));
        String cupLink = UrlConstants.SG_PRODUCT_SHARE + "3?sharerIds=1001";
        // Sharing from a source row opens the same sheet, whose link entry copies product 3's
        // dealer link.
        assertEquals("复制成功", said(detail.findViewById(R.id.mShareLink)));
        assertEquals(cupLink, clipboard(detail).getText().toString());
        idle(300);
        click(detail.findViewById(R.id.mProductDetailShareIV));
        poster(detail, "不锈钢保温杯 500ml", cupLink);
    }

    // ---------------------------------------------------------------- messages from WeChat
    @Test
    public void weChatMessagesLaunchTheAppOrShowTheirExtraInfo() {
        WXEntryActivity launch = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(launch.isFinishing());
        AppHarness.follow(LoadingActivity.class);
        Intent next = AppHarness.waitForStart("the main screen");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        for (String info : new String[] {"productId=1", "productId=3"}) {
            WXEntryActivity show = Robolectric.buildActivity(WXEntryActivity.class,
                    new Intent().putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, info)).setup().get();
            assertEquals(info, ShadowToast.getTextOfLatestToast());
            assertTrue(show.isFinishing());
        }
        // a "show" message without the app's extra information shows nothing and starts nothing
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WXEntryActivity empty = Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra(WechatHandlerActivity.EXTRA_COMMAND_TYPE, WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX)).setup().get();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }

    // ---------------------------------------------------------------- rules
    @Test
    public void shareAddressCarriesTheSharerOnlyForADealer() {
        // Each row is token, user id, nickname and the suffix expected on share links; an empty
        // suffix marks a user who is not a dealer.
        String[][] users = {{"sg-token-1002", "1002", "阿青", ""}, {"sg-token-1001", "1001", "小满", "?sharerIds=1001"}};
        for (String[] user : users) {
            boolean dealer = !user[3].isEmpty();
            AppHarness.loginAs(user[0], Integer.parseInt(user[1]), user[2], dealer);
            ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("productId", 4)).setup().get();
            // The sheet is opened directly, without a tap, so only the link rules are tested.
            detail.showShareContent();
            // The sheet's title row, which shows what a dealer earns, is visible only for a
            // dealer.
            assertEquals(dealer ? View.VISIBLE : View.GONE, detail.findViewById(R.id.mShareTitle).getVisibility());
            assertEquals(UrlConstants.SG_PRODUCT_SHARE + "4" + user[3], copied(detail));

            TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("themeId", 2)).setup().get();
            // The topic and favourites screens are called with fixed product data; only the
            // product id and the logged-in user decide the copied link.
            topic.showShare(5, false, "10.00", "日本进口零食礼盒", "", "128.00", "7.6折", "", "", "", "");
            assertEquals(UrlConstants.SG_PRODUCT_SHARE + "5" + user[3], copied(topic));

            CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
            favourites.showShare(7, "20.00", "轻量缓震跑鞋", "", "359.00", "7.2折", "", "", "", "");
            assertEquals(UrlConstants.SG_PRODUCT_SHARE + "7" + user[3], copied(favourites));
        }
    }

    // ---------------------------------------------------------------- helpers
    /** Opens the poster from the shown sheet: the product with a QR code of the link; a second later saved, then closed. */
    private static void poster(Activity activity, String product, String link) throws Exception {
        // The set of image names is taken before the tap so the one file the poster saves can be
        // singled out.
        Set<String> before = images();
        click(activity.findViewById(R.id.mShareCode));
        // The poster is a PopupWindow, so it is found through the application shadow, not through
        // the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = pop.getContentView();
        assertTrue(pop.isShowing());
        // The card's texts begin with the product name, then a new line and the price sign.
        assertTrue(AppHarness.texts(card).startsWith(product + "\n¥"));
        ImageView code = card.findViewById(R.id.mShareImageCodeIV);
        assertEquals(link, decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        // The poster is saved one second after it shows, and a toast reports it.
        idle(1000);
        assertEquals("分享图片已保存到相册", ShadowToast.getTextOfLatestToast());
        Set<String> saved = images();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        String name = saved.iterator().next();
        Bitmap picture = picture(name);
        // The saved picture is as wide as the card, so it is the card rendered to a bitmap, and
        // its QR code must still decode to the link.
        assertEquals(card.getWidth(), picture.getWidth());
        assertEquals(link, decode(picture));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the media scan request for the saved file's path.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(new File(FilePath.IMAGE_PATH, name).getPath(), scan.getData().getPath());
        // One more second later the popup is closed.
        idle(1000);
        assertFalse(pop.isShowing());
    }

    private static String copied(Activity activity) {
        // Taps the link entry of an already shown sheet, then idles 300 ms so the sheet has closed
        // before the clipboard is read.
        click(activity.findViewById(R.id.mShareLink));
        idle(300);
        return clipboard(activity).getText().toString();
    }

    /** Taps the view and returns the text of the note dialog it leads to. */
    private static String said(View view) {
        // The latest dialog before the tap is kept so the wait below ends only when a different
        // dialog instance appears.
        Dialog before = ShadowDialog.getLatestDialog();
        click(view);
        AppHarness.waitFor("a note", () -> ShadowDialog.getLatestDialog() != before);
        return dialogText();
    }

    private static String dialogText() {
        // Joins all texts in the latest dialog's window and trims them; it assumes a dialog has
        // been shown.
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim();
    }

    private static ClipboardManager clipboard(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static Set<String> images() {
        // File.list returns null when the folder does not exist yet, which is treated as no
        // images.
        String[] names = new File(FilePath.IMAGE_PATH).list();
        return new HashSet<>(names == null ? new ArrayList<>() : Arrays.asList(names));
    }

    private static Bitmap picture(String name) {
        try {
            byte[] bytes = Files.readAllBytes(new File(FilePath.IMAGE_PATH, name).toPath());
            // BitmapFactory returns null for bytes that are not a complete picture, which the
            // download wait relies on.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String decode(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // HybridBinarizer turns the ARGB pixels into black and white for the QR reader; decode
        // throws when no code is found, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The data the served page's script reads (its "var SG = ...;" line). */
    private static JsonObject pageData() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(AppHarness.SERVER.h5Base() + "/").openConnection();
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            // The dot does not match line breaks, so the object must sit on one line; the greedy
            // group runs to the last closing brace before the semicolon.
            Matcher m = Pattern.compile("var SG = (\\{.*\\});").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return JsonParser.parseString(m.group(1)).getAsJsonObject();
        }
    }

    private static String field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(owner);
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the root view of the first added fragment of that type, or fails if none is
        // added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /** The row whose texts hold the given text, scrolling it into view. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows off screen have no holder, so each position is scrolled to and given 20 ms
            // before its holder is looked up.
            rv.scrollToPosition(i);
            idle(20);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && AppHarness.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the given time, moving the clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
