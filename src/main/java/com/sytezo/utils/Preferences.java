/*
 * Wraps one private Android SharedPreferences file in typed get and set pairs keyed by the string
 * constants declared below. The constructor opens the file and creates a single editor that every
 * setter of that instance reuses. Each setter puts one value and commits it synchronously, so the
 * value is written before the setter returns and can be read through any instance. Getters return
 * a fixed default for a missing key: "" for strings, 0 for ints and false for the one boolean.
 * Each key is written with one type, and reading it with another type makes SharedPreferences
 * throw ClassCastException, so a key must keep the same type in its setter and getter.
 */
package com.sytezo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lint warns when edit() is not followed by commit or apply in the same place. Here the editor is
 * made once in the constructor and committed inside each setter, so this annotation silences that
 * check for the class.
 */
@SuppressLint("CommitPrefEdits")
public class Preferences {
    /**
     * A process-wide static that is not stored in the preferences file. It is shared by all
     * instances, starts false each time the process starts, and keeps no value across restarts.
     */
    public static boolean isREdeem = false;
    /**
     * This editor is made once per instance and reused by every setter. A value put on it stays
     * pending only until the commit call in the same setter.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * MODE_PRIVATE limits the file to this app. It is an instance field, but it is read only in
     * the constructor.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared Preferences file name
    private static final String PREF_NAME = "EarnBoss";
    /**
     * Each constant's string is the actual key in the file. Renaming a constant is harmless, but
     * changing its string leaves values saved under the old key unreachable through this class.
     */
    public static final String firstName = "firstName";
    public static final String unique_id = "unique_id";
    public static final String mailId = "mailId";
    public static final String userInvitationCode = "userInvitationCode";
    public static final String userParentCode = "userParentCode";
    public static final String paytm_no = "paytm_no";

    public static final String token = "token";
    /**
     * The three balance keys hold strings, not numbers. Their getters return the text exactly as
     * it was set, or "" if it was never set, so any caller that does arithmetic must parse the
     * text and handle that empty default.
     */
    public static final String net_balance = "net_balance";
    public static final String redeem_balance = "redeem_balance";
    public static final String totalbalance = "totalbalance";
    public static final String ad_mob_banner1 = "ad_mob_banner1";
    public static final String ad_mob_banner2 = "ad_mob_banner2";
    public static final String ad_mob_banner3 = "ad_mob_banner3";
    public static final String ad_mob_banner4 = "ad_mob_banner4";
    public static final String ad_mob_banner5 = "ad_mob_banner5";
    public static final String ad_mob_ful_screen1 = "ad_mob_ful_screen1";
    public static final String ad_mob_ful_screen2 = "ad_mob_ful_screen2";
    public static final String ad_mob_ful_screen3 = "ad_mob_ful_screen3";
    public static final String ad_mob_ful_screen4 = "ad_mob_ful_screen4";
    public static final String ad_mob_ful_screen5 = "ad_mob_ful_screen5";
    /**
     * spin_value, spin, spin_limit and spin_visible are four separate keys. spin_value and
     * spin_visible hold strings, while spin and spin_limit hold ints. The card1 and card2 groups
     * follow the same split, so a write to one key never changes the others.
     */
    public static final String spin_value = "spin_value";
    public static final String card1_value = "card1_value";
    public static final String card2_value = "card2_value";
    public static final String install_app_point = "install_app_point";
    public static final String daily_checkin_point = "daily_checkin_point";
    public static final String add_mob_video_id1 = "add_mob_video_id1";
    public static final String add_mob_video_id2 = "add_mob_video_id2";
    public static final String add_mob_video_id3 = "add_mob_video_id3";
    public static final String add_mob_video_id4 = "add_mob_video_id4";
    public static final String add_mob_video_id5 = "add_mob_video_id5";
    public static final String parent_code_point_value = "parent_code_point_value";
    public static final String mobile_no_note = "mobile_no_note";
    public static final String invite_description = "invite_description";
    public static final String verify_description = "verify_description";
    public static final String install_count1 = "install_count1";
    public static final String install_count2 = "install_count2";
    public static final String install_count3 = "install_count3";
    public static final String app2_install_description = "app2_install_description";
    public static final String youtubelink = "youtubelink";
    public static final String telegramlink = "telegramlink";
    public static final String social_description = "social_description";
    public static final String Contact_us = "Contact_us";

