/*
 * Runs a points mini-game on one screen: eight image slots are lit in turn, first in 100 ms steps
 * for several full laps, then in 200 ms steps up to a randomly chosen slot, which then shows one
 * of three prize images and a dialog with the matching point value. The number of rounds allowed,
 * the rounds played, the running total and the three prize values all come from
 * Application.preferences. Each confirmed dialog adds to the total and to the round count. Once
 * every allowed round is played, the total is posted to a remote endpoint, and a reply with a body
 * overwrites the balance and flag preferences, zeroes the round state and closes the screen. Both
 * spin phases share the counter fields and the static timers, so Start stays disabled until the
 * prize dialog appears.
 */
package com.sytezo.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * img1 to img8 are the eight slots, lit in numeric order by both spin phases.
 */
public class CrackerGame2Activity extends AppCompatActivity {
    private static final String TAG = "CrackerGame2Activity";
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtStart)
    TextView txtStart;
    @BindView(R.id.txtSpinoutOf)
    TextView txtSpinoutOf;
    /**
     * Holds 0, 1 or 2, drawn in showCracleImage. It selects both the prize image (cr1, cr2 or cr3)
     * and the pointValues entry that showWinDialog shows and credits.
     */
    int randomNumPointNo = 0;
    /**
     * Handler that delays the prize reveal by one second after the slow phase ends.
     */
    Handler handler1;
    /**
     * Per-round counters, reset on each Start. iCount is the next slot of the fast phase, and 9
     * means a lap just ended. randomCount is the number of extra laps. simpleCount counts the laps
     * done. randomSpacificCount is the slot the slow phase stops on. iCountSpecific is the next
     * slot of the slow phase.
     */
    int iCount = 1, randomCount = 0, simpleCount = 0, randomSpacificCount = 0, iCountSpecific = 1;
    private Runnable runnable;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img2)
    ImageView img2;
    /**
     * Current progress dialog; showProgressDialog replaces it and hideProgressDialog sets it back
     * to null.
     */
    ProgressDialog pd;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    /**
     * Prize values from the comma-separated card2 preference. showWinDialog reads indexes 0 to 2,
     * so there must be at least three entries, each a plain integer string for Integer.parseInt.
     */
    String[] pointValues;
    /**
     * Created anew by loadFullScreen on each Start and shown on the dialog's OK only if it has
     * loaded by then.
     */
    PublisherInterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cracker_game2);
        ButterKnife.bind(this);
        txtAppbarList.setText("Diwali Gift Card");
        loadBanner();

        // The split does not trim: "10,20,50" gives {"10","20","50"}, but "10, 20" keeps the space
        // in " 20", which parseInt later rejects.
        String str = Application.preferences.getcard2_value();
        List<String> valueList = new ArrayList<>(Arrays.asList(str.split(",")));
        pointValues = new String[valueList.size()];
        for (int i = 0; i < valueList.size(); i++) {
            pointValues[i] = valueList.get(i);
        }


        // Shows rounds played over rounds allowed, for example 1 / 3; showWinDialog refreshes it
        // after each round.
        txtSpinoutOf.setText(Application.preferences.getGameCount() + " / " + Application.preferences.gettempInstall1());
    }

    @OnClick(R.id.txtStart)
    public void onclickStart() {

        // A round starts only while fewer rounds have been played than are allowed. With 3 allowed
        // and 3 played, the next branch resubmits the stored total instead.
        if (Application.preferences.gettempInstall1() > Application.preferences.getGameCount()) {
            // The counters still hold their end values from the previous round (iCount is 9 and
            // iCountSpecific is past the stop slot), so all of them must be reset here.
            iCount = 1;
            randomCount = 0;
            simpleCount = 0;
            randomSpacificCount = 0;
            iCountSpecific = 1;
            // Prevents a second Timer from driving the shared counters at the same time;
            // showWinDialog enables the button again.
            txtStart.setEnabled(false);
            loadFullScreen();
            // Assigns the static field that spinStep and onDestroy cancel.
            timer = new Timer();
            Random random = new Random();
            // nextInt(4) + 2 gives 2 to 5. spinStep stops after randomCount + 1 full laps, so a
            // value of 2 runs 3 laps: 24 slot steps, about 2.4 s.
            randomCount = random.nextInt(4) + 2;
            // Created in a click handler on the main thread, so its posts run spinStep on the
            // thread that may change views; the Timer's own thread must not touch them.
            final Handler handler = new Handler();

            // Steps the highlight on the UI thread every 100 ms
            TimerTask task = new TimerTask() {
                @Override
                public void run() {


                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                // An exception from one step is dropped, and the next tick posts
                                // again.
                                spinStep();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            };

            // The first tick runs at once, then one every 100 ms until spinStep cancels the Timer.
            timer.schedule(task, 0l, 100l);


        } else if (Application.preferences.gettempInstall1() > 0) {
            // Every round is played but its points were not accepted yet: send them again.
            calladdpointWebService(Application.preferences.getfinalPoint());
        } else {
            // Reached when no rounds are allowed, for example after parsePointResponce has zeroed
            // the round state.
            Toast.makeText(this, "your task if finished", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Static, so they are shared by every instance of this screen; onDestroy cancels both.
     */
    public static Timer timer;
    public static Timer timer1;

    /**
     * Runs once per fast tick. When iCount is 9 (slot 8 was just lit), the phase ends if
     * simpleCount equals randomCount. Otherwise one lap is counted and the light wraps to slot 1.
     * With randomCount 2, the lap-end checks see simpleCount 0, then 1, then 2, so the phase stops
     * after the third lap.
     */
    private void spinStep() {
        if (iCount == 9) {
            if (simpleCount == randomCount) {
                // Stops further fast ticks before the slow phase takes over the same image views.
                timer.cancel();
                callCustomStop();
                return;
            }
            simpleCount++;
            iCount = 1;
        }
        generateFLowMethod();
    }

    /**
     * Starts the slow phase. A second Timer posts stopStep to the main thread every 200 ms,
     * starting at once.
     */
    private void callCustomStop() {
        timer1 = new Timer();
        Random random = new Random();
        // nextInt(6) + 2 picks a stop slot from 2 to 7; stopStep lights slots from 1 up to it.
        randomSpacificCount = random.nextInt(6) + 2;
        // Created on the main thread, because spinStep runs there, so stopStep can change the
        // views.
        final Handler handler = new Handler();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {


                handler.post(new Runnable() {
                    public void run() {
                        try {
                            stopStep();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };

        timer1.schedule(task, 0l, 200l);
    }

    /**
     * Lights slot iCountSpecific and advances it. On the tick where it equals the stop slot, the
     * Timer is cancelled and the reveal is scheduled, and the chain below still lights that slot
     * in the same call. So the last lit slot is the one showCracleImage replaces. With stop slot
     * 3: tick 1 lights slot 1, tick 2 lights slot 2, tick 3 cancels, schedules and lights slot 3.
     */
    private void stopStep() {
        if (iCountSpecific == randomSpacificCount) {
            timer1.cancel();
            handler1 = new Handler();
            // Holds the lit slot for one second before the prize image replaces it.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCracleImage();
                }
            }, 1000);


        }
        // Each branch lights one slot with invite_2 and resets the other seven to invite_1, in the
        // same slot order as generateFLowMethod.
        if (iCountSpecific == 1) {
            iCountSpecific++;
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCountSpecific == 2) {
            iCountSpecific++;
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCountSpecific == 3) {
            iCountSpecific++;
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCountSpecific == 4) {
            iCountSpecific++;
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCountSpecific == 5) {
            iCountSpecific++;
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCountSpecific == 6) {
            iCountSpecific++;
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
        }

        else if (iCountSpecific == 7) {
            iCountSpecific++;
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
        }

        else if (iCountSpecific == 8) {
            iCountSpecific++;
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
        }
    }

    /**
     * Reveals the prize. It draws 0, 1 or 2 into randomNumPointNo and puts cr1, cr2 or cr3 on the
     * slot where the slow phase stopped. The dialog credits the value drawn here, so it must stay
     * unchanged until showWinDialog reads it.
     */
    private void showCracleImage() {

        Random random = new Random();
        randomNumPointNo = random.nextInt(3);
        if (randomNumPointNo == 0) {
            if (randomSpacificCount == 1) {
                img1.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 2) {
                img2.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 3) {
                img3.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 4) {
                img4.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 5) {
                img5.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 6) {
                img6.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 7) {
                img7.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            } else if (randomSpacificCount == 8) {
                img8.setImageDrawable(getResources().getDrawable(R.drawable.cr1));
            }
        } else if (randomNumPointNo == 1) {
            if (randomSpacificCount == 1) {
                img1.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 2) {
                img2.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 3) {
                img3.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 4) {
                img4.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 5) {
                img5.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 6) {
                img6.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 7) {
                img7.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            } else if (randomSpacificCount == 8) {
                img8.setImageDrawable(getResources().getDrawable(R.drawable.cr2));
            }
        } else {
            if (randomSpacificCount == 1) {
                img1.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 2) {
                img2.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 3) {
                img3.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 4) {
                img4.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 5) {
                img5.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 6) {
                img6.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 7) {
                img7.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            } else if (randomSpacificCount == 8) {
                img8.setImageDrawable(getResources().getDrawable(R.drawable.cr3));
            }
        }

        // The prize image stays visible for 1.5 s before the dialog opens over it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWinDialog();
            }
        }, 1500);
    }

    /**
     * Shows the points won and books them on OK. The dialog cannot be cancelled, so its OK button
     * is the only way to add the points and count the round.
     */
    private void showWinDialog() {
        // A screen closed during the spin or the reveal shows no dialog.
        if (isFinishing()) {
            return;
        }
        // Start is enabled again here, after both Timers of the round have been cancelled.
        txtStart.setEnabled(true);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_cracal2);

        TextView txt = dialog.findViewById(R.id.txtPoint);
        dialog.setCancelable(false);

        String winPoint;
        // For example, with values "10","20","50" and randomNumPointNo 1, the dialog shows "+ 20"
        // and 20 is credited.
        if (randomNumPointNo == 0) {
            txt.setText("+ " + pointValues[0]);
            winPoint = pointValues[0];
        } else if (randomNumPointNo == 1) {
            txt.setText("+ " + pointValues[1]);
            winPoint = pointValues[1];
        } else {
            txt.setText("+ " + pointValues[2]);
            winPoint = pointValues[2];
        }

        dialog.show();
        final String finalPoint = winPoint;
        TextView txtOk = dialog.findViewById(R.id.txtOk);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The interstitial appears only if it finished loading during the spin; otherwise
                // this round shows none.
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
                // Integer.parseInt throws on a non-integer prize string before the total or the
                // count change. With a stored total of 30 and a prize of 20, 50 is stored.
                int totalPoint = Application.preferences.getfinalPoint() + Integer.parseInt(finalPoint);
                Application.preferences.setfinalPoint(totalPoint);

                // The round is counted right after the points are stored, so a single OK click
                // updates both.
                int tGameCount = Application.preferences.getGameCount() + 1;
                Application.preferences.setGameCount(tGameCount);

                txtSpinoutOf.setText(Application.preferences.getGameCount() + " / " + Application.preferences.gettempInstall1());
                // The last allowed round submits the whole total at once; with 3 allowed, the
                // third OK click sends it.
                if(Application.preferences.getGameCount() >= Application.preferences.gettempInstall1()){
                    calladdpointWebService(Application.preferences.getfinalPoint());
                }
            }
        });
    }

    /**
     * Sends the accumulated total to the remote endpoint. The preferences keep the total and round
     * counts until parsePointResponce clears them. So when the device is offline, the request
     * fails or the reply has no body, the next Start retries through its second branch.
     */
    private void calladdpointWebService(int point) {
        if (NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                showProgressDialog();
            }
            try {
                JSONObject data = new JSONObject();
                Tiamo tiamo = new Tiamo();
                // The stored token goes through Tiamo.decrypt, and the bytes are turned into a
                // String with the platform default charset.
                byte[] strToken = tiamo.decrypt(Application.preferences.gettoken());

                String token = new String(strToken);
                SeconGenerate seconGenerate = new SeconGenerate();
                // The token and the unique id both pass through SeconGenerate.encrypt and are sent
                // as hex strings.
                String strEncriptToken = seconGenerate.bytesToHex(seconGenerate.encrypt(token));
                String strEncriptuniqueId = seconGenerate.bytesToHex(seconGenerate.encrypt(Application.preferences.getunique_id()));

                // The endpoint address is derived at run time by passing this fixed hex string
                // through Tiamo.decrypt.
                String url = new String(tiamo.decrypt("618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956"));
                data.put("token", strEncriptToken);
                data.put("uniqueId", strEncriptuniqueId);
                // The total is sent as a JSON number, and tagId as a fixed string.
                data.put("point", point);
                data.put("tagId", "5");

                // The JSON text becomes the raw request body, sent with a UTF-8 JSON media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString());

                Call<String> call = RetroClient.getApiService().doTagPOint(url, body);
                // Retrofit on Android runs the request off the main thread and delivers these
                // callbacks on the main thread, so they may show dialogs and Toasts.
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        hideProgressDialog();
                        // Retrofit gives a null body for non-2xx replies. In that case nothing is
                        // parsed and the stored total stays for a later retry.
                        if (response.body() != null) {
                            parsePointResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                        // A failed request leaves the total and counts untouched, so Start can
                        // send them again.
                        Toast.makeText(CrackerGame2Activity.this, R.string.check_connection, Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (JSONException e) {
                // A failure while building the request only closes the progress dialog; no request
                // is sent.
                e.printStackTrace();
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        } else {
            // Offline: a one-button message dialog appears and nothing is sent.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);

            ((TextView) dialog.findViewById(R.id.taxtMessage)).setText(R.string.check_connection);

            dialog.show();
            ((TextView) dialog.findViewById(R.id.txtOk)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Fast-phase step. It lights slot iCount with invite_2, resets the other seven to invite_1 and
     * advances iCount. After slot 8, iCount is 9, which spinStep wraps back to 1; at 9 no branch
     * here matches.
     */
    private void generateFLowMethod() {
        if (iCount == 1) {
            iCount++;
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCount == 2) {
            iCount++;
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCount == 3) {
            iCount++;
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCount == 4) {
            iCount++;
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCount == 5) {
            iCount++;
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));

        } else if (iCount == 6) {
            iCount++;
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
        } else if (iCount == 7) {
            iCount++;
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
        } else if (iCount == 8) {
            iCount++;
            img8.setImageDrawable(getResources().getDrawable(R.drawable.invite_2));
            img1.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img2.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img4.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img6.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img7.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
            img5.setImageDrawable(getResources().getDrawable(R.drawable.invite_1));
        }
    }

    /**
     * Applies the server reply and closes the screen. The reply needs "balance" and "flag"
     * objects; otherwise getJSONObject throws, nothing is stored and the screen stays open.
     * Missing keys inside them fall back to an empty string from optString or 0 from optInt, and
     * those values are stored.
     */
    private void parsePointResponce(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            JSONObject balanceJsonObject = jsonObject.getJSONObject("balance");

            JSONObject flagJsonObject = jsonObject.getJSONObject("flag");


            String net_balance = balanceJsonObject.optString("net_balance");
            String redeem_balance = balanceJsonObject.optString("redeem_balance");
            String totalbalance = balanceJsonObject.optString("totalbalance");


            int install_limit = flagJsonObject.optInt("install_limit");
            int install_click = flagJsonObject.optInt("install_click");
            int app_install_verify = flagJsonObject.optInt("app_install_verify");
            int daily_check_in = flagJsonObject.optInt("daily_check_in");
            int parent_code_verify = flagJsonObject.optInt("parent_code_verify");
            int todays_task = flagJsonObject.optInt("todays_task");
            int spin = flagJsonObject.optInt("spin");
            int parent_got_point = flagJsonObject.optInt("parent_got_point");
            int card_1 = flagJsonObject.optInt("card_1");
            int card_2 = flagJsonObject.optInt("card_2");
            int notification = flagJsonObject.optInt("notification");

            Application.preferences.setnet_balance(net_balance);
            Application.preferences.setredeem_balance(redeem_balance);
            Application.preferences.settotalbalance(totalbalance);

            Application.preferences.setinstall_limit(install_limit);
            Application.preferences.setinstall_click(install_click);
            Application.preferences.setapp_install_verify(app_install_verify);
            Application.preferences.setdaily_check_in(daily_check_in);
            Application.preferences.setparent_code_verify(parent_code_verify);
            Application.preferences.settodays_task(todays_task);
            Application.preferences.setspin(spin);
            Application.preferences.setparent_got_point(parent_got_point);
            Application.preferences.setcard_1(card_1);
            Application.preferences.setcard_2(card_2);
            Application.preferences.setnotification(notification);
            // The round state is zeroed only after a parsed reply. With 0 rounds allowed, Start
            // falls through to its last branch.
            Application.preferences.setGameCount(0);
            Application.preferences.settempInstall1(0);
            Application.preferences.setfinalPoint(0);
            finish();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new non-cancellable dialog on each call and overwrites pd, so each call should be
     * paired with one hideProgressDialog.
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
     * dismiss can throw IllegalArgumentException when the window is no longer attached; that
     * exception and any other are caught. pd is cleared in every case, so a second call does
     * nothing.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing())
                pd.dismiss();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            pd = null;
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        // Points already confirmed stay in the preferences; an unfinished round is not counted.
        finish();
    }

    /**
     * Only the Timers are cancelled. Runnables already posted with postDelayed still run later,
     * which is why showWinDialog checks isFinishing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the highlight steps of a spin that is still running.
        if (timer != null) {
            timer.cancel();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
    }


    /**
     * Picks one of five interstitial unit ids from the preferences with nextInt(5): 0 to 3 map to
     * units 1 to 4, and 4 maps to unit 5. It then starts loading the ad, so it may be ready when
     * the prize dialog is confirmed.
     */
    private void loadFullScreen() {
        Random c = new Random();
        int z = c.nextInt(5);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (z == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (z == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (z == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (z == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }
        // The callbacks do nothing; showWinDialog checks isLoaded instead.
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
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Adds a banner to the layoutViewAdd container, with one of five unit ids picked at random the
     * same way loadFullScreen picks its ids. The container must be a LinearLayout because of the
     * cast below.
     */
    private void loadBanner() {

        Random c = new Random();
        int randomNum = c.nextInt(5);
        AdView mTopBannerAdView = new AdView(this);
        mTopBannerAdView.setAdSize(AdSize.BANNER);
        View layoutViewAdd = this.findViewById(R.id.layoutViewAdd);

        if (randomNum == 0) {
            mTopBannerAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomNum == 1) {
            mTopBannerAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomNum == 2) {
            mTopBannerAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomNum == 3) {
            mTopBannerAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mTopBannerAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        ((LinearLayout) layoutViewAdd).addView(mTopBannerAdView);

        // The request registers one test device, which is served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        mTopBannerAdView.loadAd(adRequest);
    }

}
