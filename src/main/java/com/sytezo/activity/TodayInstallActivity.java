/*
 * Runs an install-and-earn screen that serves either a banner or an interstitial ad, chosen by two
 * stored flags. When the user leaves the app through either ad, it records the click, stamps the
 * time in preferences, closes the screen and starts a five-second poll of the installed-app count.
 * The count read in onCreate is the baseline. isPackageExisted compares each poll against it,
 * reports a new install once through homeImpl, raises the static isAppInstalled flag and cancels
 * the shared static timer. Most HomeView callbacks are empty; only the install response is shown,
 * as a toast.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.fragment.home.HomeImpl;
import com.sytezo.fragment.home.HomeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class TodayInstallActivity extends Activity implements HomeView {

  @BindView(R.id.btnAppInstall)
  Button btnAppInstall;
  @BindView(R.id.txtInformtation)
  TextView txtInformtation;
  @BindView(R.id.imgBackList)
  ImageView imgBackList;
  @BindView(R.id.txtAppbarList)
  TextView txtAppbarList;
  HomeImpl homeImpl;
  /**
   * Set to true by isPackageExisted when the installed-app count grows; nothing here sets it back
   * to false.
   */
  public static boolean isAppInstalled;
  /**
   * Baseline number of installed applications. Each detected install raises it to the new count,
   * so the same install is not reported twice.
   */
  int packegeTotal;
  private static final String TAG = "TodayInstallActivity";
  PackageManager pm;
  PublisherInterstitialAd mInterstitialAd1;
  /**
   * Static, so the polling timer outlives this instance, which is finished just before the timer
   * starts; isPackageExisted cancels whichever timer is stored here, and a new poll cancels the
   * one before it.
   */
  public static Timer timer;
  /**
   * Stays 0 until the user leaves through an ad. Once it is 1, closing the interstitial no longer
   * opens NoTaskAvailableActivity.
   */
  int fullScreen = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.today_after_activity);
    ButterKnife.bind(this);
    pm = getPackageManager();
    // get a list of installed apps.
    List<ApplicationInfo> packages = pm.getInstalledApplications(0);

    homeImpl = new HomeImpl(this, this);
    // For example, with 120 packages here, a later poll that sees 121 is treated as an install.
    packegeTotal = packages.size();

    txtAppbarList.setText("Install & Earn");
    txtInformtation.setText(Application.preferences.getapp2_install_description());

    // Install click 1 with verify 0 hides the button and shows a banner. Every other combination
    // keeps the button and preloads the interstitial, so the last two branches behave the same.
    if (Application.preferences.getinstall_click() == 1 && Application.preferences.getapp_install_verify() == 0) {
      btnAppInstall.setVisibility(View.GONE);
      setadv();
    } else if (Application.preferences.getinstall_click() == 1 && Application.preferences.getapp_install_verify() == 1) {
      btnAppInstall.setVisibility(View.VISIBLE);
      loadFullscrennAdd1();
    } else {
      btnAppInstall.setVisibility(View.VISIBLE);
      loadFullscrennAdd1();

    }

  }

  @OnClick(R.id.btnAppInstall)
  public void onclickInstall() {

    // If the interstitial has not finished loading, the click does nothing.
    if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
      mInterstitialAd1.show();
    }


  }

  @OnClick(R.id.imgBackList)
  public void onclickBack() {
    finish();
  }

  private void setadv() {

    int min = 0;
    int max = 5;

    Random r = new Random();
    // nextInt(5) yields 0 to 4, so each of the five banner unit ids is equally likely; 4 falls to
    // the else branch.
    int i1 = r.nextInt(max - min) + min;

    AdView mAdView = new AdView(TodayInstallActivity.this);
    mAdView.setAdSize(AdSize.BANNER);

    // The layoutViewAdd view must be a LinearLayout, or the cast below throws.
    View mLayout2 = findViewById(R.id.layoutViewAdd);

    if (i1 == 0) {
      mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
    } else if (i1 == 1) {
      mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
    } else if (i1 == 2) {
      mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
    } else if (i1 == 3) {
      mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
    } else {
      mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
    }

    ((LinearLayout) mLayout2).addView(mAdView);

    AdRequest mAdRequest = new AdRequest.Builder().build();
    mAdView.loadAd(mAdRequest);
    mAdView.setAdListener(new AdListener() {

      @Override
      public void onAdLoaded() {
      }

      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdLeftApplication() {
        homeImpl.installclick();
        // The screen is finished first, yet the timer below keeps running, because it lives in the
        // static field.
        finish();
        fullScreen = 1;
        afterCheckIn();

        forTomer();

        if (timer != null) {
          timer.cancel();
        }
        timer = new Timer();
        // The Handler is created on the main thread, so the timer thread only posts, and each
        // package check runs on the main thread. The first check runs at once, then every 5000 ms.
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
          @Override
          public void run() {
            handler.post(new Runnable() {
              public void run() {
                try {
                  // The boolean result is ignored; the poll depends on the count-growth side
                  // effect. Exceptions are swallowed so one failed check does not stop later
                  // ticks.
                  isPackageExisted("com.example.android");
                } catch (Exception e) {
                }
              }
            });
          }
        };
        timer.schedule(doAsynchronousTask, 0, 5000);
      }

      @Override
      public void onAdFailedToLoad(int i) {
      }

      @Override
      public void onAdOpened() {
      }
    });
  }

  private void loadFullscrennAdd1() {
    Random random = new Random();
    int i1 = random.nextInt(5);
    mInterstitialAd1 = new PublisherInterstitialAd(this);
    if (i1 == 0) {
      mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
    } else if (i1 == 1) {
      mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
    } else if (i1 == 2) {
      mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
    } else if (i1 == 3) {
      mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
    } else {
      mInterstitialAd1.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
    }

    mInterstitialAd1.setAdListener(new AdListener() {

      public void onAdLoaded() {

      }

      @Override
      public void onAdClosed() {
        // The interstitial closes without a prior exit through the ad, so the flag is set before
        // moving on and the no-task screen opens at most once.
        if (fullScreen == 0) {
          fullScreen = 1;
          Intent intent = new Intent(TodayInstallActivity.this, NoTaskAvailableActivity.class);
          startActivity(intent);
        }
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {

      }

      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();

        homeImpl.installclick();
        fullScreen = 1;
        afterCheckIn();

        forTomer();

        finish();
        if (timer != null) {
          timer.cancel();
        }
        timer = new Timer();
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
          @Override
          public void run() {
            handler.post(new Runnable() {
              public void run() {
                try {
                  isPackageExisted("com.example.android");


                } catch (Exception e) {
                }
              }
            });
          }
        };
        timer.schedule(doAsynchronousTask, 0, 5000);
      }


    });


    // Requests an ad only when none is loaded yet; the listener is already attached, so load
    // callbacks reach it.
    if (!mInterstitialAd1.isLoaded()) {
      PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
      mInterstitialAd1.loadAd(adRequest);
    }
  }

  public boolean isPackageExisted(String targetPackage) {

    List<ApplicationInfo> packages;
    PackageManager pm;

    pm = getPackageManager();
    packages = pm.getInstalledApplications(0);
    // Only a rise in the total counts as an install. Baseline 120 and a count of 121 give the
    // toast, a report with "7", a baseline of 121 and a cancelled timer.
    if (packages.size() > packegeTotal) {
      packegeTotal = packages.size();
      Toast.makeText(TodayInstallActivity.this, "Application Install successfully", Toast.LENGTH_SHORT).show();
      homeImpl.appInstallWebService("7");
      isAppInstalled = true;
      if (timer != null) {
        timer.cancel();
      }
    }

    // Exact package-name match; this is the method's only return value and does not affect the
    // install detection above.
    for (ApplicationInfo packageInfo : packages) {
      if (packageInfo.packageName.equals(targetPackage)) {
        return true;
      }
    }


    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void showProgressbar() {

  }

  @Override
  public void hideProgressbar() {

  }

  @Override
  public void showInstalLResponce(String message) {
    Toast.makeText(TodayInstallActivity.this, message, Toast.LENGTH_LONG).show();
  }

  private void afterCheckIn() {
    // The stamp uses the pattern "MM/dd/yyyy HH:mm:ss" in the default time zone; forTomer parses
    // the same pattern.
    Application.preferences.settimer(true);
    Calendar date = Calendar.getInstance();
    System.out.println("Current time => " + date.getTime());
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    String formattedDate = sdf.format(date.getTime());
    Application.preferences.setlucky_draw_hour(formattedDate);
  }


  private void forTomer() {

    try {
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      // A stamp later than now returns early. A missing or malformed stamp throws and lands in the
      // catch below.
      Date netDate = sdf.parse(Application.preferences.getlucky_draw_hour());
      Date currentDate = new Date();
      if (netDate.after(currentDate)) {
        return;
      }

      long diff = currentDate.getTime() - netDate.getTime();
      // Each step keeps the remainder below the next larger unit. For example, 90,061,000 ms (1
      // day, 1 hour, 1 minute, 1 second) leaves 3,661,000 after whole days, 61,000 after whole
      // hours, 1,000 after whole minutes, so sec is 1.
      long daysdiff = diff - (diff / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);
      long hoursdiff = daysdiff - (daysdiff / (1000 * 60 * 60)) * (1000 * 60 * 60);
      long mindiff = hoursdiff - (hoursdiff / (1000 * 60)) * (1000 * 60);
      long sec = (mindiff / 1000);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showDailyCheckInResponce() {

  }

  @Override
  public void showVeryfyResponce() {

  }
}
