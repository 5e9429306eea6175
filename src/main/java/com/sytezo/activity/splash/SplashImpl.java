/*
 * Runs the splash screen's startup request and stores what the server returns. When a network is
 * available, the email-view flag, the email and the stored device id are each encrypted with
 * SeconGenerate and hex-encoded, then posted as JSON together with the stored version value to a
 * path that Tiamo decrypts. The reply goes to parseResponse, which copies the user, token,
 * balance, tag, advertise, app_setting and flag sections into Application.preferences. SplashView
 * receives the progress, sign-out, success and error callbacks. With no network, a dialog is shown
 * and no request is made.
 */
package com.sytezo.activity.splash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashImpl implements SplashPresontor {
    /**
     * Both fields are set once by the constructor; context serves the connectivity check and the
     * offline dialog.
     */
    SplashView splashView;
    Context context;
    private static final String TAG = "SplashImpl";


    public SplashImpl(Context context, SplashView splashView) {
        this.context = context;
        this.splashView = splashView;
    }

    /**
     * Returns before the server answers, because the call is enqueued; the outcome reaches the
     * screen only through splashView callbacks.
     */
    @Override
    public void callInitialWebService(boolean isEmailView, String email) {

        if (NetworkConnection.isNetworkAvailable(context)) {
            // The progress bar is shown before encryption starts. If an exception is caught below,
            // before the call is enqueued, it is hidden and the generic error is shown.
            splashView.showProgressbar();
            SeconGenerate generate = new SeconGenerate();
            // The boolean becomes the text "true" or "false", and the server receives the
            // encryption of that word.
            String isEmail = String.valueOf(isEmailView);
            try {
                // Each value is encrypted separately and then turned into hex text so it fits in a
                // JSON string; a failure inside encrypt lands in the general Exception catch
                // below.
                String encryptedIsEmail = SeconGenerate.bytesToHex(generate.encrypt(isEmail));
                String encryptedEmail = SeconGenerate.bytesToHex(generate.encrypt(email));
                // The device id is read from preferences, so it must be stored before this method
                // runs.
                String encryptedDeviceId = SeconGenerate.bytesToHex(generate.encrypt(Application.preferences.getDeviceId()));


                JSONObject parameters = new JSONObject();
                parameters.put("deviceId", encryptedDeviceId);
                parameters.put("skdjfhbskjgh", encryptedIsEmail);
                parameters.put("skjdfhnlsdhgnls", encryptedEmail);
                // Unlike the other three parameters, the version value is sent without encryption.
                parameters.put("version", Application.preferences.getIsAppUpdate());


                // The JSON text becomes the body with the OkHttp 3 create overload that takes the
                // media type first.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (parameters.toString()));
                // Starts empty; if the decryption below throws, the exception is only printed and
                // the request still goes out with this empty path.
                String registrationPath = "";
                try {
                    Tiamo tiamo = new Tiamo();
                    // Tiamo.decrypt turns this hex text into the path string passed to
                    // registration.
                    String encryptedPath = "ff48ec8be654ef9d614480c1304396bb2e6da1424a88bde993f4a1f2fbd7ae3208015fce0bba347c574d947d6a5cfc2c";
                    registrationPath = new String(tiamo.decrypt(encryptedPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RetroClient.getApiService().registration(registrationPath, body).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                            // Hidden first, so the progress bar is cleared on every reply before
                            // success or error is shown.
                            splashView.hideProgressbar();

                        // Retrofit leaves body() null for a non-2xx reply, so server errors take
                        // the generic error path here.
                        if (response.body() != null) {
                            // The second argument is always empty here.
                            parseResponse(response.body(), "");

                        } else {
                            splashView.showSomethingwetWrong();

                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {


                            // Reached on a network failure or when the reply can't be converted to
                            // a String; the view ends in the same state as for a null body.
                            splashView.hideProgressbar();
                            splashView.showSomethingwetWrong();

                    }
                });
            } catch (JSONException e) {
                // Thrown by parameters.put. This catch must come before the Exception catch,
                // because Java rejects a catch for a subclass placed after its superclass; both
                // catches leave the view the same way.
                e.printStackTrace();
                splashView.hideProgressbar();
                splashView.showSomethingwetWrong();
            } catch (Exception e) {
                e.printStackTrace();
                splashView.hideProgressbar();
                splashView.showSomethingwetWrong();
            }

        } else {
            // Offline path: the progress bar is never shown, and a full-screen translucent dialog
            // shows the check_connection text instead.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtDescription = (TextView) dialog.findViewById(R.id.taxtMessage);
            txtDescription.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            // OK only dismisses the dialog; no retry starts here, so the caller must call this
            // method again.
            txtOk.setOnClickListener(v1 -> dialog.dismiss());
        }


    }

    @Override
    public void callParentVerify() {

    }


    /**
     * Works on the raw body string. Text that isn't a JSON object makes the JSONObject constructor
     * throw, which ends in the catch at the bottom.
     */
    private void parseResponse(String response, String emailStr) {


        try {
            JSONObject jsonRootObject = new JSONObject(response);
            // optBoolean gives false when "response" is missing or can't be read as a boolean, so
            // a reply without a status counts as failure; optString gives "" for a missing
            // message.
            boolean responseStatus = jsonRootObject.optBoolean("response");
            String message = jsonRootObject.optString("message");
            // signoutGoogle runs at once on a false status, but parsing still continues.
            // showSomethingwetWrong is called later, whether or not the data section parses.
            if (!responseStatus) {
                // The server's message goes to the view with the sign-out request.
                splashView.signoutGoogle(message);

            }

            // All eight sections are fetched with getJSONObject before any preference is written.
            // If one is missing, a JSONException skips every write, leaving the old stored
            // values, and the view shows the generic error.
            JSONObject dataObj = jsonRootObject.getJSONObject("data");
            JSONObject userJonObj = dataObj.getJSONObject("user");
            JSONObject TokenJonObj = dataObj.getJSONObject("token");
            JSONObject balanceJonObj = dataObj.getJSONObject("balance");
            JSONObject tagJonObj = dataObj.getJSONObject("tag");
            JSONObject advertiseJonObj = dataObj.getJSONObject("advertise");
            JSONObject app_settingJonObj = dataObj.getJSONObject("app_setting");
            JSONObject flagJonObj = dataObj.getJSONObject("flag");
            // For a missing key inside a section, optString gives "" and optInt gives 0, so the
            // stored value is overwritten rather than kept. For example, a tag section without
            // spin_limit stores 0.
            Application.preferences.setandroidId((userJonObj.optString("androidId")));
            Application.preferences.setfirstName((userJonObj.optString("firstName")));
            Application.preferences.setmailId((userJonObj.optString("mailId")));
            Application.preferences.setpaytm_no((userJonObj.optString("paytm_no")));
            Application.preferences.setuserInvitationCode((userJonObj.optString("userInvitationCode")));
            Application.preferences.setuserParentCode((userJonObj.optString("userParentCode")));
            Application.preferences.setunique_id((userJonObj.optString("unique_id")));
            Application.preferences.setprofile_update((userJonObj.optString("profile_update")));

            Application.preferences.settoken((TokenJonObj.optString("token")));

            Application.preferences.setnet_balance((balanceJonObj.optString("net_balance")));
            Application.preferences.setredeem_balance((balanceJonObj.optString("redeem_balance")));
            Application.preferences.settotalbalance((balanceJonObj.optString("totalbalance")));

            Application.preferences.setspin_visible((tagJonObj.optString("spin_visible")));
            // optInt also reads numeric strings, so "5" stores 5, while a non-numeric value such
            // as "five" stores 0.
            Application.preferences.setspin_limit((tagJonObj.optInt("spin_limit")));
            Application.preferences.setinstall_application_visible((tagJonObj.optString("install_application_visible")));
            Application.preferences.setparent_point_visible((tagJonObj.optString("parent_point_visible")));
            Application.preferences.setparent_Point_limit((tagJonObj.optInt("parent_Point_limit")));
            Application.preferences.setcard1_limit((tagJonObj.optInt("card1_limit")));
            Application.preferences.setcard1_visible((tagJonObj.optString("card1_visible")));
            Application.preferences.setcard2_limit((tagJonObj.optInt("card2_limit")));
            Application.preferences.setcard2_visible((tagJonObj.optString("card2_visible")));

            Application.preferences.setad_mob_banner1((advertiseJonObj.optString("ad_mob_banner1")));
            Application.preferences.setad_mob_banner2((advertiseJonObj.optString("ad_mob_banner2")));
            Application.preferences.setad_mob_banner3((advertiseJonObj.optString("ad_mob_banner3")));
            Application.preferences.setad_mob_banner4((advertiseJonObj.optString("ad_mob_banner4")));
            Application.preferences.setad_mob_banner5((advertiseJonObj.optString("ad_mob_banner5")));
            Application.preferences.setad_mob_ful_screen1((advertiseJonObj.optString("ad_mob_ful_screen1")));
            Application.preferences.setad_mob_ful_screen2((advertiseJonObj.optString("ad_mob_ful_screen2")));
            Application.preferences.setad_mob_ful_screen3((advertiseJonObj.optString("ad_mob_ful_screen3")));
            Application.preferences.setad_mob_ful_screen4((advertiseJonObj.optString("ad_mob_ful_screen4")));
            Application.preferences.setad_mob_ful_screen5((advertiseJonObj.optString("ad_mob_ful_screen5")));
            Application.preferences.setadd_mob_video_id1((advertiseJonObj.optString("add_mob_video_id1")));
            Application.preferences.setadd_mob_video_id2((advertiseJonObj.optString("add_mob_video_id2")));
            Application.preferences.setadd_mob_video_id3((advertiseJonObj.optString("add_mob_video_id3")));
            Application.preferences.setadd_mob_video_id4((advertiseJonObj.optString("add_mob_video_id4")));
            Application.preferences.setadd_mob_video_id5((advertiseJonObj.optString("add_mob_video_id5")));

            Application.preferences.setapp_maintainance((app_settingJonObj.optString("app_maintainance")));
            // The JSON key and the setter name differ here: app_maintainance_msg is stored through
            // setmaintanance_msg. app_update_msg below likewise goes to setupdate_msg.
            Application.preferences.setmaintanance_msg((app_settingJonObj.optString("app_maintainance_msg")));
            Application.preferences.setapp_update((app_settingJonObj.optString("app_update")));
            Application.preferences.setapp_update_link((app_settingJonObj.optString("app_update_link")));
            Application.preferences.setupdate_msg((app_settingJonObj.optString("app_update_msg")));
            Application.preferences.setparent_code_point_value((app_settingJonObj.optString("parent_code_point_value")));
            Application.preferences.setspin_value((app_settingJonObj.optString("spin_value")));
            Application.preferences.setcard1_value((app_settingJonObj.optString("card1_value")));
            Application.preferences.setcard2_value((app_settingJonObj.optString("card2_value")));
            Application.preferences.setdaily_checkin_point((app_settingJonObj.optString("daily_checkin_point")));
            Application.preferences.setmobile_no_note((app_settingJonObj.optString("mobile_no_note")));
            Application.preferences.setinstall_app_point((app_settingJonObj.optString("install_app_point")));
            Application.preferences.setinvite_description((app_settingJonObj.optString("invite_description")));
            Application.preferences.setverify_description((app_settingJonObj.optString("verify_description")));
            Application.preferences.setinstall_count1((app_settingJonObj.optInt("install_count1")));
            Application.preferences.setinstall_count2((app_settingJonObj.optInt("install_count2")));
            Application.preferences.setinstall_count3((app_settingJonObj.optInt("install_count3")));
            Application.preferences.setapp2_install_description((app_settingJonObj.optString("app2_install_description")));
            Application.preferences.setyoutubelink((app_settingJonObj.optString("youtubelink")));
            Application.preferences.settelegramlink((app_settingJonObj.optString("telegramlink")));
            Application.preferences.setsocial_description((app_settingJonObj.optString("social_description")));
            // These three keys are read with their exact capitalisation, so the server must send
            // Contact_us, Privacy_Policy and Terms as written.
            Application.preferences.setContact_us((app_settingJonObj.optString("Contact_us")));
            Application.preferences.setPrivacy_Policy((app_settingJonObj.optString("Privacy_Policy")));
            Application.preferences.setTerms((app_settingJonObj.optString("Terms")));
            Application.preferences.setis_wifi_available((app_settingJonObj.optString("is_wifi_available")));

            Application.preferences.setinstall_limit((flagJonObj.optInt("install_limit")));
            Application.preferences.setinstall_click((flagJonObj.optInt("install_click")));
            Application.preferences.setapp_install_verify((flagJonObj.optInt("app_install_verify")));
            Application.preferences.setdaily_check_in((flagJonObj.optInt("daily_check_in")));
            Application.preferences.setparent_code_verify((flagJonObj.optInt("parent_code_verify")));
            Application.preferences.settodays_task((flagJonObj.optInt("todays_task")));
            Application.preferences.setspin((flagJonObj.optInt("spin")));
            Application.preferences.setparent_got_point((flagJonObj.optInt("parent_got_point")));
            Application.preferences.setcard_1((flagJonObj.optInt("card_1")));
            Application.preferences.setcard_2((flagJonObj.optInt("card_2")));
            Application.preferences.setnotification((flagJonObj.optInt("notification")));


            // By this point every preference is written whatever the status. A false response that
            // carries a full data section therefore still replaces the stored user data, and it
            // leads to both signoutGoogle and the error.
            if (responseStatus) {
                splashView.showLoginSuccess();
            } else {
                splashView.showSomethingwetWrong();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // No progress call is needed here, because onResponse hid the progress bar before
            // parsing began.
            splashView.showSomethingwetWrong();
        }
    }




}
