package com.evmenex.sg.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.evmenex.sg.R;
import com.evmenex.sg.base.SgApplicationContext;
import com.evmenex.sg.base.view.MainActivity;
import com.evmenex.sg.net.NetworkUtils;
import com.evmenex.sg.utils.ActivityUtils;
import com.evmenex.sg.utils.SPUtils.Env;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Runs the app under Robolectric against the replacement server: one server per test JVM, whose address the app
 * takes from the sg.api / sg.h5 settings.
 */
public final class AppHarness {
    public static final ShopServer SERVER = ShopServer.start(0);

    static {
        System.setProperty("sg.api", SERVER.apiBase());
        System.setProperty("sg.h5", SERVER.h5Base());
    }

    private AppHarness() {
    }

    /** The app keeps a few process-wide holders; each Robolectric test has a new Application, so point them at it. */
    public static void reset() {
        SERVER.reset();
        setStatic(Env.class, "mEnv", null);
        setStatic(ActivityUtils.class, "mContext", RuntimeEnvironment.getApplication());
        unregisterAll();
    }

    /** Activities of earlier tests are never destroyed: their screens must not hear this test's events. */
    private static void unregisterAll() {
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a logged-in user in the app's settings, as the login screen does. */
    public static void storeUser(String token, int userId, String nickName, boolean dealer) {
        Env env = Env.createEnv(SgApplicationContext.context);
        env.updateEntry("token", token, SgApplicationContext.context);
        env.updateEntry("userId", userId, SgApplicationContext.context);
        env.updateEntry("nickName", nickName, SgApplicationContext.context);
        env.updateEntry("isDealer", dealer, SgApplicationContext.context);
        env.refresh(SgApplicationContext.context);
    }

    /** Logs a seed user in with its token through the app's own call, as the splash screen does; the server's session cookie is then set. */
    public static void loginAs(String token, int userId, String nickName, boolean dealer) {
        storeUser(token, userId, nickName, dealer);
        boolean[] done = new boolean[1];
        NetworkUtils.loginToken(token, "test", "2.0", bean -> done[0] = true, bean -> {
            throw new AssertionError("token login refused: " + bean.getMsg());
        });
        waitFor("the token login", () -> done[0]);
    }

    /** Lets the main looper's clock run until the app starts an activity; returns its intent (still queued for follow). */
    public static Intent waitForStart(String what) {
        // Robolectric's clock stands still in the sandbox, so the limit counts rounds of 10 ms sleep (10 s at least)
        for (int round = 0; ; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            if (round == 1000) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (server replies arrive on OkHttp's threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int round = 0; ; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (round == 1000) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep();
        }
    }

    /** waitFor with the clock running in 10 ms steps: pull to refresh's scroller re-posts itself until time passes. */
    public static void settle(String what, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int round = 0; !condition.getAsBoolean() || !looper.isIdle(); round++) {
            if (round == 1000) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            sleep();
        }
    }

    /** Builds and starts the activity for the next intent the app started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return open(expected, intent);
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts an activity as the system would and keeps it, so that closeAll can end it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Ends the activities opened here, as the system does once they are left (a screen's timer ends with it). */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Clicks as a user does, then runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bottom tab at that index. */
    public static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.mTabWidget)).getChildAt(index);
    }

    /** Whether a fragment of that type is the one shown. */
    public static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
