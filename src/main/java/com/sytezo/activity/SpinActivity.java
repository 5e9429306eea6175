/*
 * Runs a daily-limited prize wheel: onCreate fills twelve wheel slices from the comma-separated
 * spin_value preference, loads a banner ad and wires the play button and the wheel's result
 * listener. A tap on play, while the stored spin count is below spin_limit, starts the wheel on a
 * random index and starts loading a fresh interstitial ad. When the wheel reports a slice, a
 * nonzero prize goes to addSpinPOintToserver, which posts it and hands the reply to
 * parsePointResponce to refresh the stored balances and the spin label. The field pd is shared by
 * showProgressDialog and hideProgressDialog, and mInterstitialAd is shared between the play tap
 * that loads it and the result dialog that shows it.
 */
package com.sytezo.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.library.LuckyItem;
import com.sytezo.library.LuckyWheelView;
import com.sytezo.retrofit.RetroClient;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.SeconGenerate;
import com.sytezo.utils.Tiamo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SpinActivity extends AppCompatActivity {
    private static final String TAG = "SpinActivity";
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    @BindView(R.id.txtSpinoutOf)
    TextView txtSpinoutOf;

    /**
     * Set by showProgressDialog and cleared to null by hideProgressDialog, so null means no
     * progress dialog is being tracked.
     */
    ProgressDialog pd;

    /**
     * Replaced with a new instance on each allowed play tap; the result dialog's button shows it
     * only if it has finished loading, and it stays null until the first allowed spin.
     */
    PublisherInterstitialAd mInterstitialAd;

    /**
     * Wheel slices in display order; inside onCreate a local String array also named data shadows
     * this field, which is why the field is reached there as this.data.
     */
    List<LuckyItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_activity);
        ButterKnife.bind(this);
        // The label reads used / allowed, for example 3 / 10; parsePointResponce rewrites it once
        // the server returns a new spin count.
        txtSpinoutOf.setText(Application.preferences.getspin()+" / "+Application.preferences.getspin_limit());
        String a=Application.preferences.getspin_value();
        // The code below reads entries 0 to 11, so spin_value needs at least twelve
        // comma-separated entries or onCreate throws ArrayIndexOutOfBoundsException; any entries
        // past the twelfth are ignored.
        ArrayList<String> TagArray = new ArrayList<>(Arrays.asList(a.split(",")));
        String data[]=new String[TagArray.size()];
        for (int i=0;i<TagArray.size();i++){
            data[i]=TagArray.get(i);
        }
        // nextInt(5) gives 0 to 4, so each of the five stored banner unit ids is equally likely; a
        // value of 4 falls through to the else branch.
        int min = 0, max = 4;
        int randomNum = new Random().nextInt((max - min) + 1) + min;
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        View view = findViewById(R.id.layoutViewAdd);
        if (randomNum==0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }else if(randomNum==1){
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        }else if(randomNum==2){
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        }else if(randomNum==3){
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        }else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        // The container comes from findViewById rather than the bound layoutViewAdd field, though
        // both use the same id; the banner is appended after any children already in it.
        LinearLayout addContainer = (LinearLayout) view;
        addContainer.addView(mAdView);
       AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        mAdView.loadAd(adRequest);
        final LuckyWheelView luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        txtAppbarList.setText("Spin Game");

        // Slices alternate between the front and the back of the array: list positions 0 to 11
        // take entries 0, 11, 1, 10, 2, 9, 3, 8, 4, 7, 5, 6, each with its own spin_N color, so
        // neighbouring slices come from opposite ends of spin_value.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = data[0];
        luckyItem1.color = getResources().getColor(R.color.spin_1);
        this.data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = data[11];
        luckyItem2.color = getResources().getColor(R.color.spin_2);
        this.data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = data[1];
        luckyItem3.color = getResources().getColor(R.color.spin_3);
        this.data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = data[10];
        luckyItem4.color = getResources().getColor(R.color.spin_4);
        this.data.add(luckyItem4);


        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = data[2];
        luckyItem5.color = getResources().getColor(R.color.spin_5);
        this.data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = data[9];
        luckyItem6.color = getResources().getColor(R.color.spin_6);
        this.data.add(luckyItem6);


        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = data[3];
        luckyItem7.color = getResources().getColor(R.color.spin_7);
        this.data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = data[8];
        luckyItem8.color = getResources().getColor(R.color.spin_8);
        this.data.add(luckyItem8);


        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = data[4];
        luckyItem9.color = getResources().getColor(R.color.spin_9);
        this.data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = data[7];
        luckyItem10.color = getResources().getColor(R.color.spin_10);
        this.data.add(luckyItem10);


        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = data[5];
        luckyItem11.color = getResources().getColor(R.color.spin_11);
        this.data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = data[6];
        luckyItem12.color = getResources().getColor(R.color.spin_12);
        this.data.add(luckyItem12);



        // The list is passed only after all twelve slices are added; setRound gets a value from 10
        // to 14 from getRandomRound.
        luckyWheelView.setData(this.data);
        luckyWheelView.setRound(getRandomRound());


        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A spin is allowed only while spin_limit is strictly greater than the stored
                // count: with a limit of 10, counts 0 to 9 spin and 10 shows the finished dialog.
                // The count is not raised here; it changes only when parsePointResponce stores the
                // server's value.
                if(Application.preferences.getspin_limit()> Application.preferences.getspin()){
                    // With twelve slices getRandomIndex returns 0 to 10.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);

                    int min = 0, max = 4;
                    int randomNum = new Random().nextInt((max - min) + 1) + min;

                    // A fresh interstitial is built on every allowed tap, so it has not loaded yet
                    // and the isLoaded check below lets loadAd run; the listener callbacks do
                    // nothing.
                    mInterstitialAd = new PublisherInterstitialAd(SpinActivity.this);
                    if (randomNum==0) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
                    }else if(randomNum==1){
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
                    }else if(randomNum==2){
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
                    }else if(randomNum==3){
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
                    }else {
                        mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                    });
                    if (!mInterstitialAd.isLoaded()) {
                        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                                .build();
                        mInterstitialAd.loadAd(adRequest);
                    }

                }else {
                    // Reuses layout_dialog in a translucent, title-less window; its OK button only
                    // dismisses it.
                    final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
                    taxtMessage.setText("Your today task finish.");
                    dialog.show();
                    TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                String txt = "";
                // The reported index is read as one-based, except that 0 also maps to the first
                // slice: index 3 gives list position 2, whose text came from spin_value entry 1.
                if (index == 0) {
                    txt = SpinActivity.this.data.get(0).text;
                } else {
                    txt = SpinActivity.this.data.get(index - 1).text;
                }
                // A slice text of 0, compared case-insensitively, earns nothing and is not sent;
                // any other text is posted before the result dialog is built, so the progress
                // dialog from addSpinPOintToserver appears first.
                if (!txt.equalsIgnoreCase("0"))
                addSpinPOintToserver(txt);
              final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_spin_dialog);
                TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
                if (txt.equalsIgnoreCase("0")) {
                    taxtMessage.setText("Better luck next time.");
                }
                TextView txtPoint = (TextView) dialog.findViewById(R.id.txtPoint);
                TextView txtOk = (TextView) dialog.findViewById(R.id.txtCool);
                // The show is skipped while the activity is finishing; the text and click listener
                // are still set on the unshown dialog.
                if (!isFinishing()) {
                    dialog.show();
                }
                // For a zero slice this reads 0 Points beneath the better-luck message.
                String point = txt + " Points";
                txtPoint.setText(point);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The interstitial from the latest play tap appears only if it finished
                        // loading by the time the user closes the result.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        dialog.dismiss();
                    }
                });

            }
        });

    }

    /**
     * Posts one won point value to the server. Offline, it shows the check-connection dialog and
     * the point is neither sent nor retried. Online, it builds a JSON body and enqueues it
     * asynchronously; every outcome, whether reply, failure or an exception while building, ends
     * in hideProgressDialog.
     */
    private void addSpinPOintToserver(String txt) {
        if (NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                showProgressDialog();
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // The stored token is decrypted with Tiamo, then encrypted again with
                // SeconGenerate and hex-encoded for sending; the unique id goes through the same
                // SeconGenerate and hex step.
                String token = new String(Tiamo.decrypt(Application.preferences.gettoken()));
                SeconGenerate seconGenerate = new SeconGenerate();
                String cyptedToken = SeconGenerate.bytesToHex(seconGenerate.encrypt(token));
                String cyptedUniqueId = SeconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));
                // The endpoint is kept encrypted and only decrypted here, then passed to
                // doTagPOint as its url argument.
                String url = new String(Tiamo.decrypt("61822f48ea99c1dbc3204f83476ca3931c701ff9bc502a49199d3eb64ef06948"));
                jsonObject.put("token", cyptedToken);
                jsonObject.put("uniqueId", cyptedUniqueId);
                jsonObject.put("point", txt);
                // point and tagId both go as strings, and tagId is the fixed value 6 for every
                // spin.
                jsonObject.put("tagId", "6");
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
                retrofit2.Call<String> restCall = RetroClient.getApiService().doTagPOint(url, body);
                restCall.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        // Retrofit gives a null body for non-2xx replies; those only hide the
                        // progress dialog and store nothing.
                        if (response.body() != null) {

                            parsePointResponce(response.body());
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        } else {
            final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Stores the server's balances and flags in preferences and refreshes the spin label. Both
     * balance and flag objects must be present: getJSONObject throws if either is missing, and
     * because both are read before any store, nothing changes then. Missing keys inside them are
     * stored as an empty string or 0 by optString and optInt, so a reply without spin resets the
     * counter to 0.
     */
    private void parsePointResponce(String body) {
        try {
            JSONObject rootObj = new JSONObject(body);
            JSONObject balanceObj = rootObj.getJSONObject("balance");
            JSONObject flagObj = rootObj.getJSONObject("flag");
            Application.preferences.setnet_balance(balanceObj.optString("net_balance"));
            Application.preferences.setredeem_balance(balanceObj.optString("redeem_balance"));
            Application.preferences.settotalbalance(balanceObj.optString("totalbalance"));

            Application.preferences.setinstall_limit(flagObj.optInt("install_limit"));
            Application.preferences.setinstall_click(flagObj.optInt("install_click"));
            Application.preferences.setapp_install_verify(flagObj.optInt("app_install_verify"));
            Application.preferences.setdaily_check_in(flagObj.optInt("daily_check_in"));
            Application.preferences.setparent_code_verify(flagObj.optInt("parent_code_verify"));
            Application.preferences.settodays_task(flagObj.optInt("todays_task"));
            Application.preferences.setspin(flagObj.optInt("spin"));

            Application.preferences.setparent_got_point(flagObj.optInt("parent_got_point"));
            Application.preferences.setcard_1(flagObj.optInt("card_1"));
            Application.preferences.setcard_2(flagObj.optInt("card_2"));
            Application.preferences.setnotification(flagObj.optInt("notification"));
            // Only the spin label is refreshed here; txtPoint is left as it was.
            txtSpinoutOf.setText(Application.preferences.getspin()+" / "+Application.preferences.getspin_limit());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void showMessge(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks from 0 to data.size() - 2 inclusive, so with twelve slices that is 0 to 10. With fewer
     * than two items nextInt would receive zero or less and throw IllegalArgumentException.
     */
    private int getRandomIndex() {
        int min = 0, max = data.size() - 2;
        int randomNum = new Random().nextInt((max - min) + 1) + min;
        return randomNum;
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    /**
     * nextInt(5) + 10 gives 10 to 14 inclusive.
     */
    private int getRandomRound() {
        int min = 10, max = 14;
        int randomNum = new Random().nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /*
    Show
    Progress
    dailog
     */
    public void showProgressDialog() {
        // Each call assigns a new dialog to pd; it cannot be cancelled by back or by an outside
        // touch, so only hideProgressDialog removes it.
        pd = new ProgressDialog(SpinActivity.this);
        pd.setMessage(this.getString(R.string.please_wait)); // Setting Message
        pd.setIndeterminate(false);
        pd.setCancelable(false); // Progress dialog undismissable
        pd.setCanceledOnTouchOutside(false);
        pd.show(); // Display Progress Dialog
    }

    public void hideProgressDialog() {
        // dismiss can throw IllegalArgumentException once the dialog's window is no longer
        // attached, for example after the activity is gone. Every exception is swallowed and pd is
        // nulled in finally, so repeat calls do nothing.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException i) {
            i.printStackTrace();
        } catch (Exception e) {
        } finally {
            pd = null;
        }
    }
}
