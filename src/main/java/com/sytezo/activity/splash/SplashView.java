/*
 * Callbacks through which SplashImpl reports progress, sign-out, success and failure.
 */
package com.sytezo.activity.splash;

public interface SplashView {
    void showProgressbar();

    void hideProgressbar();

    void signoutGoogle(String msg);

    void showLoginSuccess();

    void showSomethingwetWrong();

}
