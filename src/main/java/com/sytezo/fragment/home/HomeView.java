/*
 * Callbacks HomeImpl uses to drive progress display and report stored results.
 */
package com.sytezo.fragment.home;

public interface HomeView {
    void showDailyCheckInResponce();

    void showVeryfyResponce();

    void showInstalLResponce(String message);

    void showProgressbar();

    void hideProgressbar();
}
