/*
 * Callback run when the user cancels the loading dialog of ProgressDialogHandler.
 */
package com.fendevio.ehuonlinefornurse.data.a;

public interface ProgressListener {
    /**
     * 取消事件监听
     */
    public void onCancel();
}
