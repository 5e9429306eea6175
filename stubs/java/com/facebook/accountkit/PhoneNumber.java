/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: a phone number, a
 * country code and the number without it.
 */
package com.facebook.accountkit;

public class PhoneNumber {
    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    public String getPhoneNumber() {
        return number;
    }
}
