/*
 * Plain dialog that shows a spinning ProgressBar beside the message text, in a LinearLayout with
 * the default horizontal orientation; callers show, dismiss or cancel it themselves.
 */
package com.fendevio.ehuonlinefornurse.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行提示
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        setContentView(content);
    }
}
