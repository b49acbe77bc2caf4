/*
 * Receives a request's outcome as text: a JSON string on success or a message on failure.
 */
package com.lorvotro.gxlinmu.network;

public interface ApiCallBack<T> {

    void onSuccessful(String result);

    void onFailed(String errorMessage);
}
