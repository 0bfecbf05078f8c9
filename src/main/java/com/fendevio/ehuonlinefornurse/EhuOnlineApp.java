/*
 * Application entry point that keeps itself in a static field, starts Bugly crash reporting and
 * tags reports with the phone number saved in the "EHonline" preferences, falling back to a fixed
 * label.
 */
package com.fendevio.ehuonlinefornurse;

import android.app.Application;
import android.os.Environment;

import com.tencent.bugly.crashreport.CrashReport;

public class EhuOnlineApp extends Application {

    public static final String imageCachePath = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.fendevio.ehuonline/cache/image/";
    public static long loadedBytes = 0;
    public static long totalBytes = 0;

    private static EhuOnlineApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static EhuOnlineApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.setUserId(getSharedPreferences("EHonline", MODE_PRIVATE).getString("phone", "未登录用户"));
    }
}