    public static final String Privacy_Policy = "Privacy_Policy";
    public static final String Terms = "Terms";
    public static final String is_wifi_available = "is_wifi_available";
    public static final String app_update_link = "app_update_link";
    public static final String app_update = "app_update";
    public static final String app_maintainance = "app_maintainance";
    public static final String maintanance_msg = "maintanance_msg";
    public static final String parent_point_visible = "parent_point_visible";
    public static final String install_application_visible = "install_application_visible";
    public static final String spin_visible = "spin_visible";
    public static final String install_application_limit = "install_application_limit";
    public static final String card1_limit = "card1_limit";
    public static final String card1_visible = "card1_visible";
    public static final String card2_limit = "card2_limit";
    public static final String card2_visible = "card2_visible";
    public static final String spin_limit = "spin_limit";

    public static final String update_msg = "update_msg";
    /**
     * IsAppUpdate and app_update are different keys. Both hold strings and are written
     * independently, so setting one leaves the other unchanged.
     */
    public static final String IsAppUpdate = "IsAppUpdate";
    /**
     * This is the only key stored as a boolean. It is written by settimer, and gettimer returns
     * false until settimer(true) has been called.
     */
    public static final String SetTimer = "SetTimer";
    public static final String Lucky_draw_hour = "Lucky_draw_hour";


    /**
     * These keys hold ints and read back as 0 when never written. So do notification, GameCount,
     * finalPoint and tempInstall1. A stored 0 and a missing value therefore look the same to
     * callers.
     */
    public static final String app_install_verify = "app_install_verify";
    public static final String install_click = "install_click";
    public static final String install_limit = "install_limit";
    public static final String daily_check_in = "daily_check_in";
    public static final String parent_code_verify = "parent_code_verify";
    public static final String todays_task = "todays_task";
    public static final String spin = "spin";
    public static final String parent_got_point = "parent_got_point";
    public static final String card_1 = "card_1";
    public static final String card_2 = "card_2";
    public static final String parent_Point_limit = "parent_Point_limit";
    public static final String notification = "notification";
    /**
     * profile_update holds a string, unlike most of the int keys around it. It is read with
     * getString and defaults to "".
     */
    public static final String profile_update = "profile_update";
    public static final String deviceId = "deviceId";
    public static final String androidId = "androidId";
    public static final String ipAdd = "ipAdd";
    public static final String GameCount = "GameCount";
    public static final String finalPoint = "finalPoint";
    public static final String tempInstall1 = "tempInstall1";


    /**
     * A null context throws NullPointerException at the getSharedPreferences call, before any
     * field is set.
     */
    public Preferences(Context context) {
        // The file is private to this app. Every instance opens the same file by name, so values
        // written through one instance can be read through another.
        this.pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Because every setter commits right after its put, no change made through this editor
        // stays pending once its setter returns.
        this.editor = pref.edit();
    }

    /**
     * This setter shows the pattern every setter in the class follows: one put on the shared
     * editor, then one synchronous commit on the calling thread. The setters return void, so a
     * caller cannot see the boolean that commit reports.
     */
    public void setfirstName(String name) {
        // Passing null to putString removes the key. After setfirstName(null), getfirstName()
        // returns "" again.
        editor.putString(firstName, name);
        editor.commit();
    }

    public String getfirstName() {
        // getString returns the default only when the key is absent, and a stored string can never
        // be null. So this getter, like every string getter here, never returns null.
        return pref.getString(firstName, "");
    }

    public void setspin_visible(String spin) {
        editor.putString(spin_visible, spin);
        editor.commit();
    }

    public String getspin_visible() {
        return pref.getString(spin_visible, "");
    }
    /**
     * Stored as an int, unlike spin_visible just above. Reading this key with getString would
     * throw.
     */
    public void setspin_limit(int spin) {
        editor.putInt(spin_limit, spin);
        editor.commit();
    }

    public int getspin_limit() {
        // Returns 0 before any limit is saved, which a caller cannot tell apart from a saved limit
        // of 0.
        return pref.getInt(spin_limit, 0);
    }
    public void setinstall_application_visible(String spin) {
        editor.putString(install_application_visible, spin);
        editor.commit();
    }

    public String getinstall_application_visible() {
        return pref.getString(install_application_visible, "");
    }
    public void setparent_point_visible(String spin) {
        editor.putString(parent_point_visible, spin);
        editor.commit();
    }

    public String getparent_point_visible() {
        return pref.getString(parent_point_visible, "");
    }
    public void setparent_Point_limit(int spin) {
        editor.putInt(parent_Point_limit, spin);
        editor.commit();
    }

