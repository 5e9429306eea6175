/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a full-screen ad is a plain
 * dialog with the word "Ad". A tap on it reports onAdLeftApplication, as leaving the app through a
 * real ad would, and closing it reports onAdClosed.
 */
package com.google.android.gms.ads.doubleclick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    private final Context context;
    private AdListener adListener = new AdListener() {
    };
    private String adUnitId;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(PublisherAdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public void show() {
        loaded = false;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdLeftApplication();
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
    }
}
