/*
 * Fills the redeem screen from the intent extras and the stored PayTM number. On Redeem it posts
 * the card id, with the encrypted token and unique id, to the backend's redeem path. A
 * non-cancelable progress dialog covers the request until an answer, a failure or an exception.
 * parseResponse stores the new balances and closes the screen only when the reply's response flag
 * is true, and it toasts the backend's message either way.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.Preferences;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the gift card picked in GiftCardFragment and sends its redeem request. On success the
 * returned balance is stored, Preferences.isREdeem makes the list reload, and the screen closes.
 */
public class GiftWoucherRedeemActivty extends Activity {
    /**
     * Replaced on each showProgressDialog and set to null by hideProgressDialog, so a second hide
     * does nothing.
     */
    ProgressDialog pd;
    /**
     * The id sent as giftcardId; it is null if the intent lacks the extra.
     */
    String giftcardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_woucher_redeem_activity);
        giftcardId = getIntent().getStringExtra("giftcardId");
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Redeem Gift Card");
        ((TextView) findViewById(R.id.txtCardType)).setText(getIntent().getStringExtra("cardType"));
        ((TextView) findViewById(R.id.txtPoint)).setText(getIntent().getStringExtra("point"));
        ((TextView) findViewById(R.id.txtRupees)).setText("₹ " + getIntent().getStringExtra("rupees"));
        ((TextView) findViewById(R.id.txtMobileNo)).setText(Application.preferences.getpaytm_no());
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txtRedeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemWebService();
            }
        });
    }

    /**
     * The body holds token and uniqueId, each encrypted with SeconGenerate and hex-encoded, and
     * giftcardId as given. The path "redeem" is resolved against the base URL.
     */
    private void redeemWebService() {
        showProgressDialog();
        try {
            SeconGenerate seconGenerate = new SeconGenerate();
            // The stored token goes through Tiamo.decrypt before it is encrypted again for
            // sending.
            String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", SeconGenerate.bytesToHex(seconGenerate.encrypt(token)));
            jsonObject.put("uniqueId", SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id())));
            jsonObject.put("giftcardId", giftcardId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            RetroClient.getApiService().doRedeemGiftCard("redeem", body).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgressDialog();
                    // A reply with no body, as Retrofit gives for an error status, closes the
                    // dialog and shows no message.
                    if (response.body() != null) {
                        parseResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network failure only the dialog is closed; the screen stays open for
                    // another try.
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    private void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optBoolean gives false when the key is missing or is not a boolean, so such replies
            // count as refusals.
            if (jsonObject.optBoolean("response")) {
                JSONObject balance = jsonObject.getJSONObject("balance");
                // Each balance is stored as the text the backend sent; optString stores an empty
                // string for a missing field.
                Application.preferences.setnet_balance(balance.optString("net_balance"));
                Application.preferences.setredeem_balance(balance.optString("redeem_balance"));
                Application.preferences.settotalbalance(balance.optString("totalbalance"));
                Preferences.isREdeem = true;
                finish();
            }
            // Shown on success too. finish only schedules the close, so the toast still appears.
            Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A reply that is not JSON, or a success with no balance object, ends here with no
            // toast.
            e.printStackTrace();
        }
    }

    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Dismissing after the activity's window is gone can throw; those exceptions are swallowed
     * here.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            pd = null;
        }
    }
}
