/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: the token of a verified
 * account.
 */
package com.facebook.accountkit;

public class AccessToken {
    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
