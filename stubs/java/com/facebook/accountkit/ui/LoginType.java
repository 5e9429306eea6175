/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: how the user signs in.
 */
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
