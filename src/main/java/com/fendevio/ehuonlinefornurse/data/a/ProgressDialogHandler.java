/*
 * Handler that shows and hides one LoadingDialog on the looper of the thread that built it, driven
 * by SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages. When built cancelable, cancelling
 * the dialog calls the ProgressListener's onCancel. Dismissing drops the dialog reference, so a
 * later show builds a new dialog.
 */
package com.fendevio.ehuonlinefornurse.data.a;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.fendevio.ehuonlinefornurse.ui.widget.LoadingDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private LoadingDialog dialog;
    private Context context;
    private boolean cancelable;
    private ProgressListener listener;

    public ProgressDialogHandler(Context context, ProgressListener listener, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    /**
     * Builds and shows a dialog only when none exists, so a repeated show message while one is up
     * does nothing.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(context, "");

            if (cancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        // A dismiss with no dialog, such as a second dismiss in a row, is ignored.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //显示弹窗
            case SHOW_PROGRESS_DIALOG:
                showDialog();
                break;
            //取消弹窗
            case DISMISS_PROGRESS_DIALOG:
                dismissDialog();
                break;
        }
    }
}
