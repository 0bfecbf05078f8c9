/*
 * RxJava subscriber that shows a loading dialog when subscribed, passes each item and any error to
 * a SubscriberCallback, and hides the dialog on completion or error. Cancelling the dialog
 * unsubscribes it.
 */
package com.fendevio.ehuonlinefornurse.data.a;

import android.content.Context;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressListener {
    private SubscriberCallback callback;
    private Context context;
    private ProgressDialogHandler handler;

    public ProgressSubscriber(SubscriberCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
        handler = new ProgressDialogHandler(context, this, true);
    }

    private void showProgress() {
        if (handler != null) {
            handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void hideProgress() {
        if (handler != null) {
            handler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler makes later hide and show calls no-ops, so a hide after the
            // first sends nothing.
            this.handler = null;
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onCompleted() {
        hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        // The callback hears the error before the dialog dismissal is posted.
        callback.onError(e);
        hideProgress();
    }

    @Override
    public void onNext(T t) {
        callback.onNext(t);
    }

    @Override
    public void onCancel() {
        //用户取消正在加载这个事件
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
