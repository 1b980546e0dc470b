/*
 * Checks start-up behaviour with Robolectric. The manifest's application must have run its setup,
 * which covers Fresco and the HTTP headers. The splash screen must log in with a stored token, or
 * clear a rejected one, before opening the main screen. The bottom tabs must ask for a login only
 * on the cart and user tabs. setUp resets shared state before each test, so a user stored or
 * logged in by one test does not leak into the next.
 */
package com.evmenex.sg;

import static com.evmenex.sg.support.AppHarness.shown;
import static com.evmenex.sg.support.AppHarness.tab;
import static com.evmenex.sg.support.AppHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmenex.sg.base.SgApplicationContext;
import com.evmenex.sg.base.SgTinkerApplication;
import com.evmenex.sg.base.view.LoadingActivity;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.home.view.HomeFragment;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.magazine.view.MagazineFragment;
import com.evmenex.sg.person.view.PersonFragment;
import com.evmenex.sg.shopping.view.ShoppingCartFragment;
import com.evmenex.sg.support.AppHarness;
import com.evmenex.sg.utils.SPUtils.Env;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.http.okhttp.utils.HeaderUtils;

import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's setup, the splash screen's token login and the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Before
    public void setUp() {
        // Restores the replacement server and stored state, so each test starts logged out.
        AppHarness.reset();
    }

    @Test
    public void manifestApplicationRunsTheSetup() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SgTinkerApplication);
        assertTrue(SgApplicationContext.application instanceof SgTinkerApplication);
        // Fresco must be initialised by the application itself, because no test code sets it up.
        assertTrue(Fresco.hasBeenInitialized());
        // The header values are read back from HeaderUtils, showing that the application's setup
        // filled them in.
        assertEquals("official", HeaderUtils.getHeaders().get("channel_name"));
        assertEquals("2.0", HeaderUtils.getVersion());
    }

    @Test
    public void splashLogsInWithTheStoredTokenThenOpensMain() {
        // Stores only a token and a profile, without opening a session, so the splash screen has
        // to log in with the token itself.
        AppHarness.storeUser("sg-token-1002", 1002, "阿青", false);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent next = AppHarness.waitForStart("the main screen");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful token login keeps the stored token unchanged.
        assertEquals("sg-token-1002", Env.createEnv(RuntimeEnvironment.getApplication()).token);
        // the session the token login opened lets the app read the user centre
        MainActivity main = AppHarness.follow(MainActivity.class);
        // Tab 3 opens without a login prompt only because the token login opened a session.
        click(tab(main, 3));
        AppHarness.waitFor("the user centre", () -> AppHarness.texts(main.getWindow().getDecorView()).contains("阿青"));
    }

    @Test
    public void splashClearsARejectedTokenAndOpensMainLoggedOut() {
        // The server does not accept this token, so the splash screen's login fails.
        AppHarness.storeUser("no-such-token", 1002, "阿青", false);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Intent next = AppHarness.waitForStart("the main screen");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Env env = Env.createEnv(RuntimeEnvironment.getApplication());
        // A rejected token is wiped to an empty string, and the user id falls back to -1, yet the
        // main screen still opens.
        assertEquals("", env.token);
        assertEquals(-1, env.userId);
    }

    @Test
    public void homeAndMagazineOpenWithoutLoginCartAndMeAskForIt() {
        // Built with no stored user, so this main screen runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main, HomeFragment.class));
        click(tab(main, 1));
        assertTrue(shown(main, MagazineFragment.class));
        for (int index : new int[] {2, 3}) {
            click(tab(main, index));
            // getNextStartedActivity consumes each start, so each pass of the loop sees only the
            // login its own click started.
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
        // Neither guarded tab switched the visible fragment; the magazine tab chosen earlier stays
        // shown.
        assertTrue(shown(main, MagazineFragment.class));
    }

    @Test
    public void cartAndMeOpenTheirScreensWhenLoggedIn() {
        // Opens a session before the activity is built, so the guarded tabs open in place.
        AppHarness.loginAs("sg-token-1001", 1001, "小满", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(tab(main, 2));
        assertTrue(shown(main, ShoppingCartFragment.class));
        click(tab(main, 3));
        assertTrue(shown(main, PersonFragment.class));
        // A null result proves that neither tab started the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppHarness.waitFor("the user centre", () -> AppHarness.texts(main.getWindow().getDecorView()).contains("小满"));
    }
}
