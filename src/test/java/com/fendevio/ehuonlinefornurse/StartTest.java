/*
 * Robolectric tests of the app's start. With external storage mounted and nothing saved,
 * Activity_Logo starts Activity_Login and finishes. With storage removed, it shows a toast and
 * finishes. Calling the application's onCreate sets the CrashReport user id to a fixed text, or to
 * the "phone" value saved in the "EHonline" preferences.
 */
package com.fendevio.ehuonlinefornurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.fendevio.ehuonlinefornurse.ui.activity.Activity_Logo;
import com.fendevio.ehuonlinefornurse.ui.activity.login.Activity_Login;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1: the app's start: crash reporter user, no saved login, no storage. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutSavedLoginOpensLogin() {
        // The storage state is set before the activity is built, because the test expects the
        // start-up check to read it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(RuntimeEnvironment.getApplication() instanceof EhuOnlineApp);
        // setup() runs create, start and resume, so by the time this returns the logo screen has
        // already started its next activity.
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        // This is null if no activity was started, and the next line would then throw.
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void startWithoutStorageShowsItsToast() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        assertEquals("未发现SD卡，无法继续运行", ShadowToast.getTextOfLatestToast());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void savedPhoneIsTheCrashReportersUser() {
        // onCreate is called by hand so that it reads the preferences again. Here no phone has
        // been saved yet.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("未登录用户", CrashReport.getUserId());
        // commit() writes the value at once, so the second onCreate sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("EHonline", 0).edit().putString("phone", "13800000001").commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("13800000001", CrashReport.getUserId());
    }
}
