/*
 * Actions the home screen hands to its presenter; HomeImpl implements all four.
 */
package com.sytezo.fragment.home;

public interface HomePresontor {
    void callDailyCheckIn(String tag_id);

    void appInstallWebService(String tag_id);

    void callverifyWebService(String parent_code);

    void installclick();
}
