/*
 * Home screen fragment whose tiles send the user to earning tasks, gated by flags and counters
 * read from the shared Application.preferences store. The check-in, verify, spin, install and card
 * taps first send users whose profile_update value is "0" to the profile screen. Otherwise they
 * check daily limits, a Wi-Fi rule and a 30 minute install wait before starting another activity
 * or showing a dialog. The referral-code and captcha dialogs pass their input to HomeImpl, which
 * answers through the HomeView methods to show or hide a progress dialog and refresh the balance
 * in MainActivity. onResume re-reads the preferences to choose which tiles are visible, and the
 * CountDownTimer in cTimer opens the install screen when the wait ends. onCreateView must run
 * before any handler, because it sets homeImpl, mainActivity and wifi, which they use.
 */
package com.sytezo.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytezo.Application;
import com.sytezo.MainActivity;
import com.sytezo.R;
import com.sytezo.activity.CrackerGame2Activity;
import com.sytezo.activity.InviteActivity;
import com.sytezo.activity.MoreappsActivity;
import com.sytezo.activity.ProfileUpateActiity;
import com.sytezo.activity.SocialTaskActivity;
import com.sytezo.activity.SpinActivity;
import com.sytezo.activity.TodayInstallActivity;
import com.sytezo.fragment.home.HomeImpl;
import com.sytezo.fragment.home.HomeView;
import com.sytezo.utils.NetworkConnection;
import com.sytezo.utils.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends Fragment implements HomeView {
    private static final String TAG = "HomeFragment";

    @BindView(R.id.imgDailyCheckin)
    ImageView imgDailyCheckin;
    @BindView(R.id.imgSpin)
    ImageView imgSpin;
    @BindView(R.id.imgCard1)
    ImageView imgCard1;
    @BindView(R.id.imgCard2)
    ImageView imgCard2;

    @BindView(R.id.imgInvite)
    ImageView imgInvite;
    @BindView(R.id.imgInsall)
    ImageView imgInsall;
    @BindView(R.id.imgSocialTask)
    ImageView imgSocialTask;
    @BindView(R.id.imgMoreApp)
    ImageView imgMoreApp;
    @BindView(R.id.layoutVerifyEarn)
    LinearLayout layoutVerifyEarn;
    @BindView(R.id.layoutCard2)
    RelativeLayout layoutCard2;
    @BindView(R.id.txtSpinoutOf)
    TextView txtSpinoutOf;

    MainActivity mainActivity;
    /**
     * Created by showProgressbar and set back to null by hideProgressbar, so a null value means no
     * progress dialog is tracked.
     */
    ProgressDialog pd;
    Unbinder unbinder;
    HomeImpl homeImpl;
    /**
     * Holds the single install countdown, so startTimer can replace it and onDestroy can cancel
     * it.
     */
    CountDownTimer cTimer = null;
    public static boolean isAppInstalled = false;
    /**
     * Taken from the application context and read by the Wi-Fi rule in the install tap, the card
     * tap and the timer's onFinish.
     */
    WifiManager wifi;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding fills the @BindView fields, which stay null until this runs, and the returned
        // Unbinder is kept for clearing them.
        unbinder = ButterKnife.bind(this, view);
        // HomeImpl receives this fragment as its HomeView, so web service results come back
        // through showProgressbar, hideProgressbar and the show...Responce methods.
        homeImpl = new HomeImpl(getActivity(), this);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = ((MainActivity) getActivity());
        wifi = (WifiManager) getActivity().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        addBanner(view);


        return view;
    }

    @OnClick(R.id.imgMoreApp)
    public void onclickMoreApp(){
        startActivity(new Intent(getActivity(), MoreappsActivity.class));
    }

    @OnClick(R.id.layoutVerifyEarn)
    public void onclickVerifyEarn(){
        // Same profile gate as the other task taps: only a profile_update value other than "0"
        // (compared ignoring case) reaches the code dialog.
        if (Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            startActivity(new Intent(getActivity(), ProfileUpateActiity.class));
        } else {
            showVerifyDialog();
        }
    }

    @OnClick(R.id.imgSocialTask)
    public void onclickSocialTask(){
        startActivity(new Intent(getActivity(), SocialTaskActivity.class));

    }

    private void showVerifyDialog() {
        // A new dialog is built on every tap, and its views are found only after setContentView,
        // so layout_dialog_verify must contain each of these ids.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_verify);

        TextView txtAppName = (TextView) dialog.findViewById(R.id.taxtAppname);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        final TextView txtNote = (TextView) dialog.findViewById(R.id.txtNote);
        final ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        final EditText etCode = (EditText) dialog.findViewById(R.id.etCode);

        txtAppName.setText("Earn " + Application.preferences.getparent_code_point_value() + " coins");
        txtMessage.setText(Application.preferences.getverify_description());
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Empty input keeps the dialog open and shows the note without calling the
                // service. Any non-empty text is sent to callverifyWebService, and the dialog
                // closes before a result arrives.
                if (!etCode.getText().toString().isEmpty()) {
                    homeImpl.callverifyWebService(etCode.getText().toString());
                    dialog.dismiss();
                } else {
                    txtNote.setVisibility(View.VISIBLE);
                }

            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @OnClick(R.id.imgDailyCheckin)
    public void onclickDailycheckIn() {
        if (Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            startActivity(new Intent(getActivity(), ProfileUpateActiity.class));
        } else {
            // A daily_check_in value of 0 means today's check-in is still open and shows the
            // captcha. Any other value shows the finished toast.
            if (Application.preferences.getdaily_check_in() == 0) {
                showCapchaDialog();
            } else {
                Toast.makeText(getActivity(), "Your Today Task Finish", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.imgInvite)
    public void onclickInvite() {
        startActivity(new Intent(getActivity(), InviteActivity.class));
    }

    @OnClick(R.id.imgSpin)
    public void onclickSpin() {
        if (Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            startActivity(new Intent(getActivity(), ProfileUpateActiity.class));
        } else {
            startActivity(new Intent(getActivity(), SpinActivity.class));
        }
    }

    @OnClick(R.id.imgInsall)
    public void onclickInstall() {
        if (Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            startActivity(new Intent(getActivity(), ProfileUpateActiity.class));
        } else if (Application.preferences.gettimer()) {
            forTomer();
            Toast.makeText(getActivity(), "Try after some time", Toast.LENGTH_LONG).show();
        } else {
            // Installs remain while install_limit is greater than app_install_verify. For example,
            // a limit of 3 with 3 verified gives the finished toast, and 2 verified opens the
            // install path.
            if (Application.preferences.getinstall_limit() > Application.preferences.getapp_install_verify()) {
                // An is_wifi_available value of "0" opens the screen on any connection. Any other
                // value blocks it while Wi-Fi is on and shows a dialog asking for mobile data.
                if (Application.preferences.getis_wifi_available().equalsIgnoreCase("0")){
                    startActivity(new Intent(getActivity(), TodayInstallActivity.class));
                }else {
                    if (wifi.isWifiEnabled()) {  //wifi is enabled
                        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);
                        TextView txtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
                        txtMessage.setText("Please turn on mobile data to access application");
                        dialog.show();
                        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        startActivity(new Intent(getActivity(), TodayInstallActivity.class));
                    }
                }
            } else {
                Toast.makeText(getActivity(), "Your Today Task Finish", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.imgCard2)
    public void onclickCard1() {
        if (Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            startActivity(new Intent(getActivity(), ProfileUpateActiity.class));
        } else {
            if (Application.preferences.getis_wifi_available().equalsIgnoreCase("0")){
                goInsiDeCard();
            }else {
                if (wifi.isWifiEnabled()) {  //wifi is enabled
                    final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView txtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
                    txtMessage.setText("Please turn on mobile data to access application");
                    dialog.show();
                    TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                } else {
                   goInsiDeCard();
                }
            }
        }
    }

    private void goInsiDeCard() {
        // When card_2 is 0 and tempInstall1 is still 0, a coin value is picked from the
        // install_count bucket that matches the number of verified installs (0, 1 or 2) and
        // stored. A stored non-zero value is reused, and with 3 or more verified installs nothing
        // is stored.
        if (Application.preferences.getcard_2() == 0) {
            if (Application.preferences.gettempInstall1() == 0) {
                if (Application.preferences.getapp_install_verify() == 0) {
                    Random r = new Random();
                    // The bound simplifies to nextInt(11) + count, so the value falls from count
                    // to count + 10. For example, install_count1 = 20 gives a value from 20 to 30.
                    int customcoin = r.nextInt((Application.preferences.getinstall_count1() + 10) - Application.preferences.getinstall_count1() + 1) + Application.preferences.getinstall_count1();
                    Application.preferences.settempInstall1(customcoin);
                } else if (Application.preferences.getapp_install_verify() == 1) {
                    Random r = new Random();
                    int customcoin = r.nextInt((Application.preferences.getinstall_count2() + 10) - Application.preferences.getinstall_count2() + 1) + Application.preferences.getinstall_count2();
                    Application.preferences.settempInstall1(customcoin);
                } else if (Application.preferences.getapp_install_verify() == 2) {
                    Random r = new Random();
                    int customcoin = r.nextInt((Application.preferences.getinstall_count3() + 10) - Application.preferences.getinstall_count3() + 1) + Application.preferences.getinstall_count3();
                    Application.preferences.settempInstall1(customcoin);
                }
            }
            // The network check comes after the coin pick, so the picked value is saved even when
            // the card game does not open.
            if (NetworkConnection.isNetworkAvailable(getActivity())) {
                startActivity(new Intent(getActivity(), CrackerGame2Activity.class));
            } else {
                Toast.makeText(getActivity(), "Please check your connection", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "Your Today Task Finish", Toast.LENGTH_LONG).show();
        }
    }


    private void showCapchaDialog() {
        // The code is created once per dialog and captured by the OK listener, so every wrong
        // entry is checked against the same code until the dialog closes.
        final String captch = CapCodeGen(5);


        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_verify_capcha);

        TextView txtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        final TextView txtNote1 = (TextView) dialog.findViewById(R.id.txtNote1);
        final ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        final EditText etChar1 = (EditText) dialog.findViewById(R.id.etChar1);

        txtMessage.setText(captch);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk1);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The comparison ignores case, so lower-case input of the shown letters passes.
                // Only a match hides the note, closes the dialog and calls callDailyCheckIn with
                // "1".
                if (etChar1.getText().toString().equalsIgnoreCase(captch)) {
                    txtNote1.setVisibility(View.INVISIBLE);
                    dialog.dismiss();
                    homeImpl.callDailyCheckIn("1");
                } else {
                    txtNote1.setVisibility(View.VISIBLE);
                    txtNote1.setText("Eanter Valid Captcha Code");
                }

            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    // First character is always a digit, followed by len random characters
    public static String CapCodeGen(int len) {

        String CHAR_LIST = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random rdm = new Random();
        StringBuffer rt = new StringBuffer();
        // CHAR_LIST has 36 characters, so nextInt(36 - 26) picks an index from 0 to 9, which are
        // the ten digits. CapCodeGen(5) therefore returns 6 characters, for example "7K2Q9A", and
        // a len of 0 returns a single digit.
        rt.append(CHAR_LIST.charAt(rdm.nextInt(CHAR_LIST.length() - 26)));

        for (int i = 0; i < len; i++) {
            rt.append(CHAR_LIST.charAt(rdm.nextInt(CHAR_LIST.length())));
        }
        return String.valueOf(rt);
    }


    @Override
    public void showProgressbar() {
        // A new ProgressDialog replaces pd on each call. Because it cannot be cancelled by the
        // back key or an outside touch, only hideProgressbar closes it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideProgressbar() {
        // Exceptions from dismiss are caught, and pd is cleared in finally, so a second call finds
        // null and does nothing.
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

    @Override
    public void showDailyCheckInResponce() {
        // Called after HomeImpl reports a check-in, so MainActivity shows the updated balance.
        mainActivity.updatebalance();
    }

    @Override
    public void showInstalLResponce(String message) {

    }

    @Override
    public void showVeryfyResponce() {
        mainActivity.updatebalance();
        // The verify tile is hidden only once the stored parent_code_verify is 1. Any other value
        // leaves it as onResume set it.
        if (Application.preferences.getparent_code_verify() == 1) {
            layoutVerifyEarn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateParameter runs only for users who have passed the profile gate.
        if (!Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            mainActivity.updateParameter();
        }
        // Shows the two stored counts as a fraction. For example, a spin value of 2 and a
        // spin_limit of 5 display "2 / 5".
        txtSpinoutOf.setText(Application.preferences.getspin() + " / " +
                Application.preferences.getspin_limit());

        Preferences.isREdeem = false;
        mainActivity.updatebalance();

        // A parent_code_verify value of 0 shows the verify tile, and any other value hides it,
        // which matches showVeryfyResponce.
        if (Application.preferences.getparent_code_verify() == 0) {
            layoutVerifyEarn.setVisibility(View.VISIBLE);
        } else {
            layoutVerifyEarn.setVisibility(View.GONE);
        }
        // The card layout and the install image are never visible together. The card shows when
        // card_2 is 0 or installs are used up, and the install image shows when card_2 is non-zero
        // and install_limit still exceeds app_install_verify.
        if (Application.preferences.getcard_2() == 0) {
            layoutCard2.setVisibility(View.VISIBLE);
            imgInsall.setVisibility(View.GONE);
        } else {
            if (Application.preferences.getinstall_limit() > Application.preferences.getapp_install_verify()) {
                imgInsall.setVisibility(View.VISIBLE);
                layoutCard2.setVisibility(View.GONE);
            } else {
                layoutCard2.setVisibility(View.VISIBLE);
                imgInsall.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ends with the fragment. The timer flag stays set, so the next install tap
        // starts it again for the time that is left.
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    /**
     * Parses the stored start time in the MM/dd/yyyy HH:mm:ss pattern and counts down whatever
     * remains of 30 minutes. A ParseException or any other exception is caught and printed, so no
     * timer starts.
     */
    private void forTomer() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date ftime = sdf.parse(Application.preferences.getlucky_draw_hour());
            Date ctime = new Date();
            // A start time after the current time starts no countdown. The calling tap still shows
            // its wait toast.
            if (!ftime.after(ctime)) {
                long diff = ctime.getTime() - ftime.getTime();
                // The difference is split into days, hours, minutes and seconds, and cTime counts
                // them all in seconds, at most 1800. For example, 10 min elapsed gives cTime =
                // 600 s, and the timer is set to 1,200,000 ms.
                long days = diff / (24 * 60 * 60 * 1000);
                diff -= days * (24 * 60 * 60 * 1000);
                long hours = diff / (60 * 60 * 1000);
                diff -= hours * (60 * 60 * 1000);
                long minutes = diff / (60 * 1000);
                diff -= minutes * (60 * 1000);
                long seconds = diff / 1000;
                // Remaining part of the 30 minute wait
                int time = 1800 * 1000;
                int cTime = (int) Math.min((days * 24 * 60 * 60) + (hours * 60 * 60) + (minutes * 60) + (seconds), 1800);
                // If 30 minutes or more have passed, time is zero and the CountDownTimer finishes
                // at once. For example, 40 min or 1 day 10 min elapsed gives 0 ms.
                time = time - cTime * 1000;
                // The int argument is in milliseconds and ranges from 0 to 1,800,000.
                startTimer(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void startTimer(int setTime) {
        // A countdown still running from an earlier tap is replaced, so only one opens the
        // install screen.
        if (cTimer != null) {
            cTimer.cancel();
        }
        // The countdown ticks every 1000 ms, and the screen change happens only in onFinish.
        cTimer = new CountDownTimer(setTime, 1000) {
            public void onTick(long millisUntilFinished) {

                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

            }

            // Applies the same Wi-Fi rule as onclickInstall. The timer flag is cleared only when
            // the install screen actually opens, so after the mobile-data dialog the next install
            // tap starts the wait again.
            public void onFinish() {
                if (cTimer != null) {
                    cTimer.cancel();
                }
                if (Application.preferences.getis_wifi_available().equalsIgnoreCase("0")){
                    Intent i = new Intent(getActivity(), TodayInstallActivity.class);
                    startActivity(i);
                    Application.preferences.settimer(false);
                }else {

                    if (wifi.isWifiEnabled()) {  //wifi is enabled
                        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);
                        TextView txtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
                        txtMessage.setText("Please turn on mobile data to access application");
                        dialog.show();
                        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        Intent i = new Intent(getActivity(), TodayInstallActivity.class);
                        startActivity(i);
                        Application.preferences.settimer(false);
                    }
                }
            }
        };
        cTimer.start();
    }


    /**
     * nextInt(5) returns 0 to 4 and selects one of five stored ad unit ids, each with a one in
     * five chance. For example, 4 falls through to the else and uses banner5.
     */
    private void addBanner(View view) {
        Random r = new Random();
        int start = 0;
        int end = 5;
        int random = r.nextInt(end - start) + start;
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        // The container is cast to LinearLayout before the banner is added, so layoutViewAdd must
        // be a LinearLayout in home_fragment.
        View viewAds = view.findViewById(R.id.layoutViewAdd);
        if (random == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (random == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (random == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (random == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        ((LinearLayout) viewAds).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
