/*
 * Drives the app through its launcher as a guided run rather than an assertion-heavy test, using
 * Robolectric's native graphics so that screenshots hold real pixels. It resets shared state
 * through AppHarness, starts the launch activity and lets the clock run until the main screen
 * takes over. It then walks the home and magazine tabs, logs in through the screen the cart tab
 * opens, and revisits the cart and the user tab. At each stop, show prints the window's texts and
 * a screenshot path. Each step waits on a condition first, because network replies arrive on other
 * threads.
 */
package com.evmenex.sg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmenex.sg.base.view.LoadingActivity;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.login.view.LoginActivity;
import com.evmenex.sg.support.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (not a test: run it with `mvn -B test -Dtest=AppStart`). The replacement server runs on a free
 * loopback port, the app is pointed at it, the manifest's launcher starts, and each screen it reaches (home,
 * magazines, the login the cart asks for, cart, me) is printed and saved under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Clears state left by earlier runs, so the login later in the run starts from a
        // logged-out app.
        AppHarness.reset();
        System.out.println("Replacement server: " + AppHarness.SERVER.apiBase());
        // Resolves the same launch intent the manifest's launcher would, instead of naming an
        // activity class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so its first frame can be
        // captured.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        show(loading, "loading");

        // Advances the paused main looper's clock by 2100 ms, so any delayed posts due within that
        // time run, including whatever moves the app on from the loading screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // follow picks up the activity the loading screen started.
        MainActivity main = AppHarness.follow(MainActivity.class);
        AppHarness.waitFor("the home tab's blocks", () -> {
            RecyclerView list = main.findViewById(R.id.mLoadMoreRV);
            // More than one item means the home data has arrived beyond the list's first row.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        // Runs another second of posted work before capturing, so the screenshot shows the settled
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(main, "main_home");
        assertTrue(main.findViewById(R.id.mTabWidget).isShown());

        // Selects the second tab through the activity's listener directly instead of a click.
        main.onTabSelected(1);
        AppHarness.waitFor("the magazines", () -> {
            for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof com.evmenex.sg.magazine.view.MagazineFragment && fragment.getView() != null) {
                    RecyclerView list = fragment.getView().findViewById(R.id.mLoadMoreRV);
                    // Returns on the first magazine fragment that has a view, so a fragment that
                    // has not been laid out is skipped.
                    return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
                }
            }
            return false;
        });
        show(main, "main_magazine");

        // the cart asks for a login: log in on the login screen with the code the server issued
        AppHarness.click(AppHarness.tab(main, 2));
        // The first click on the cart tab opens the login screen rather than the cart.
        LoginActivity login = AppHarness.follow(LoginActivity.class);
        ((TextView) login.findViewById(R.id.mLoginPhoneET)).setText("13800000002");
        AppHarness.click(login.findViewById(R.id.mLoginSendTV));
        // Polls the server until it has issued a code for this number; the code is then typed in
        // as a user would.
        AppHarness.waitFor("the SMS code", () -> AppHarness.SERVER.lastSmsCode("13800000002") != null);
        ((TextView) login.findViewById(R.id.mLoginCodeET)).setText(AppHarness.SERVER.lastSmsCode("13800000002"));
        show(login, "login");
        AppHarness.click(login.findViewById(R.id.mLoginBtnTV));
        // The login screen finishing marks a completed login.
        AppHarness.waitFor("the login", login::isFinishing);

        // The cart tab is clicked a second time because the first click only led to the login
        // screen.
        AppHarness.click(AppHarness.tab(main, 2));
        // Waits for a label the cart screen shows once its data has loaded.
        AppHarness.waitFor("the cart", () -> AppHarness.texts(main.getWindow().getDecorView()).contains("失效商品"));
        show(main, "main_cart");
        AppHarness.click(AppHarness.tab(main, 3));
        AppHarness.waitFor("the user centre", () -> AppHarness.texts(main.getWindow().getDecorView()).contains("阿青"));
        show(main, "main_me");
    }

    /**
     * Prints a header naming the screen and its activity class, then every text in the window,
     * then where the screenshot was saved.
     */
    private static void show(android.app.Activity activity, String name) throws Exception {
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ") ===");
        System.out.print(AppHarness.texts(activity.getWindow().getDecorView()));
        System.out.println("screenshot: " + AppHarness.screenshot(activity, name));
    }
}