    public int getparent_Point_limit() {
        return pref.getInt(parent_Point_limit, 0);
    }
    public void setcard1_limit(int spin) {
        editor.putInt(card1_limit, spin);
        editor.commit();
    }

    public int getcard1_limit() {
        return pref.getInt(card1_limit, 0);
    }
    public void setcard1_visible(String spin) {
        editor.putString(card1_visible, spin);
        editor.commit();
    }

    public String getcard1_visible() {
        return pref.getString(card1_visible, "");
    }
    public void setcard2_limit(int spin) {
        editor.putInt(card2_limit, spin);
        editor.commit();
    }

    public int getcard2_limit() {
        return pref.getInt(card2_limit, 0);
    }
    public void setcard2_visible(String spin) {
        editor.putString(card2_visible, spin);
        editor.commit();
    }

    public String getcard2_visible() {
        return pref.getString(card2_visible, "");
    }
    /**
     * deviceId, androidId and ipAdd are stored as plain strings. Each setter overwrites the
     * previous value with no format check, and an empty string is saved as given.
     */
    public void setDeviceId(String spin) {
        editor.putString(deviceId, spin);
        editor.commit();
    }

    public String getDeviceId() {
        return pref.getString(deviceId, "");
    }
    public void setandroidId(String spin) {
        editor.putString(androidId, spin);
        editor.commit();
    }

    public String getandroidId() {
        return pref.getString(androidId, "");
    }
    public void setipAdd(String spin) {
        editor.putString(ipAdd, spin);
        editor.commit();
    }

    public String getipAdd() {
        return pref.getString(ipAdd, "");
    }
    public void setmailId(String name) {
        editor.putString(mailId, name);
        editor.commit();
    }

    public String getmailId() {
        return pref.getString(mailId, "");
    }
    public void setpaytm_no(String name) {
        editor.putString(paytm_no, name);
        editor.commit();
    }
    public String getpaytm_no() {
        return pref.getString(paytm_no, "");
    }

    /**
     * A later call replaces the saved id. There is no separate clear method, but passing null
     * removes the key.
     */
    public void setunique_id(String name) {
        editor.putString(unique_id, name);
        editor.commit();
    }

    public String getunique_id() {
        return pref.getString(unique_id, "");
    }

    public void setuserInvitationCode(String name) {
        editor.putString(userInvitationCode, name);
        editor.commit();
    }

    public String getuserInvitationCode() {
        return pref.getString(userInvitationCode, "");
    }

    public void setuserParentCode(String name) {
        editor.putString(userParentCode, name);
        editor.commit();
    }

    public String getuserParentCode() {
        return pref.getString(userParentCode, "");
    }

    public void setprofile_update(String name) {
        editor.putString(profile_update, name);
        editor.commit();
    }

    public String getprofile_update() {
        return pref.getString(profile_update, "");
    }

    /**
     * The token is kept in this private preferences file as plain text, overwritten on each call.
     */
    public void settoken(String name) {
        editor.putString(token, name);
        editor.commit();
    }

    public String gettoken() {
        return pref.getString(token, "");
    }

    /**
     * Stores the text as given. For example, setnet_balance("120") followed by getnet_balance()
     * returns "120", not a number.
     */
    public void setnet_balance(String name) {
        editor.putString(net_balance, name);
        editor.commit();
    }

    public String getnet_balance() {
        return pref.getString(net_balance, "");
    }

    public void setredeem_balance(String name) {
        editor.putString(redeem_balance, name);
        editor.commit();
    }

    public String getredeem_balance() {
        return pref.getString(redeem_balance, "");
    }

    public void settotalbalance(String name) {
        editor.putString(totalbalance, name);
        editor.commit();
    }

    public String gettotalbalance() {
        return pref.getString(totalbalance, "");
    }

    /**
     * Banner ids 1 to 5 each have their own key and setter. Saving all five takes five calls and
     * five synchronous commits, one per call. The full-screen and video id groups below work the
     * same way.
     */
    public void setad_mob_banner1(String name) {
        editor.putString(ad_mob_banner1, name);
        editor.commit();
    }

    public String getad_mob_banner1() {
        return pref.getString(ad_mob_banner1, "");
    }

    public void setad_mob_banner2(String name) {
        editor.putString(ad_mob_banner2, name);
        editor.commit();
    }

    public String getad_mob_banner2() {
        return pref.getString(ad_mob_banner2, "");
    }

