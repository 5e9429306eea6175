/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: what AccountKitActivity
 * returns: the verified account's token, or a cancelled result when the user went back.
 */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitLoginResult implements Parcelable {
    /**
     * The verified account's id; null when the user cancelled.
     */
    private final String accountId;

    public AccountKitLoginResult(String accountId) {
        this.accountId = accountId;
    }

    public AccountKitError getError() {
        return null;
    }

    public boolean wasCancelled() {
        return accountId == null;
    }

    public AccessToken getAccessToken() {
        return accountId == null ? null : new AccessToken(accountId);
    }

    public String getAuthorizationCode() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            return new AccountKitLoginResult(source.readString());
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
