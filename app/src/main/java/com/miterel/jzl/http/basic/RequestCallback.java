/*
 * Receives the outcome of a BasicRequest: the body on HTTP 200, otherwise a code, message and
 * body.
 */
package com.miterel.jzl.http.basic;

/**
 * 请求回调，两个方法都在主线程执行
 */
public interface RequestCallback {
    void onSuccess(String data);

    void onFailure(String errorCode, String errorMsg, String data);
}
