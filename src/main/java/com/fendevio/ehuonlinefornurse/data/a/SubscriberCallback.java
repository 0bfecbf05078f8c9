/*
 * Receives the items and the error that ProgressSubscriber forwards from its Observable.
 */
package com.fendevio.ehuonlinefornurse.data.a;

public interface SubscriberCallback<T> {
    /**
     * 错误回调
     */
    void onError(Throwable e);

    /**
     * 成功回调
     */
    void onNext(T t);
}
