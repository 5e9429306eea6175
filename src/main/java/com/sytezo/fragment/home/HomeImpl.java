/*
 * Sends a signed-in user's reward actions to a server and stores what comes back. The four actions
 * are daily check-in, app-install reward, parent-code verification and install click. Every
 * request follows the same steps: decrypt the stored token with Tiamo, re-encrypt it and the
 * unique id with SeconGenerate as hex, decrypt the endpoint path, then post a JSON body through
 * the shared ApiService without blocking. Each reply goes to a parse method that writes balances
 * and flag counters into the shared Application.preferences and then tells the HomeView. Every
 * path that shows the progress bar also hides it on a response, a failure or an exception.
 */
package com.sytezo.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.retrofit.ApiService;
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

public class HomeImpl implements HomePresontor {
    private static final String TAG = "HomeImpl";
    /**
     * Used for the connectivity check, to build the offline dialog and to show Toasts from the
     * reply callbacks.
     */
    Context context;
    /**
     * Gets the progress show/hide calls and the result notifications once the reply has been
     * parsed and stored.
     */
    HomeView homeView;


    public HomeImpl(Context context, HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
    }

    @Override
    public void callDailyCheckIn(String tag_id) {

        // If this check fails, no request is built and the else branch shows a dialog instead.
        if (NetworkConnection.isNetworkAvailable(context)) {

            // Shown before the try block so that each way out (reply, failure or caught exception)
            // has a matching hideProgressbar call.
            homeView.showProgressbar();

            ApiService apiService = RetroClient.getApiService();
            try {
                JSONObject jsonObject = new JSONObject();
                Tiamo tiamo = new Tiamo();
                // The stored token is first decrypted with Tiamo, then encrypted with
                // SeconGenerate and hex-encoded, so the body carries it encrypted once. The unique
                // id is read as stored and gets only the SeconGenerate step.
                String token = new String(tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate seconGenerate = new SeconGenerate();
                token = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
                String uniqueID = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                // The endpoint path is stored encrypted and decrypted at call time. It is the same
                // string that appInstallWebService uses, so both calls reach the same doTagPOint
                // endpoint and differ in the point value they send.
                String my_url = new String(tiamo.decrypt("618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956"));
                jsonObject.put("token", token);//encrypt 1 time
                jsonObject.put("uniqueId", uniqueID);//encrypt 1 time
                jsonObject.put("tagId", tag_id);
                // The point value comes from the stored daily check-in setting. The install path
                // sends the install-app point instead.
                jsonObject.put("point", Application.preferences.getdaily_checkin_point());
                // The body is posted as UTF-8 JSON. enqueue returns at once, so this method ends
                // before any reply, and the result arrives later through the callbacks.
                apiService.doTagPOint(my_url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The progress bar is hidden before the body is checked, so a reply with
                        // no body (for example an HTTP error) still clears it but shows no
                        // message.
                        homeView.hideProgressbar();
                        if (response.body() != null) {
                            parseDailyCheckInResponse(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A transport failure only hides the progress bar; nothing is shown to the
                        // user and nothing is stored.
                        homeView.hideProgressbar();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                homeView.hideProgressbar();
            } catch (Exception e) {
                e.printStackTrace();
                homeView.hideProgressbar();
            }
        } else {
            // Offline dialog: a translucent window with no title, the shared dialog layout and the
            // check_connection text. Its OK button only dismisses it and does not retry the
            // request.
            final Dialog dialog = new Dialog(context,
                    android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void callverifyWebService(String parentcode) {
        // Sends a parent code for verification, with the same credential steps and offline
        // handling as callDailyCheckIn.
        if (NetworkConnection.isNetworkAvailable(context)) {
            homeView.showProgressbar();
            ApiService apiService = RetroClient.getApiService();
            try {
                Tiamo tiamo = new Tiamo();
                String token = new String(tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate seconGenerate = new SeconGenerate();
                token = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
                String uniqueID = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                // Uses a different encrypted path, and the body is sent through doParentPoint
                // rather than doTagPOint.
                String my_url = new String(tiamo.decrypt("74b2f2cf0602bb012463eb36314f2dd81dbb07e8776c3457346ce21575a74dfa"));

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", token);//encrypt 1 time
                jsonObject.put("uniqueId", uniqueID);//encrypt 1 time
                // No point field here; the body holds only the two encrypted credentials and the
                // code as given.
                jsonObject.put("parentCode", parentcode);
                apiService.doParentPoint(my_url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        homeView.hideProgressbar();
                        if (response.body() != null) {
                            // On success, parseParentCode stores the new values and calls
                            // showVeryfyResponce.
                            parseParentCode(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        homeView.hideProgressbar();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                homeView.hideProgressbar();
            } catch (Exception e) {
                e.printStackTrace();
                homeView.hideProgressbar();
            }
        } else {
            final Dialog dialog = new Dialog(context,
                    android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void appInstallWebService(String tag_id) {
        // Same endpoint and body shape as callDailyCheckIn, but the point comes from the
        // install-app setting and the reply goes to parseInstallresponce.
        if (NetworkConnection.isNetworkAvailable(context)) {
            homeView.showProgressbar();
            ApiService apiService = RetroClient.getApiService();
            try {
                JSONObject jsonObject = new JSONObject();
                Tiamo tiamo = new Tiamo();

                String token = new String(tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate seconGenerate = new SeconGenerate();
                token = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
                String uniqueID = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                String my_url = new String(tiamo.decrypt("618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956"));

                jsonObject.put("token", token);//encrypt 1 time
                jsonObject.put("uniqueId", uniqueID);//encrypt 1 time
                jsonObject.put("tagId", tag_id);
                // This point value is what sets an install reward apart from a check-in on the
                // shared endpoint.
                jsonObject.put("point", Application.preferences.getinstall_app_point());
                apiService.doTagPOint(my_url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        homeView.hideProgressbar();
                        if (response.body() != null) {
                            parseInstallresponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        homeView.hideProgressbar();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                homeView.hideProgressbar();
            } catch (Exception e) {
                e.printStackTrace();
                homeView.hideProgressbar();
            }
        } else {
            final Dialog dialog = new Dialog(context,
                    android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The reply is handled only when "response" is true. Example:
     * {"response":true,"message":"Added","balance":{...},"flag":{...}} stores the three balance
     * strings and eleven flag ints, clears the timer and calls showDailyCheckInResponce. The
     * message is shown as a Toast whether or not the request succeeded.
     */
    private void parseInstallresponce(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optBoolean gives false when "response" is missing or not a boolean, so such a reply
            // counts as a failure. A missing "message" becomes an empty string, which then shows
            // as an empty Toast.
            boolean success = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (success) {
                // Both objects are read before any preference is written. If either is missing,
                // getJSONObject throws, nothing is stored and the Toast below is skipped.
                JSONObject jsonObjectdata = jsonObject.getJSONObject("balance");
                JSONObject jsonObjectflag = jsonObject.getJSONObject("flag");
                Application.preferences.setnet_balance(jsonObjectdata.optString("net_balance"));
                Application.preferences.setredeem_balance(jsonObjectdata.optString("redeem_balance"));
                Application.preferences.settotalbalance(jsonObjectdata.optString("totalbalance"));
                // optInt gives 0 for an absent or non-numeric key, so a flag the server leaves out
                // resets its stored counter to 0.
                Application.preferences.setinstall_limit(jsonObjectflag.optInt("install_limit"));
                Application.preferences.setinstall_click(jsonObjectflag.optInt("install_click"));
                Application.preferences.setapp_install_verify(jsonObjectflag.optInt("app_install_verify"));
                Application.preferences.setdaily_check_in(jsonObjectflag.optInt("daily_check_in"));
                Application.preferences.setparent_code_verify(jsonObjectflag.optInt("parent_code_verify"));
                Application.preferences.settodays_task(jsonObjectflag.optInt("todays_task"));
                Application.preferences.setspin(jsonObjectflag.optInt("spin"));
                Application.preferences.setparent_got_point(jsonObjectflag.optInt("parent_got_point"));
                Application.preferences.setcard_1(jsonObjectflag.optInt("card_1"));
                Application.preferences.setcard_2(jsonObjectflag.optInt("card_2"));
                Application.preferences.setnotification(jsonObjectflag.optInt("notification"));
                // Of the four parsers, only this one resets the stored timer flag.
                Application.preferences.settimer(false);
                homeView.showDailyCheckInResponce();
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void installclick() {
        // Unlike the other three actions, this one does not check connectivity or show progress,
        // and failures stay silent. The body carries only the two encrypted credentials and is
        // sent to a third encrypted path through doTagPOint.
        ApiService apiService = RetroClient.getApiService();
        try {
            JSONObject jsonObject = new JSONObject();
            Tiamo tiamo = new Tiamo();

            String token = new String(tiamo.decrypt(Application.preferences.gettoken()));
            SeconGenerate seconGenerate = new SeconGenerate();
            token = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
            String uniqueID = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
            String my_url = new String(tiamo.decrypt("b792db09288ad5a5b95fc546799145f21e5344d889823b2041612d67f259893d"));
            jsonObject.put("token", token);//encrypt 1 time
            jsonObject.put("uniqueId", uniqueID);//encrypt 1 time
            apiService.doTagPOint(my_url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A reply with no body is ignored; parseclick runs only when a body is
                    // present.
                    if (response.body() != null) {
                        parseclick(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the eleven flag counters, and only when "response" is true. It stores no
     * balances, shows no Toast and makes no view call, so any change appears only when preferences
     * are read later.
     */
    private void parseclick(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.optBoolean("response");
            if (success) {
                // If "flag" is missing on a successful reply, this throws and no counter is
                // written.
                JSONObject jsonObjectflag = jsonObject.getJSONObject("flag");
                Application.preferences.setinstall_limit(jsonObjectflag.optInt("install_limit"));
                Application.preferences.setinstall_click(jsonObjectflag.optInt("install_click"));
                Application.preferences.setapp_install_verify(jsonObjectflag.optInt("app_install_verify"));
                Application.preferences.setdaily_check_in(jsonObjectflag.optInt("daily_check_in"));
                Application.preferences.setparent_code_verify(jsonObjectflag.optInt("parent_code_verify"));
                Application.preferences.settodays_task(jsonObjectflag.optInt("todays_task"));
                Application.preferences.setspin(jsonObjectflag.optInt("spin"));
                Application.preferences.setparent_got_point(jsonObjectflag.optInt("parent_got_point"));
                Application.preferences.setcard_1(jsonObjectflag.optInt("card_1"));
                Application.preferences.setcard_2(jsonObjectflag.optInt("card_2"));
                Application.preferences.setnotification(jsonObjectflag.optInt("notification"));

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Same storage steps as parseInstallresponce, except that the timer is left as it is and the
     * view is notified through showVeryfyResponce. The server message is shown after success or
     * failure, unless "balance" or "flag" is missing on a successful reply.
     */
    private void parseParentCode(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            if (success) {
                JSONObject jsonObjectdata = jsonObject.getJSONObject("balance");
                JSONObject jsonObjectflag = jsonObject.getJSONObject("flag");
                Application.preferences.setnet_balance(jsonObjectdata.optString("net_balance"));
                Application.preferences.setredeem_balance(jsonObjectdata.optString("redeem_balance"));
                Application.preferences.settotalbalance(jsonObjectdata.optString("totalbalance"));
                Application.preferences.setinstall_limit(jsonObjectflag.optInt("install_limit"));
                Application.preferences.setinstall_click(jsonObjectflag.optInt("install_click"));
                Application.preferences.setapp_install_verify(jsonObjectflag.optInt("app_install_verify"));
                Application.preferences.setdaily_check_in(jsonObjectflag.optInt("daily_check_in"));
                Application.preferences.setparent_code_verify(jsonObjectflag.optInt("parent_code_verify"));
                Application.preferences.settodays_task(jsonObjectflag.optInt("todays_task"));
                Application.preferences.setspin(jsonObjectflag.optInt("spin"));
                Application.preferences.setparent_got_point(jsonObjectflag.optInt("parent_got_point"));
                Application.preferences.setcard_1(jsonObjectflag.optInt("card_1"));
                Application.preferences.setcard_2(jsonObjectflag.optInt("card_2"));
                Application.preferences.setnotification(jsonObjectflag.optInt("notification"));
                homeView.showVeryfyResponce();
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other parsers, it reads balance and flag whatever "response" says. A refusal
     * shows its message first; the values are then stored only if the reply still carries both
     * objects.
     */
    private void parseDailyCheckInResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A refused check-in shows the server's message; it carries no balance to store.
            if (!jsonObject.optBoolean("response")) {
                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            // getJSONObject throws when the object is absent, so a reply without "balance" or
            // "flag" stops here: nothing is stored and the view is not called.
            JSONObject jsonObjectdata = jsonObject.getJSONObject("balance");
            JSONObject jsonObjectflag = jsonObject.getJSONObject("flag");
            Application.preferences.setnet_balance(jsonObjectdata.optString("net_balance"));
            Application.preferences.setredeem_balance(jsonObjectdata.optString("redeem_balance"));
            Application.preferences.settotalbalance(jsonObjectdata.optString("totalbalance"));
            Application.preferences.setinstall_limit(jsonObjectflag.optInt("install_limit"));
            Application.preferences.setinstall_click(jsonObjectflag.optInt("install_click"));
            Application.preferences.setapp_install_verify(jsonObjectflag.optInt("app_install_verify"));
            Application.preferences.setdaily_check_in(jsonObjectflag.optInt("daily_check_in"));
            Application.preferences.setparent_code_verify(jsonObjectflag.optInt("parent_code_verify"));
            Application.preferences.settodays_task(jsonObjectflag.optInt("todays_task"));
            Application.preferences.setspin(jsonObjectflag.optInt("spin"));
            Application.preferences.setparent_got_point(jsonObjectflag.optInt("parent_got_point"));
            Application.preferences.setcard_1(jsonObjectflag.optInt("card_1"));
            Application.preferences.setcard_2(jsonObjectflag.optInt("card_2"));
            Application.preferences.setnotification(jsonObjectflag.optInt("notification"));
            // Reached only when both objects were present, whether "response" was true or false.
            homeView.showDailyCheckInResponce();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
