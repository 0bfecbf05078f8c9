package com.fendevio.ehuonlinefornurse.util;

import android.content.Context;

import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Nurse;

/**
 * 当前登录的护工（本次运行）
 */
public class UserSession {
    public static Nurse nurse;

    public static Nurse getCurrentNurse() {
        return nurse;
    }

    public static void setNurse(Nurse nurse) {
        UserSession.nurse = nurse;
    }

    /**
     * 退出登录：清空会话，下次启动不再自动登录
     */
    public static void clear(Context context) {
        nurse = null;
        context.getSharedPreferences("EHonline", Context.MODE_PRIVATE).edit()
                .putBoolean("AutoLogin", false).commit();
    }
}
