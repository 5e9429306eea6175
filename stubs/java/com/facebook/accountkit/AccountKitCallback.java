/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: the answer to a request.
 */
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
