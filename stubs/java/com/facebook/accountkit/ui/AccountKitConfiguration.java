/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: the settings handed to
 * AccountKitActivity.
 */
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * Stores only the login type and response type, which the builder passes through to the
 * package-private constructor unchanged.
 */
public class AccountKitConfiguration implements Serializable {
    final LoginType loginType;
    final AccountKitActivity.ResponseType responseType;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType);
        }
    }
}
