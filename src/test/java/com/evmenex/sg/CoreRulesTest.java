/*
 * Tests the app's core rules: how network replies reach a listener, including error codes, login
 * codes and transport failures, plus the text, money and time formats, the phone and ID checks,
 * Alipay result parsing and QR code output. A loopback HttpServer started once for the class
 * answers each request path with a body the test registers through url() and records what each
 * path received. Reply wraps DefaultNetWorkListener so its default handling still runs, and post()
 * blocks on AppHarness.waitFor until that listener is done. Each test starts from
 * AppHarness.reset().
 */
package com.evmenex.sg;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.evmenex.sg.alipay.PayResult;
import com.evmenex.sg.base.bean.ObjectResultBean;
import com.evmenex.sg.callback.DefaultNetWorkListener;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.net.InternetBridge;
import com.evmenex.sg.person.bean.UserProfileResultBean;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.utils.RegardsUtils;
import com.evmenex.sg.utils.QRCodeUtils;
import com.evmenex.sg.utils.SGTimeUtils;
import com.evmenex.sg.utils.SPUtils.Env;
import com.evmenex.sg.utils.StringResUtils;
import com.evmenex.sg.utils.UrlConstants;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.bean.BaseBean;
import com.zhy.http.okhttp.utils.OkHttpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** The core's rules: reply handling and error codes, text formats, time tips, phone/ID checks, Alipay result, QR codes. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * One hour in milliseconds, the unit the time-tip expectations are built from.
     */
    private static final long H = 60 * 60 * 1000L;

    /** Answers any body with HTTP 200 (the replacement server only answers correctly); path -> body. */
    private static HttpServer replies;
    /**
     * Response body per request path, filled by url() before each request. A path with no entry
     * answers with an empty body.
     */
    private static final Map<String, String> BODIES = new ConcurrentHashMap<>();
    /**
     * Per path, the raw query and the request body joined by "|". A GET without a body gives
     * "id=7|", and a POST without a query gives "null|k=v", because getRawQuery() returns null.
     */
    private static final Map<String, String> RECEIVED = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startReplies() throws Exception {
        // Port 0 lets the system pick a free loopback port, so url() reads the real port back from
        // getAddress().
        replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        replies.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            RECEIVED.put(path, ex.getRequestURI().getRawQuery() + "|" + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = BODIES.getOrDefault(path, "").getBytes(UTF_8);
            // A length of -1 tells HttpServer that no body follows. The "/empty" case relies on
            // this to produce a truly empty reply.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        replies.start();
    }

    @AfterClass
    public static void stopReplies() {
        replies.stop(0);
    }

    @Before
    public void setUp() {
        AppHarness.reset();
    }

    /** Records what InternetBridge hands to a DefaultNetWorkListener, after the listener's own handling. */
    private static class Reply<T> extends DefaultNetWorkListener<T> {
        /**
         * Everything is filled on the network callback thread and polled by AppHarness.waitFor, so
         * `done` is set last in each callback.
         */
        T data;
        BaseBean error;
        boolean netError;
        boolean done;

        /**
         * Does not call super, so a successful reply runs no default handling. That is why the 200
         * case expects no toast.
         */
        @Override
        public void requestCompleted(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void requestError(BaseBean bean) {
            // Calls super first so the default error handling (toast, login screen, token re-post)
            // runs before the bean is recorded.
            super.requestError(bean);
            error = bean;
            done = true;
        }

        @Override
        public void netError() {
            super.netError();
            netError = true;
            done = true;
        }
    }

    /**
     * Registers the body before the URL is handed out, so the handler already has it when the
     * request arrives.
     */
    private static String url(String path, String body) {
        BODIES.put(path, body);
        return "http://127.0.0.1:" + replies.getAddress().getPort() + path;
    }

    /**
     * Sends a form field k=v, which the server records as the request body. It then blocks until
     * the listener reports success, an error or a network failure.
     */
    private static Reply<UserProfileResultBean> post(String path, String body) {
        Reply<UserProfileResultBean> reply = new Reply<>();
        InternetBridge.sendPost(url(path, body), UserProfileResultBean.class, Collections.singletonMap("k", "v"), reply);
        AppHarness.waitFor("the reply of " + path, () -> reply.done);
        return reply;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void repliesReachTheListenerAsBeanOrAsTheMatchingError() throws Exception {
        Reply<UserProfileResultBean> ok = new Reply<>();
        InternetBridge.sendGet(url("/ok", "{\"code\":200,\"msg\":\"成功\",\"data\":{\"userId\":7,\"nickname\":\"阿七\"}}"),
                UserProfileResultBean.class, Collections.singletonMap("id", "7"), ok);
        AppHarness.waitFor("the 200 reply", () -> ok.done);
        // The nested `data.data` is the profile inside the result bean's data field.
        assertEquals(7, ok.data.data.userId);
        assertEquals("阿七", ok.data.data.nickname);
        assertEquals("id=7|", RECEIVED.get("/ok"));
        assertEquals(0, ShadowToast.shownToastCount());

        Reply<UserProfileResultBean> other = post("/busy", "{\"code\":500,\"msg\":\"服务器繁忙\"}");
        assertEquals(500, other.error.getCode());
        assertEquals("服务器繁忙", toast());
        assertNull(other.data);
        assertEquals("null|k=v", RECEIVED.get("/busy"));

        Reply<UserProfileResultBean> unbound = post("/unbound", "{\"code\":424,\"msg\":\"请绑定手机号\"}");
        assertEquals(424, unbound.error.getCode());
        assertEquals(1, ShadowToast.shownToastCount());

        // Each row is path, reply body, expected error code and expected message. An empty body
        // gives 301, a non-JSON body gives 302, and JSON whose data does not fit the profile type
        // gives 303.
        String[][] broken = {
                {"/empty", "", "301", "服务器返回数据为空"},
                {"/html", "<html><body>Bad Gateway</body></html>", "302", "服务器返回数据格式错误"},
                {"/mismatch", "{\"code\":200,\"msg\":\"成功\",\"data\":\"not a profile\"}", "303", "数据解析失败"}};
        for (String[] c : broken) {
            Reply<UserProfileResultBean> reply = post(c[0], c[1]);
            assertEquals(c[0], Integer.parseInt(c[2]), reply.error.getCode());
            assertEquals(c[0], c[3], reply.error.getMsg());
            assertEquals(c[0], c[3], toast());
            assertNull(reply.data);
        }

        int closed;
        // Binds a free port and closes it at once, so the later request hits a port with nothing
        // listening and fails at the transport level.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Reply<ObjectResultBean> down = new Reply<>();
        InternetBridge.sendPost("http://127.0.0.1:" + closed + "/x", ObjectResultBean.class, null, down);
        AppHarness.waitFor("the transport failure", () -> down.done);
        assertTrue(down.netError);
        assertEquals("网络连接失败，请检查网络", toast());
        // A transport failure only toasts and must not open the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginCodesOpenTheLoginScreenOrRePostTheStoredToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 401 with no stored token: the login screen
        post("/expired", "{\"code\":401,\"msg\":\"请先登录\"}");
        // With no token stored, a 401 opens LoginActivity and shows no toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ShadowToast.shownToastCount());

        // 420 with a stored token the server knows: /login/token opens a session, no login screen
        AppHarness.storeUser("sg-token-1001", 1001, "小满", true);
        post("/deadline", "{\"code\":420,\"msg\":\"登录过期\"}");
        // The re-login runs in the background after the 420 reply. The test waits until the
        // client's cookie jar holds a session before calling the user centre with it.
        AppHarness.waitFor("the session of the re-login", CoreRulesTest::sessionOpen);
        Reply<ObjectResultBean> center = new Reply<>();
        InternetBridge.sendGet(UrlConstants.USER_INFO, ObjectResultBean.class, null, center);
        AppHarness.waitFor("the user centre", () -> center.done);
        assertNull(center.error);
        // The centre's data is only checked as text, because ObjectResultBean's data has no typed
        // profile.
        assertTrue(String.valueOf(center.data.data).contains("小满"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // 401 with a token the server refuses: its message, the user cleared, the login screen
        AppHarness.storeUser("sg-token-stale", 1002, "阿青", false);
        post("/expired", "{\"code\":401,\"msg\":\"请先登录\"}");
        Intent login = AppHarness.waitForStart("the login screen");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", toast());
        // A refused token is wiped from the stored user, so Env reads back an empty token.
        assertEquals("", Env.createEnv(app).token);
    }

    /** Whether the app's HTTP client holds a session cookie of the replacement server. */
    private static boolean sessionOpen() {
        try {
            Field field = OkHttpUtils.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(OkHttpUtils.getInstance());
            return !client.cookieJar().loadForRequest(HttpUrl.get(AppHarness.SERVER.apiBase() + "/auth/user/center")).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The spans of a type as "text" or "text@size", in order of their start. */
    private static List<String> spans(Spanned text, Class<?> type) {
        // getSpans returns spans in no guaranteed order, so they are sorted by start to make the
        // list comparable.
        Object[] found = text.getSpans(0, text.length(), type);
        Arrays.sort(found, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> out = new ArrayList<>();
        for (Object span : found) {
            String part = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // Size spans carry their pixel size after "@", for example "¥@10" for a 10-size "¥".
            // Other span types give only their covered text.
            out.add(span instanceof AbsoluteSizeSpan ? part + "@" + ((AbsoluteSizeSpan) span).getSize() : part);
        }
        return out;
    }

    @Test
    public void orderTextsBoldTheAmounts() {
        assertEquals("订单号：SG2024001", StringResUtils.getOrderNum("SG2024001"));
        assertEquals("下单时间：2024-01-05 09:07", StringResUtils.getOrderCreateTime("2024-01-05 09:07"));

        Spanned plain = StringResUtils.getOrderValueStr(12, "99.0");
        assertEquals("共12件商品 合计：¥99.0", plain.toString());
        assertEquals(Arrays.asList("¥99.0"), spans(plain, StyleSpan.class));
        assertEquals(Arrays.asList("¥8.5"), spans(StringResUtils.getOrderValueStr(3, "8.5"), StyleSpan.class));

        // The goods total 20.5 and freight 10 are summed into the 30.5 shown, and both amounts are
        // bolded.
        Spanned withFee = StringResUtils.getOrderValueStr(2, 20.5, 10);
        assertEquals("共2件商品 合计：¥30.5(含运费¥10)", withFee.toString());
        assertEquals(Arrays.asList("¥30.5", "¥10"), spans(withFee, StyleSpan.class));

        Spanned pay = StringResUtils.getOrderPay("128.0");
        assertEquals("实付：¥128.0", pay.toString());
        // The currency sign and the figure get different sizes, 10 and 18, while one bold span
        // covers both.
        assertEquals(Arrays.asList("¥@10", "128.0@18"), spans(pay, AbsoluteSizeSpan.class));
        assertEquals(Arrays.asList("¥128.0"), spans(pay, StyleSpan.class));
    }

    @Test
    public void moneyIncomeAndOrderStatusTexts() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("¥9.9", StringResUtils.getMoneyStr("9.9"));
        assertEquals("¥9.9", StringResUtils.getMoneyStr(app, "9.9"));
        assertEquals("共4单", StringResUtils.getOrderStr(app, "4"));
        assertEquals("收益：¥3.5", StringResUtils.getIncomeMoneyStr(app, "3.5"));
        assertEquals("+¥3.5", StringResUtils.getAddIncomeStr(app, "3.5"));
        assertEquals("包邮", StringResUtils.getPostage(0));
        assertEquals("¥12", StringResUtils.getPostage(12));

        Spanned income = (Spanned) StringResUtils.getIncomeStr(app, "2.0");
        assertEquals("赚¥2.0", income.toString());
        assertEquals(Arrays.asList("赚¥@10"), spans(income, AbsoluteSizeSpan.class));
        Spanned orig = (Spanned) StringResUtils.getOrigPriceStr("59");
        assertEquals(Arrays.asList("¥59"), spans(orig, StrikethroughSpan.class));
        assertEquals(Arrays.asList("¥@10"), spans(orig, AbsoluteSizeSpan.class));
        assertEquals("", StringResUtils.getCurrentPriceStr(null));
        assertEquals(Arrays.asList("¥@12"), spans((Spanned) StringResUtils.getDetailPriceStr(app, "39.0"), AbsoluteSizeSpan.class));

        // The last row is an unknown status, which falls back to the cancelled text.
        String[][] names = {{"CREATED", "待付款"}, {"PAID", "待发货"}, {"SHIPPED", "待收货"}, {"COMPLETED", "已完成"},
                {"CANCEL", "已取消"}, {"REFUND_COMPLETE", "已退款"}, {"LOST_IN_SPACE", "已取消"}};
        for (String[] name : names) {
            assertEquals(name[0], name[1], StringResUtils.getOrderStatus(name[0]));
        }
    }

    @Test
    public void timeTipsAndTimeFormats() throws Exception {
        // 1 day + 1 h + 1 min + 1 s = 90,061,000 ms. The pay tip drops the day and shows 1小时1分1秒,
        // while the receive tip keeps it and shows 1天1小时1分.
        long dayHourMinuteSecond = 24 * H + H + 60_000 + 1_000;
        assertEquals("剩余支付时间：1小时1分1秒", StringResUtils.getPayTimeTip(dayHourMinuteSecond));
        assertEquals("剩余支付时间：0小时29分59秒", StringResUtils.getPayTimeTip(30 * 60_000 - 1));
        assertEquals("支付已超时", StringResUtils.getPayTimeTip(-1));
        assertEquals("还剩1天1小时1分自动确认收货", StringResUtils.getReceiveTimeTip(dayHourMinuteSecond));
        // One millisecond short of 7 days rounds down in every unit to 6 days, 23 h and 59 min.
        assertEquals("还剩6天23小时59分自动确认收货", StringResUtils.getReceiveTimeTip(7 * 24 * H - 1));
        assertEquals("已自动确认收货", StringResUtils.getReceiveTimeTip(-1));

        long time = new GregorianCalendar(2024, Calendar.JANUARY, 5, 9, 7, 30).getTimeInMillis();
        assertEquals("2024-01-05 09:07", SGTimeUtils.getWithdrawTime(time));
        assertEquals("2024-01-05", SGTimeUtils.formatTimeStr(SGTimeUtils.YYYY_MM_DD, time));

        long now = System.currentTimeMillis();
        // The extra 30 s keeps the target past the whole minute while the method reads the clock a
        // little after `now`. Without it, 2天3小时4分 could come out as 3分.
        assertEquals("距离上线：2天3小时4分", SGTimeUtils.getThemeTip(now + 2 * 24 * H + 3 * H + 4 * 60_000 + 30_000));
        assertEquals("距离上线：3小时4分", SGTimeUtils.getThemeTip(now + 3 * H + 4 * 60_000 + 30_000));
        // Less than a minute ahead counts as about to go live.
        assertEquals("即将上线", SGTimeUtils.getThemeTip(now + 30_000));
        // a theme's end more than a day away counts the days into the hours; a passed end shows 0
        assertTrue(StringResUtils.getThemeTip(now + 26 * H + 30_000).startsWith("剩余支付时间：26小时0分"));
        assertEquals("剩余支付时间：0小时0分0秒", StringResUtils.getThemeTip(now - H));

        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), SGTimeUtils.getTodayTime());

        // the server's clock one hour ahead
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            SGTimeUtils.calDeltaTime(http.format(System.currentTimeMillis() + H));
            // The formatted time drops milliseconds and a little time passes between the calls, so
            // the offset is compared within 5 s.
            assertTrue(Math.abs(SGTimeUtils.getDeltaTime() - H) < 5_000);
            assertTrue(Math.abs(SGTimeUtils.currentTimeMillis() - System.currentTimeMillis() - H) < 5_000);
        } finally {
            // The delta is static state. Resetting it keeps the one-hour offset from leaking into
            // other tests.
            SGTimeUtils.setDeltaTime(0);
        }
    }

    @Test
    public void phoneAndIdCardChecks() {
        for (String phone : new String[] {"13800000001", "19912345678", "15000000000"}) {
            assertTrue(phone, RegardsUtils.phoneRegard(phone));
        }
        // In order: second digit 2, 10 digits, 12 digits, a leading 2, a trailing letter, empty
        // and null.
        for (String phone : new String[] {"12800000001", "1380000000", "138000000012", "23800000001", "1380000000a", "", null}) {
            assertFalse(String.valueOf(phone), RegardsUtils.phoneRegard(phone));
        }
        // An upper- or lower-case X check character is accepted, and the last entry is a 15-digit
        // old-format number.
        for (String id : new String[] {"11010519491231002X", "11010519491231002x", "440304199001011233", "310101198512120016",
                "110105491231002"}) {
            assertTrue(id, RegardsUtils.idCardRegard(id));
        }
        // wrong check digit, X where a digit is due, 16 and 17 digits, a letter inside, empty
        for (String id : new String[] {"110105194912310021", "44030419900101123X", "4403041990010112", "44030419900101123",
                "44030419900A011233", "", null}) {
            assertFalse(String.valueOf(id), RegardsUtils.idCardRegard(id));
        }
    }

    @Test
    public void alipayResultIsSplitIntoItsParts() {
        // The raw result holds `key={value}` pairs separated by ";". Braces inside a value, as in
        // the JSON result, stay part of it.
        PayResult paid = new PayResult("resultStatus={9000};memo={处理成功};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("处理成功", paid.getMemo());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("用户中途取消", cancelled.getMemo());
        // `result={}` gives an empty string, not null.
        assertEquals("", cancelled.getResult());

        PayResult none = new PayResult("");
        // Keys missing from the input leave their getters null.
        assertNull(none.getResultStatus());
        assertNull(none.getMemo());
        assertNull(new PayResult("memo={系统繁忙}").getResultStatus());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeDecodesBackToItsContentAtTheRequestedSize() throws Exception {
        // a fixed address: the server's port changes from run to run, and so would the code
        String content = "http://127.0.0.1:8080/?productId=3&sharerId=1001&title=小满推荐";
        // A solid red 40×40 square is used as the logo so the centre pixel can be checked exactly.
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xffe04040);
        Bitmap[] codes = {QRCodeUtils.createQRCode(content, 320), QRCodeUtils.createQRCode(content),
                QRCodeUtils.createQRCodeWithLogo(content, 400, logo)};
        // Expected side lengths. The two-argument call is given 320 and the logo call 400, and the
        // one-argument call comes out at 500.
        int[] sizes = {320, 500, 400};
        for (int i = 0; i < codes.length; i++) {
            Bitmap code = codes[i];
            assertEquals(sizes[i], code.getWidth());
            assertEquals(sizes[i], code.getHeight());
            int[] pixels = new int[code.getWidth() * code.getHeight()];
            code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
            // Passes the bitmap's ARGB pixels through zxing's own reader, so the test proves the
            // image decodes and not merely that it was drawn.
            RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
            assertEquals(content, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        }
        // the logo sits in the middle
        assertEquals(0xffe04040, codes[2].getPixel(200, 200));
    }
}