    public void setad_mob_banner3(String name) {
        editor.putString(ad_mob_banner3, name);
        editor.commit();
    }

    public String getad_mob_banner3() {
        return pref.getString(ad_mob_banner3, "");
    }

    public void setad_mob_banner4(String name) {
        editor.putString(ad_mob_banner4, name);
        editor.commit();
    }

    public String getad_mob_banner4() {
        return pref.getString(ad_mob_banner4, "");
    }

    public void setad_mob_banner5(String name) {
        editor.putString(ad_mob_banner5, name);
        editor.commit();
    }

    public String getad_mob_banner5() {
        return pref.getString(ad_mob_banner5, "");
    }

    public void setad_mob_ful_screen1(String name) {
        editor.putString(ad_mob_ful_screen1, name);
        editor.commit();
    }

    public String getad_mob_ful_screen1() {
        return pref.getString(ad_mob_ful_screen1, "");
    }

    public void setad_mob_ful_screen2(String name) {
        editor.putString(ad_mob_ful_screen2, name);
        editor.commit();
    }

    public String getad_mob_ful_screen2() {
        return pref.getString(ad_mob_ful_screen2, "");
    }

    public void setad_mob_ful_screen3(String name) {
        editor.putString(ad_mob_ful_screen3, name);
        editor.commit();
    }

    public String getad_mob_ful_screen3() {
        return pref.getString(ad_mob_ful_screen3, "");
    }

    public void setad_mob_ful_screen4(String name) {
        editor.putString(ad_mob_ful_screen4, name);
        editor.commit();
    }

    public String getad_mob_ful_screen4() {
        return pref.getString(ad_mob_ful_screen4, "");
    }

    public void setad_mob_ful_screen5(String name) {
        editor.putString(ad_mob_ful_screen5, name);
        editor.commit();
    }

    public String getad_mob_ful_screen5() {
        return pref.getString(ad_mob_ful_screen5, "");
    }

    /**
     * Video ids 1 to 5 are string keys. Their getters return "" for any id that has not been saved
     * yet.
     */
    public void setadd_mob_video_id1(String name) {
        editor.putString(add_mob_video_id1, name);
        editor.commit();
    }

    public String getadd_mob_video_id1() {
        return pref.getString(add_mob_video_id1, "");
    }

    public void setadd_mob_video_id2(String name) {
        editor.putString(add_mob_video_id2, name);
        editor.commit();
    }

    public String getadd_mob_video_id2() {
        return pref.getString(add_mob_video_id2, "");
    }

    public void setadd_mob_video_id3(String name) {
        editor.putString(add_mob_video_id3, name);
        editor.commit();
    }

    public String getadd_mob_video_id3() {
        return pref.getString(add_mob_video_id3, "");
    }

    public void setadd_mob_video_id4(String name) {
        editor.putString(add_mob_video_id4, name);
        editor.commit();
    }

    public String getadd_mob_video_id4() {
        return pref.getString(add_mob_video_id4, "");
    }

    public void setadd_mob_video_id5(String name) {
        editor.putString(add_mob_video_id5, name);
        editor.commit();
    }

    public String getadd_mob_video_id5() {
        return pref.getString(add_mob_video_id5, "");
    }

    /**
     * parent_code_point_value holds a string. parent_Point_limit and parent_got_point are separate
     * int keys, so each one needs its own getter.
     */
    public void setparent_code_point_value(String name) {
        editor.putString(parent_code_point_value, name);
        editor.commit();
    }

    public String getparent_code_point_value() {
        return pref.getString(parent_code_point_value, "");
    }

    /**
     * This string key is separate from the int key "spin" that setspin writes.
     */
    public void setspin_value(String name) {
        editor.putString(spin_value, name);
        editor.commit();
    }

    public String getspin_value() {
        return pref.getString(spin_value, "");
    }

    public void setcard1_value(String name) {
        editor.putString(card1_value, name);
        editor.commit();
    }

    public String getcard1_value() {
        return pref.getString(card1_value, "");
    }

    public void setcard2_value(String name) {
        editor.putString(card2_value, name);
        editor.commit();
    }

    public String getcard2_value() {
        return pref.getString(card2_value, "");
    }

    public void setinstall_app_point(String name) {
        editor.putString(install_app_point, name);
        editor.commit();
    }

    public String getinstall_app_point() {
        return pref.getString(install_app_point, "");
    }

    public void setdaily_checkin_point(String name) {
        editor.putString(daily_checkin_point, name);
        editor.commit();
    }

