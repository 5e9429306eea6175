/*
 * Shows a description from preferences and two image buttons that open the YouTube and Telegram
 * links, also read from preferences, in whatever app handles them. The back icon just finishes the
 * screen.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.Application;
import com.sytezo.R;

public class SocialTaskActivity extends Activity {

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.btnYoutube)
    ImageView btnYoutube;
    @BindView(R.id.btnTelegram)
    ImageView btnTelegram;
    @BindView(R.id.txtDescription)
    TextView txtDescription;

    private static final String TAG = "SocialTaskActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_task_activity);
        ButterKnife.bind(this);
        txtAppbarList.setText("Social Touch");
        // The description comes from stored preferences, so it can change without a layout change.
        txtDescription.setText(Application.preferences.getsocial_description());
    }

    @OnClick(R.id.btnTelegram)
    public void onclickTelegram(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The link is read at click time, so a value stored after the screen opened is still used.
        intent.setData(Uri.parse(Application.preferences.gettelegramlink()));
        // NEW_TASK starts the viewer in its own task, CLEAR_TOP closes activities above it if that
        // task already holds it, and NO_ANIMATION suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @OnClick(R.id.btnYoutube)
    public void onclickYoutube(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same launch as onclickTelegram, differing only in which preference supplies the link.
        intent.setData(Uri.parse(Application.preferences.getyoutubelink()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
    @OnClick(R.id.imgBackList)
    public void onclikBack(){
        finish();
    }
}
