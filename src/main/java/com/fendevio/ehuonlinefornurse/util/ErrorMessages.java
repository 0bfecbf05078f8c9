/*
 * Turns a string resource name into its text, falling back to the generic unknown-error string.
 */
package com.fendevio.ehuonlinefornurse.util;

import android.content.Context;

import com.fendevio.ehuonlinefornurse.R;

public class ErrorMessages {

    /**
     * 按名称取字符串资源，如 "getLoginUser_1"；没有该资源时返回通用错误信息
     */
    public static String getMessage(Context context, String key) {
        // getIdentifier returns 0 when no string of that name exists, which selects the fallback.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return context.getString(id != 0 ? id : R.string.app_unknown_error);
    }
}
