/*
 * Drives the login flows end to end on Robolectric activities against AppHarness.SERVER, which
 * issues SMS codes, holds users and their tokens, and reports each one's third-party bindings. The
 * flows are phone-code login, third-party login, binding a phone to an unbound third-party
 * account, logout, and the resend countdowns. Tests move through screens with click,
 * AppHarness.follow and waitForStart, and read the stored user back through Env.createEnv. Each
 * test starts from AppHarness.reset() and ends with AppHarness.closeAll(), and helpers such as
 * meScreen and exit chain the logging in and out that a test needs.
 */
package com.evmenex.sg;

import static com.evmenex.sg.support.AppHarness.shown;
import static com.evmenex.sg.support.AppHarness.tab;
import static com.evmenex.sg.support.AppHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.home.view.HomeFragment;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.person.view.BindPhoneActivity;
import com.evmenex.sg.person.view.PersonFragment;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.utils.SPUtils.Env;
import com.evmenex.sg.net.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login by phone code, third-party login, binding a phone and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @After
    public void tearDown() {
        // Closes the activities a test leaves open so they do not carry over into the next test.
        AppHarness.closeAll();
    }

    @Before
    public void setUp() {
        AppHarness.reset();
    }

    // ---------------------------------------------------------------- phone login
    @Test
    public void phoneLoginWithTheIssuedCodeStoresTheUserAndReloadsMeAndCart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is the me tab. With nobody logged in, tapping it starts LoginActivity.
        click(tab(main, 3));
        LoginActivity login = AppHarness.follow(LoginActivity.class);
        TextView send = login.findViewById(R.id.mLoginSendTV);
        String idle = send.getText().toString();
        click(send); // empty phone: nothing is sent, nothing shown
        assertNull(ShadowToast.getTextOfLatestToast());
        // A number too short to be a mobile number. The server is never asked, and the send button
        // keeps its idle text.
        type(login, R.id.mLoginPhoneET, "1380000");
        click(send);
        AppHarness.waitFor("the refusal", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(idle, send.getText().toString());
        type(login, R.id.mLoginPhoneET, "13800000001");
        click(send);
        AppHarness.waitFor("the countdown", () -> "60秒后重新发送".equals(send.getText().toString()));
        String code = AppHarness.SERVER.lastSmsCode("13800000001");
        // Picks a code that surely differs from the issued one: "111111" if the server sent
        // "000000", otherwise "000000".
        type(login, R.id.mLoginCodeET, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.mLoginBtnTV));
        AppHarness.waitFor("the wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(login, R.id.mLoginCodeET, code);
        click(login.findViewById(R.id.mLoginBtnTV));
        AppHarness.waitFor("the login", login::isFinishing);
        Env env = Env.createEnv(RuntimeEnvironment.getApplication());
        assertEquals(1001, env.userId);
        assertTrue(env.isDealer);

        click(tab(main, 2));
        RecyclerView cart = main.findViewById(R.id.mShoppingCartRV);
        // 1001's cart on the server has 2 rows.
        AppHarness.waitFor("1001's cart", () -> cart.getAdapter() != null && cart.getAdapter().getItemCount() == 2);
        click(tab(main, 3));
        AppHarness.waitFor("1001's centre", () -> screen(main).contains("小满"));
        // Logs 1001 out so the second login starts with no user.
        exit(main);

        click(tab(main, 3));
        LoginActivity second = AppHarness.follow(LoginActivity.class);
        type(second, R.id.mLoginPhoneET, "13800000002");
        click(second.findViewById(R.id.mLoginSendTV));
        AppHarness.waitFor("the code", () -> AppHarness.SERVER.lastSmsCode("13800000002") != null);
        type(second, R.id.mLoginCodeET, AppHarness.SERVER.lastSmsCode("13800000002"));
        click(second.findViewById(R.id.mLoginBtnTV));
        AppHarness.waitFor("the login", second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertEquals(AppHarness.SERVER.user(1002).token, env.token);
        assertEquals(1002, env.userId);
        assertEquals("阿青", env.nickName);
        assertFalse(env.isDealer);
        // Unlike the first login, this one also checks the activity result and the token the
        // server holds for 1002.
        assertTrue(env.isFromLogin);
        // the hidden me and cart screens heard the LoginEvent: 1002's name, 1002's 2 + 1 invalid cart rows
        AppHarness.waitFor("1002's centre and cart", () -> texts(main, PersonFragment.class).contains("阿青")
                && cart.getAdapter().getItemCount() == 3);
    }

    // ---------------------------------------------------------------- third-party login
    @Test
    public void thirdPartyLoginLogsInABoundAccountAndSendsOthersToBinding() {
        LoginActivity login = AppHarness.open(LoginActivity.class, null);
        click(login.findViewById(R.id.mLoginWeChatLL));
        // WeChat is bound to 1002 on the server, so it logs straight in without the bind screen.
        AppHarness.waitFor("the WeChat login", login::isFinishing);
        Env env = Env.createEnv(RuntimeEnvironment.getApplication());
        assertEquals(1002, env.userId);
        assertEquals("阿青", env.nickName);
        assertEquals(AppHarness.SERVER.user(1002).token, env.token);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        LoginActivity again = AppHarness.open(LoginActivity.class, null);
        // Expected platform and openId extras for each unbound button, in the same order as
        // `buttons`.
        String[][] unbound = {{"QQ", "local-QQ-user"}, {"SinaWeibo", "local-SinaWeibo-user"}};
        int[] buttons = {R.id.mLoginQQLL, R.id.mLoginSinaLL};
        for (int i = 0; i < 2; i++) {
            click(again.findViewById(buttons[i]));
            Intent bind = AppHarness.waitForStart("the bind-phone screen");
            // Pops the started intent from the application's queue so the next round waits for its
            // own start and not this one.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            assertEquals(unbound[i][0], bind.getStringExtra("platform"));
            assertEquals(unbound[i][1], bind.getStringExtra("openId"));
            // The view must end up hidden, because login stays open while the bind screen runs.
            assertEquals(View.GONE, again.findViewById(R.id.mView).getVisibility());
            assertFalse(again.isFinishing());
        }
    }

    // ---------------------------------------------------------------- bind phone
    @Test
    public void bindingAPhoneLogsTheThirdAccountInAndClosesLogin() {
        // Logs 小满 in and then out, so the me tab leads to the login screen while 小满's QQ binding
        // stays on the server.
        MainActivity main = meScreen("sg-token-1001", 1001, "小满", true);
        exit(main);
        click(tab(main, 3));
        LoginActivity login = AppHarness.follow(LoginActivity.class);
        click(login.findViewById(R.id.mLoginQQLL));
        AppHarness.waitForStart("the bind-phone screen");
        BindPhoneActivity bind = AppHarness.follow(BindPhoneActivity.class);
        TextView getCode = bind.findViewById(R.id.mGetCodeTV);
        type(bind, R.id.mPhoneET, "1380000");
        click(getCode);
        assertEquals("请输入正确的手机号码", dialogText());
        // A rejected number must not reach the server, so no code exists for it.
        assertNull(AppHarness.SERVER.lastSmsCode("1380000"));
        type(bind, R.id.mPhoneET, "13800000001"); // 小满 has a QQ account already
        click(getCode);
        // A refused binding re-enables the button with the resend text instead of starting the
        // countdown.
        AppHarness.waitFor("the refusal", () -> getCode.isEnabled() && "重新发送".equals(getCode.getText().toString()));
        assertEquals("该手机号已绑定其他QQ账号", ShadowToast.getTextOfLatestToast());

        // Binding the QQ account to 阿青's phone logs in as 1002 and also finishes the login screen
        // underneath.
        bindAndLogin(bind, "13800000002");
        assertTrue(login.isFinishing());
        Env env = Env.createEnv(RuntimeEnvironment.getApplication());
        assertEquals(1002, env.userId);
        assertEquals("阿青", env.nickName);
        assertEquals(AppHarness.SERVER.user(1002).token, env.token);
        AppHarness.waitFor("the me screen reloaded", () -> texts(main, PersonFragment.class).contains("阿青"));

        LoginActivity again = AppHarness.open(LoginActivity.class, null);
        click(again.findViewById(R.id.mLoginSinaLL));
        AppHarness.waitForStart("the bind-phone screen");
        // Binding Weibo to 小满's phone logs in as 1001.
        bindAndLogin(AppHarness.follow(BindPhoneActivity.class), "13800000001");
        assertTrue(again.isFinishing());
        assertEquals(1001, env.userId);
        assertEquals("小满", env.nickName);
        // the bound Weibo account now logs straight in (a third-party login for 小满)
        LoginActivity third = AppHarness.open(LoginActivity.class, null);
        click(third.findViewById(R.id.mLoginSinaLL));
        AppHarness.waitFor("the Weibo login", third::isFinishing);
        assertEquals(1001, env.userId);
        assertTrue(env.isDealer);
    }

    /**
     * Types the phone, asks for a code, waits for the server to issue it, enters it and waits for
     * the bind screen to finish. The order matters, because the code exists only after the
     * request.
     */
    private static void bindAndLogin(BindPhoneActivity bind, String phone) {
        type(bind, R.id.mPhoneET, phone);
        click(bind.findViewById(R.id.mGetCodeTV));
        AppHarness.waitFor("the code", () -> AppHarness.SERVER.lastSmsCode(phone) != null);
        type(bind, R.id.mCodeET, AppHarness.SERVER.lastSmsCode(phone));
        click(bind.findViewById(R.id.mBindTV));
        AppHarness.waitFor("the binding", bind::isFinishing);
    }

    // ---------------------------------------------------------------- logout
    @Test
    public void logoutEndsTheSessionAndClearsTheUserEvenWhenTheServerRefuses() {
        // Exiting from the me screen is the logout. The checks below show it wipes every stored
        // user field back to its empty value.
        exit(meScreen("sg-token-1001", 1001, "小满", true));
        Env env = Env.createEnv(RuntimeEnvironment.getApplication());
        assertEquals("", env.token);
        assertEquals(-1, env.userId);
        assertEquals("", env.nickName);
        assertFalse(env.isDealer);
        // the server dropped the token the logout sent
        String[] refusal = new String[1];
        // Re-posts the old token directly. The server's refusal proves the logout ended the
        // session on its side too.
        NetworkUtils.loginToken("sg-token-1001", "test", "2.0", null, bean -> refusal[0] = bean.getMsg());
        AppHarness.waitFor("the token login", () -> refusal[0] != null);
        assertEquals("登录已失效，请重新登录", refusal[0]);

        // 阿青's session is gone when the server restarts: the logout is refused, the user is cleared all the same
        MainActivity next = meScreen("sg-token-1002", 1002, "阿青", false);
        // Dropping the server's state before logging out makes the logout request fail, while the
        // client still clears the user.
        AppHarness.SERVER.reset();
        exit(next);
        assertEquals("", env.token);
        assertEquals(-1, env.userId);
    }

    // ---------------------------------------------------------------- rules
    @Test
    public void loginCountdownIgnoresTapsUntilItOffersResend() throws Exception {
        LoginActivity login = AppHarness.open(LoginActivity.class, null);
        TextView send = login.findViewById(R.id.mLoginSendTV);
        type(login, R.id.mLoginPhoneET, "13800000002");
        click(send);
        AppHarness.waitFor("the countdown", () -> "60秒后重新发送".equals(send.getText().toString()));
        String first = AppHarness.SERVER.lastSmsCode("13800000002");
        // Waiting for a tick proves the countdown is running before the tap that must be ignored.
        AppHarness.waitFor("a tick", () -> "59秒后重新发送".equals(send.getText().toString()));
        click(send);
        assertEquals(first, AppHarness.SERVER.lastSmsCode("13800000002"));
        // Reads the field by name from LoginActivity, so renaming it breaks this test.
        java.lang.reflect.Field left = LoginActivity.class.getDeclaredField("mRecLen");
        left.setAccessible(true);
        left.setInt(login, 1); // the countdown runs on a real-time Timer: skip to its last second
        AppHarness.waitFor("resend", () -> "重新发送".equals(send.getText().toString()));
        click(send);
        // The new code is checked to differ from the first one, which only holds if the tap sent a
        // fresh request.
        AppHarness.waitFor("a new code", () -> !first.equals(AppHarness.SERVER.lastSmsCode("13800000002")));
        AppHarness.waitFor("a new countdown", () -> "60秒后重新发送".equals(send.getText().toString()));
    }

    @Test
    public void bindScreenSendsOnlyToAMobileNumberAndCountsDownSixtySeconds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("openId", "local-QQ-user").putExtra("platform", "QQ");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        TextView getCode = bind.findViewById(R.id.mGetCodeTV);
        // Empty, 10 digits, a leading 12, a leading 2 and a trailing letter are all refused with a
        // dialog. The button stays enabled after each one.
        for (String bad : new String[] {"", "1390000000", "12900000000", "23900000000", "1390000000a"}) {
            type(bind, R.id.mPhoneET, bad);
            click(getCode);
            assertEquals(bad, "请输入正确的手机号码", dialogText());
            assertTrue(bad, getCode.isEnabled());
        }
        type(bind, R.id.mPhoneET, "19900000009");
        click(getCode);
        // The button is disabled and shows 60 s at once on the click, before the server has
        // answered.
        assertFalse(getCode.isEnabled());
        assertEquals("60秒后重新发送", getCode.getText().toString());
        AppHarness.waitFor("the code", () -> AppHarness.SERVER.lastSmsCode("19900000009") != null);
        // This countdown advances with the paused main looper's clock, so idleFor steps it exactly
        // one second at a time. The login screen's countdown needs a real-time wait instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新发送", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("1秒后重新发送", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    /**
     * Reads all text of the latest dialog's window. Returns null if no dialog has been shown.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : AppHarness.texts(dialog.getWindow().getDecorView()).trim();
    }

    /** The main screen on the me tab, with the user logged in by token. */
    private static MainActivity meScreen(String token, int userId, String nickName, boolean dealer) {
        // Stores the user and logs in with the token before the activity is built, so the me tab
        // loads this user's centre.
        AppHarness.loginAs(token, userId, nickName, dealer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 3));
        AppHarness.waitFor(nickName + "'s centre", () -> screen(main).contains(nickName));
        return main;
    }

    private static void exit(MainActivity main) {
        click(main.findViewById(R.id.mFuncExitRL));
        // After an exit the app shows the home tab, and that is taken as the logout being done.
        AppHarness.waitFor("the home tab", () -> shown(main, HomeFragment.class));
    }

    private static String screen(Activity activity) {
        return AppHarness.texts(activity.getWindow().getDecorView());
    }

    /**
     * Returns "" when the activity holds no fragment of that type.
     */
    private static String texts(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // a hidden fragment's root is gone, its children are not
                StringBuilder out = new StringBuilder();
                ViewGroup root = (ViewGroup) fragment.getView();
                for (int i = 0; i < root.getChildCount(); i++) {
                    out.append(AppHarness.texts(root.getChildAt(i)));
                }
                return out.toString();
            }
        }
        return "";
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
