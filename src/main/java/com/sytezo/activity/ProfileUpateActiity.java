/*
 * Lets a user set a display name after confirming a phone number through Account Kit, then sends
 * both to the server and stores the profile it returns. Tapping the mobile field starts Account
 * Kit's phone login. onActivityResult fetches the account, drops the country code and passes it to
 * goToMyLoggedInActivity, which locks the field and sets isFb and mobileNo. The submit tap checks
 * those two fields and the name boxes, then calls profileUpdateWebService, which encrypts every
 * value, posts it and hands a non-null body to parseResponse. A successful reply overwrites the
 * stored user fields and closes the screen, and pd is shared by the show and hide helpers around
 * the request.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpateActiity extends Activity {

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    @BindView(R.id.txtProfile)
    TextView txtProfile;
    @BindView(R.id.txtNote)
    TextView txtNote;

    /**
     * Progress dialog for the network call. showProgressDialog creates a new one each time and
     * hideProgressDialog sets it back to null.
     */
    ProgressDialog pd;

    private static final String TAG = "ProfileUpateActiity";
    /**
     * Request code sent with the Account Kit intent and compared in onActivityResult, so results
     * from other launches are ignored.
     */
    public static int APP_REQUEST_CODE = 99;

    /**
     * Set only by goToMyLoggedInActivity once a phone number is confirmed, and onclickProfile
     * refuses to submit while it is false.
     */
    boolean isFb=false;
    /**
     * Starts as a single space, so its length of 1 fails the greater-than-5 check in
     * onclickProfile until a verified number replaces it.
     */
    String mobileNo=" ";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_update_activity);
        ButterKnife.bind(this);
        txtAppbarList.setText("Profile Update");
        // The note under the form is text read from preferences rather than a fixed string.
        txtNote.setText(Application.preferences.getmobile_no_note());
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }

    @OnClick(R.id.txtMobileNo)
    public void onclickSignIn(){
        final Intent intent = new Intent(this, AccountKitActivity.class);
        // Configures Account Kit for phone-number login that returns an access token, not an
        // authorization code, and the result arrives in onActivityResult under APP_REQUEST_CODE.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    @OnClick(R.id.txtProfile)
    public void onclickProfile(){
        // Verification is checked first, so without it only the "verify mobile number" toast
        // appears, whatever the name boxes hold.
        if (isFb){
            // Both name boxes must be non-empty before trimming, and the stored number must be
            // longer than five characters.
            if (etFirstName.getText().toString().length()>0 && etLastName.getText().toString().length() > 0 && mobileNo.length() > 5){
                // Trimmed first and last names are joined with one space, so " Asha " and "Rao"
                // give "Asha Rao", and this full name is sent as the firstName field.
                String name=etFirstName.getText().toString().trim()
                        +" "+etLastName.getText().toString().trim();

                profileUpdateWebService(mobileNo, name);
            }else {
                Toast.makeText(this, "Fill all field", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "verify mobile number", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
            // The login result is read from the extra under this key, and the branches below
            // handle error, cancel and success in that order.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
                showErrorActivity(loginResult.getError());
                Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
            } else if (loginResult.wasCancelled()) {
                Toast.makeText(this, "Login Cancelled", Toast.LENGTH_LONG).show();
            } else {
                // With a token, the account is fetched asynchronously, and the mobile field is
                // filled only when that fetch succeeds.
                if (loginResult.getAccessToken() != null) {
                    toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
                    AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                        @Override
                        public void onSuccess(final Account account) {
                            PhoneNumber phoneNumber=account.getPhoneNumber();
                            String accountKitId = account.getId();
                            // The number without its country code, so "+919876543210" and
                            // "+12025550123" give "9876543210" and "2025550123".
                            String mobile=phoneNumber.getPhoneNumber();
                            goToMyLoggedInActivity(mobile);
                        }

                        @Override
                        public void onError(final AccountKitError error) {
                            Toast.makeText(ProfileUpateActiity.this, error.getErrorType().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // This branch never reads a phone number, so isFb stays false and submission
                    // stays blocked.
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0,10));
                }
            }

        }
    }

    /**
     * Disables the mobile field so Account Kit cannot be started again, and records the number for
     * onclickProfile.
     */
    private void goToMyLoggedInActivity(String mobile) {
        txtMobileNo.setText(mobile);
        txtMobileNo.setEnabled(false);
        isFb=true;
        mobileNo=mobile;
    }

    private void showErrorActivity(AccountKitError error) {

    }

    /**
     * Sends the request only when NetworkConnection reports a connection, otherwise it shows the
     * offline dialog and sends nothing. pPaytmNo receives the verified mobile number and
     * pFirstName the joined full name.
     */
    private void profileUpdateWebService(String pPaytmNo,String pFirstName) {

        if (NetworkConnection.isNetworkAvailable(this)){
            showProgressDialog();
            try{
                JSONObject requestJson=new JSONObject();
                Tiamo tiamo=new Tiamo();
                // The stored token first goes through Tiamo.decrypt and is then encrypted again by
                // sg, like the other fields.
                String token =new String(tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate sg = new SeconGenerate();
                // Each value is encrypted by sg and converted with bytesToHex before it is placed
                // in the JSON.
                String encryptedToken = SeconGenerate.bytesToHex(sg.encrypt(token));
                String encryptedUniqueId = SeconGenerate.bytesToHex(sg.encrypt(Application.preferences.getunique_id()));
                String encryptedPaytmNo = SeconGenerate.bytesToHex(sg.encrypt(pPaytmNo));
                String encryptedFirstName = SeconGenerate.bytesToHex(sg.encrypt(pFirstName));

                String url = "f78e7d185324ff5d4914692276185fd6a3ad512ab6a406b0f03e74eae96d708561930151dfdd516953b47dc5e59bb494";
                // The path sent with the call is the Tiamo.decrypt result of this constant, not the
                // constant itself.
                url= new String(tiamo.decrypt(url));
                requestJson.put("token",encryptedToken);
                requestJson.put("uniqueId",encryptedUniqueId);
                requestJson.put("paytm_no",encryptedPaytmNo);
                requestJson.put("firstName",encryptedFirstName);



                // The JSON text becomes the raw request body with a UTF-8 JSON media type, while
                // url is passed separately as the first argument of doProfileUpdate.
                okhttp3.RequestBody postBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString());
                RetroClient.getApiService().doProfileUpdate(url,postBody).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(final Call<String> call, final Response<String> response) {
                        // Hiding the dialog before parsing, here and in onFailure, closes it
                        // whether or not the call succeeds.
                        hideProgressDialog();
                        // A null body, as Retrofit gives for an error status, asks the user to
                        // try again.
                        if (response.body() != null) {
                            parseResponse(response.body());
                        } else {
                            Toast.makeText(ProfileUpateActiity.this, R.string.check_connection, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(final Call<String> call, final Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(ProfileUpateActiity.this, R.string.check_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (JSONException exce){
                // Exceptions from encryption, JSON building or request setup are printed to the
                // log, and the progress dialog is closed.
                exce.printStackTrace();
                hideProgressDialog();
            }catch (Exception e){
                e.printStackTrace();
                hideProgressDialog();
            }
        }else {
            // Offline path shows a full-screen translucent dialog with the connection message,
            // closed by its OK view.
            final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView txtMessage=dialog.findViewById(R.id.taxtMessage);
            txtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk=dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                }
            });
        }


    }

    /**
     * Reads the server reply: "response" true replaces the stored profile and closes the screen,
     * otherwise the "messege" text is shown. optBoolean yields false when the key is missing, so
     * such a reply counts as a failure.
     */
    private void parseResponse(String response) {
        try{
            JSONObject json=new JSONObject(response);
            boolean response_1 = json.optBoolean("response");
            String messege=json.optString("messege");
            if (response_1){
                // getJSONObject throws if "user" is absent, which lands in the catch and leaves
                // preferences unchanged and the screen open.
                JSONObject jsobj= json.getJSONObject("user");

                // optString returns an empty string for a missing key, so an absent field
                // overwrites the stored value with empty text.
                Application.preferences.setandroidId(jsobj.optString("androidId"));
                Application.preferences.setDeviceId(jsobj.optString("deviceId"));
                Application.preferences.setfirstName(jsobj.optString("firstName"));
                Application.preferences.setmailId(jsobj.optString("mailId"));
                Application.preferences.setpaytm_no(jsobj.optString("paytm_no"));
                Application.preferences.setuserInvitationCode(jsobj.optString("userInvitationCode"));
                Application.preferences.setuserParentCode(jsobj.optString("userParentCode"));
                Application.preferences.setunique_id(jsobj.optString("unique_id"));
                Application.preferences.setprofile_update(jsobj.optString("profile_update"));

                // The screen closes only after all preferences are written.
                finish();


            }else {
                Toast.makeText(this, messege, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new non-cancelable dialog each call, so neither back press nor an outside touch
     * dismisses it while the request runs.
     */
    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Dismisses only a showing dialog and swallows dismissal errors. pd is nulled in finally, so a
     * repeated call does nothing.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e ) {
        } finally {
            pd = null;
        }
    }
}