    public String getdaily_checkin_point() {
        return pref.getString(daily_checkin_point, "");
    }

    public void setmobile_no_note(String name) {
        editor.putString(mobile_no_note, name);
        editor.commit();
    }

    public String getmobile_no_note() {
        return pref.getString(mobile_no_note, "");
    }

    public void setinvite_description(String name) {
        editor.putString(invite_description, name);
        editor.commit();
    }

    public String getinvite_description() {
        return pref.getString(invite_description, "");
    }

    public void setverify_description(String name) {
        editor.putString(verify_description, name);
        editor.commit();
    }

    public String getverify_description() {
        return pref.getString(verify_description, "");
    }

    /**
     * The three install counts are independent int keys. For example, after setinstall_count1(3),
     * getinstall_count1() returns 3 while counts 2 and 3 still return 0 if they were never set.
     */
    public void setinstall_count1(int name) {
        editor.putInt(install_count1, name);
        editor.commit();
    }

    public int getinstall_count1() {
        return pref.getInt(install_count1, 0);
    }
    public void setinstall_count2(int name) {
        editor.putInt(install_count2, name);
        editor.commit();
    }

    public int getinstall_count2() {
        return pref.getInt(install_count2, 0);
    }
    public void setinstall_count3(int name) {
        editor.putInt(install_count3, name);
        editor.commit();
    }

    public int getinstall_count3() {
        return pref.getInt(install_count3, 0);
    }

    public void setapp2_install_description(String name) {
        editor.putString(app2_install_description, name);
        editor.commit();
    }

    public String getapp2_install_description() {
        return pref.getString(app2_install_description, "");
    }

    public void setyoutubelink(String name) {
        editor.putString(youtubelink, name);
        editor.commit();
    }

    public String getyoutubelink() {
        return pref.getString(youtubelink, "");
    }


    public void settelegramlink(String name) {
        editor.putString(telegramlink, name);
        editor.commit();
    }

    public String gettelegramlink() {
        return pref.getString(telegramlink, "");
    }

    public void setsocial_description(String name) {
        editor.putString(social_description, name);
        editor.commit();
    }

    public String getsocial_description() {
        return pref.getString(social_description, "");
    }

    public void setContact_us(String name) {
        editor.putString(Contact_us, name);
        editor.commit();
    }

    public String getContact_us() {
        return pref.getString(Contact_us, "");
    }

    public void setPrivacy_Policy(String name) {
        editor.putString(Privacy_Policy, name);
        editor.commit();
    }

    public String getPrivacy_Policy() {
        return pref.getString(Privacy_Policy, "");
    }

    public void setTerms(String name) {
        editor.putString(Terms, name);
        editor.commit();
    }

    public String getTerms() {
        return pref.getString(Terms, "");
    }

    /**
     * Stored as a string, not a boolean. The getter returns the exact text last set, or "" if none
     * was set, and each caller decides which text it treats as true.
     */
    public void setis_wifi_available(String name) {
        editor.putString(is_wifi_available, name);
        editor.commit();
    }

    public String getis_wifi_available() {
        return pref.getString(is_wifi_available, "");
    }

    public void setapp_update_link(String name) {
        editor.putString(app_update_link, name);
        editor.commit();
    }

    public String getapp_update_link() {
        return pref.getString(app_update_link, "");
    }


    public void setapp_update(String name) {
        editor.putString(app_update, name);
        editor.commit();
    }

    public String getapp_update() {
        return pref.getString(app_update, "");
    }


    /**
     * The app update, maintenance and message keys all hold strings with a "" default. Before any
     * of them is saved, each getter returns "".
     */
    public void setapp_maintainance(String name) {
        editor.putString(app_maintainance, name);
        editor.commit();
    }

    public String getapp_maintainance() {
        return pref.getString(app_maintainance, "");
    }


    public void setmaintanance_msg(String name) {
        editor.putString(maintanance_msg, name);
        editor.commit();
    }

    public String getmaintanance_msg() {
        return pref.getString(maintanance_msg, "");
    }


    public void setupdate_msg(String name) {
        editor.putString(update_msg, name);
        editor.commit();
    }

    public String getupdate_msg() {
        return pref.getString(update_msg, "");
    }


    public void setIsAppUpdate(String name) {
        editor.putString(IsAppUpdate, name);
        editor.commit();
    }

