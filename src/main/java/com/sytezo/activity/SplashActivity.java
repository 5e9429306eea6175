/*
 * Entry screen that checks READ_PHONE_STATE, then stores the device id, runs the emulator check
 * and starts the initial server call through SplashImpl. SplashImpl reports back through the
 * SplashView methods: progress show and hide, success or a generic error. On success, the version
 * value written in onCreate is compared with the server's required version, and the maintenance
 * flag decides between MainActivity, a maintenance message or an update link.
 */
package com.sytezo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytezo.Application;
import com.sytezo.MainActivity;
import com.sytezo.R;
import com.sytezo.activity.splash.SplashImpl;
import com.sytezo.activity.splash.SplashView;

public class SplashActivity extends Activity implements SplashView {
    private static final String TAG = "SplashActivity";
    SplashImpl splashImpl;
    TelephonyManager telephonyManager;
    ProgressDialog pd;
    String detail = "";
    boolean isDevicetype = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        // Written on every launch; showLoginMethod parses it and compares it with app_update, so
        // it must stay a numeric string.
        Application.preferences.setIsAppUpdate("6");
        splashImpl = new SplashImpl(this, this);
        chekPermission();
    }

    private void chekPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                callWebService();
            } else {
                // Request code 2 is matched in onRequestPermissionsResult; below API 23 the
                // permission is granted at install, so the call goes straight through.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        2);
            }
        } else {

            callWebService();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // An empty or denied result finishes the activity, so the app cannot go on without the
            // phone-state permission.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    callWebService();

                } else {
                    finish();
                }
                return;
            }
        }
    }

    private void callWebService() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Reached only once the permission is known to be granted, since getDeviceId needs
        // READ_PHONE_STATE.
        String deviceId = telephonyManager.getDeviceId();
        Application.preferences.setDeviceId(deviceId);
         // isvm must run before the call because it also fills detail, which is sent along with
         // the emulator flag.
         isDevicetype = isvm();
        splashImpl.callInitialWebService(isDevicetype,detail);

    }

    @Override
    public void showProgressbar() {
        pd = new ProgressDialog(SplashActivity.this);
        pd.setMessage(this.getString(R.string.please_wait)); // Setting Message
        pd.setIndeterminate(false);
        pd.setCancelable(false); // Progress dialog undismissable
        pd.setCanceledOnTouchOutside(false);
        pd.show(); // Display Progress Dialog
    }

    @Override
    public void hideProgressbar() {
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

    @Override
    public void showLoginSuccess() {
        showLoginMethod();
    }

    private void showLoginMethod() {
        // Both values are parsed as integers, so a non-numeric stored value throws
        // NumberFormatException. With the local 6 and a server app_update of 7 the check fails and
        // the update dialog opens; a server value of 6 or lower passes.
        if (Integer.valueOf(Application.preferences.getIsAppUpdate()) >= Integer.valueOf(Application.preferences.getapp_update())) {
            // A maintenance value of 0 blocks entry with the maintenance message; any other value
            // opens MainActivity and closes the splash.
            if (Application.preferences.getapp_maintainance().equalsIgnoreCase("0")) {
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_dialog);
                TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
                taxtMessage.setText(Application.preferences.getmaintanance_msg());
                dialog.show();
                // Not cancelable, so OK, which closes the splash, is the only way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        dialog.dismiss();
                    }
                });

            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        } else {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
            taxtMessage.setText(Application.preferences.getupdate_msg());
            dialog.show();
            dialog.setCancelable(false);
            TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Application.preferences.getapp_update_link()));
                    // The update link opens in a new task, then the splash finishes.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void showSomethingwetWrong() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = (TextView) dialog.findViewById(R.id.taxtMessage);
        taxtMessage.setText("Something went wrong pleasetry again later");
        dialog.show();
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismisses and finishes the splash, leaving the user to relaunch.
                finish();
            }
        });
    }



    @Override
    public void signoutGoogle(String msg) {

    }

    // Collects build properties into detail and reports whether they look like an emulator
    public boolean isvm() {
        // detail lists product, fingerprint, manufacturer, model, brand and device, one per line.
        String buildDetails = "";
        buildDetails += "Build.PRODUCT " + Build.PRODUCT + "\n";
        buildDetails += "Build.FINGERPRINT " + Build.FINGERPRINT + "\n";
        buildDetails += "Build.MANUFACTURER " + Build.MANUFACTURER + "\n";
        buildDetails += "Build.MODEL " + Build.MODEL + "\n";
        buildDetails += "Build.BRAND " + Build.BRAND + "\n";
        buildDetails += "Build.DEVICE " + Build.DEVICE + "\n";
        detail=buildDetails;
        Boolean goldfish = Build.FINGERPRINT.contains("generic");


        Boolean google_sdk = "google_sdk".equals(Build.PRODUCT);


        Boolean sdk = "sdk".equals(Build.PRODUCT);


        Boolean sdk_x86 = "sdk_x86".equals(Build.PRODUCT);

        Boolean sdk_google_phone_x86 = "sdk_google_phone_x86".equals(Build.PRODUCT);

        Boolean vbox86p = "vbox86p".equals(Build.PRODUCT);

        Boolean genymotion = Build.MANUFACTURER.contains("Genymotion");

        Boolean emulatorModel = Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86");

        Boolean genericDevice = Build.BRAND.contains("generic") && Build.DEVICE.contains("generic");

        // Any single match returns true. contains is case-sensitive, so a fingerprint holding
        // generic is enough on its own, while Generic is not.
        return genericDevice || google_sdk || sdk_google_phone_x86 || sdk || sdk_x86 || vbox86p
                || goldfish || genymotion || emulatorModel;
    }
}
