/*
 * Keeps the logged-in nurse in a static field, backed by the EHonline shared preferences, where
 * the nurse is stored as Gson JSON under the key nurse.
 */
package com.fendevio.ehuonlinefornurse.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendevio.ehuonlinefornurse.EhuOnlineApp;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Nurse;
import com.google.gson.Gson;

/**
 * 当前登录的护工：保存在 EHonline 中，下次启动时仍可取回
 */
public class UserSession {
    public static Nurse nurse;

    public static Nurse getCurrentNurse() {
        if (nurse == null) {
            // The stored JSON is parsed only while the field is null; with nothing stored, Gson
            // returns null for null input, so the method returns null.
            nurse = new Gson().fromJson(prefs(EhuOnlineApp.getInstance()).getString("nurse", null), Nurse.class);
        }
        return nurse;
    }

    public static void setNurse(Nurse nurse) {
        UserSession.nurse = nurse;
        prefs(EhuOnlineApp.getInstance()).edit().putString("nurse", new Gson().toJson(nurse)).apply();
    }

    /**
     * 退出登录：清空会话，下次启动不再自动登录
     */
    public static void clear(Context context) {
        nurse = null;
        // commit writes synchronously, so AutoLogin is already false when the caller moves on,
        // whereas setNurse saves asynchronously with apply.
        prefs(context).edit().remove("nurse").putBoolean("AutoLogin", false).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("EHonline", Context.MODE_PRIVATE);
    }
}
