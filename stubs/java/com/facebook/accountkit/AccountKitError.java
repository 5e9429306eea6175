/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: why a request failed.
 */
package com.facebook.accountkit;

public class AccountKitError {
    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    public enum Type {
        LOGIN_INVALIDATED("No account is verified");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
