/*
 * Presenter contract for the splash screen, implemented by SplashImpl.
 */
package com.sytezo.activity.splash;

public interface SplashPresontor {
    void callInitialWebService(boolean isEmailView, String email);


    void callParentVerify();
}