    public String getIsAppUpdate() {
        return pref.getString(IsAppUpdate, "");
    }
    /**
     * Each int setter replaces the old value outright. For example, after settempInstall1(2) then
     * settempInstall1(1), gettempInstall1() returns 1.
     */
    public void settempInstall1(int name) {
        editor.putInt(tempInstall1, name);
        editor.commit();
    }

    public int gettempInstall1() {
        return pref.getInt(tempInstall1, 0);
    }
    /**
     * There is no increment method. A caller raises the count by reading it and then writing the
     * new value, for example reading 4 and storing 5, which takes two separate calls.
     */
    public void setGameCount(int name) {
        editor.putInt(GameCount, name);
        editor.commit();
    }

    public int getGameCount() {
        return pref.getInt(GameCount, 0);
    }

    public void setfinalPoint(int name) {
        editor.putInt(finalPoint, name);
        editor.commit();
    }

    public int getfinalPoint() {
        return pref.getInt(finalPoint, 0);
    }

    /**
     * The method name differs from the key constant SetTimer, but the key actually written is the
     * string "SetTimer".
     */
    public void settimer(boolean name) {
        editor.putBoolean(SetTimer, name);
        editor.commit();
    }

    public boolean gettimer() {
        return pref.getBoolean(SetTimer, false);
    }

    /**
     * Kept as text. getlucky_draw_hour returns "" before any value is saved, so a caller that
     * reads it as an hour must handle that empty case.
     */
    public void setlucky_draw_hour(String name) {
        editor.putString(Lucky_draw_hour, name);
        editor.commit();
    }

    public String getlucky_draw_hour() {
        return pref.getString(Lucky_draw_hour, "");
    }



    /**
     * app_install_verify, install_click, install_limit and daily_check_in are int keys with a 0
     * default. Each setter commits on its own, so updating two of them takes two separate writes.
     */
    public void setapp_install_verify(int name) {
        editor.putInt(app_install_verify, name);
        editor.commit();
    }

    public int getapp_install_verify() {
        return pref.getInt(app_install_verify, 0);
    }

    public void setinstall_click(int name) {
        editor.putInt(install_click, name);
        editor.commit();
    }

    public int getinstall_click() {
        return pref.getInt(install_click, 0);
    }

    public void setinstall_limit(int name) {
        editor.putInt(install_limit, name);
        editor.commit();
    }

    public int getinstall_limit() {
        return pref.getInt(install_limit, 0);
    }

    public void setdaily_check_in(int name) {
        editor.putInt(daily_check_in, name);
        editor.commit();
    }

    public int getdaily_check_in() {
        return pref.getInt(daily_check_in, 0);
    }

    /**
     * Stored as an int, so setparent_code_verify(1) followed by getparent_code_verify() returns 1.
     * Before any write it returns 0.
     */
    public void setparent_code_verify(int name) {
        editor.putInt(parent_code_verify, name);
        editor.commit();
    }

    public int getparent_code_verify() {
        return pref.getInt(parent_code_verify, 0);
    }

    public void settodays_task(int name) {
        editor.putInt(todays_task, name);
        editor.commit();
    }

    public int gettodays_task() {
        return pref.getInt(todays_task, 0);
    }

    /**
     * Writes only the key "spin". spin_value, spin_limit and spin_visible are left untouched.
     */
    public void setspin(int name) {
        editor.putInt(spin, name);
        editor.commit();
    }

    public int getspin() {
        return pref.getInt(spin, 0);
    }

    public void setparent_got_point(int name) {
        editor.putInt(parent_got_point, name);
        editor.commit();
    }

    public int getparent_got_point() {
        return pref.getInt(parent_got_point, 0);
    }

    /**
     * card_1 and card_2 are int keys, separate from the card1_value and card2_value strings and
     * the card1_limit and card2_limit ints.
     */
    public void setcard_1(int name) {
        editor.putInt(card_1, name);
        editor.commit();
    }

    public int getcard_1() {
        return pref.getInt(card_1, 0);
    }

    public void setcard_2(int name) {
        editor.putInt(card_2, name);
        editor.commit();
    }

    public int getcard_2() {
        return pref.getInt(card_2, 0);
    }


    /**
     * This is the last int key in the class. Like the others, it is committed synchronously as
     * soon as it is put.
     */
    public void setnotification(int name) {
        editor.putInt(notification, name);
        editor.commit();
    }

    /**
     * Returns 0 both before any value is stored and after setnotification(0).
     */
    public int getnotification() {
        return pref.getInt(notification, 0);
    }

}
