/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: the account that the
 * stand-in's AccountKitActivity verified last.
 */
package com.facebook.accountkit;

public final class AccountKit {
    private static Account currentAccount;

    public static void setCurrentAccount(Account account) {
        currentAccount = account;
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        }
    }
}
