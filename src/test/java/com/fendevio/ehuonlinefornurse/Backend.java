package com.fendevio.ehuonlinefornurse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevio.ehuonlinefornurse.ui.activity.Activity_Logo;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URI;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Test helper: the stand-in backend on the port of surefire's ehuonline.baseUrl, and the app's start. */
public final class Backend {
    static final String PHONE = "13800000001";
    static final String PWD = "123456";
    private static StandInServer server;

    /** (Re)starts the stand-in with the data as shipped. */
    static void up() throws Exception {
        down();
        server = StandInServer.start(port(), "stubs/server/data.json");
    }

    /** Runs the stand-in around each test. */
    static ExternalResource running() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                up();
            }

            @Override
            protected void after() {
                down();
            }
        };
    }

    static void down() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    static int port() {
        return URI.create(System.getProperty("ehuonline.baseUrl")).getPort();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("EHonline", 0);
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    /** Starts the app as the launcher does, with the given saved login (null: none). */
    static Activity_Logo startApp(String phone, String pwd, boolean firstIn) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedPreferences.Editor editor = prefs().edit().putBoolean("isFirstIn", firstIn);
        if (phone != null) editor.putString("phone", phone).putString("pwd", pwd).putBoolean("AutoLogin", true);
        editor.commit();
        return Robolectric.buildActivity(Activity_Logo.class).setup().get();
    }

    /** Waits for the activity that `from` starts and returns its intent. */
    static Intent nextIntent(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity that `from` starts, checks its class and creates it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent intent = nextIntent(from);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("opened " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the control showing (or described by) the given text, as a person would. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no control " + text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (text.equals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
