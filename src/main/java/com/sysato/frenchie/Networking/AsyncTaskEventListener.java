/*
 * Receives the result of a background request, or the exception when it fails.
 */
package com.sysato.frenchie.Networking;

public interface AsyncTaskEventListener<T> {
    void onSuccess(T t);
    void onFailure(Exception ex);
}
