/*
 * Shows the user's invitation code and invite description from stored preferences, with a randomly
 * chosen banner ad. The copy button puts the code on the clipboard, and the invite button opens a
 * share chooser whose text is built from the stored update link and the code. The back button
 * finishes the activity. Each handler reads Application.preferences when it runs, so it uses
 * current values rather than what onCreate displayed.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.Application;
import com.sytezo.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class InviteActivity extends Activity {

    @BindView(R.id.txtInviteCode)
    TextView txtInviteCode;
    @BindView(R.id.txtCopyCode)
    TextView txtCopyCode;
    @BindView(R.id.txtInviteDesc)
    TextView txtInviteDesc;
    @BindView(R.id.txtInviteFriend)
    TextView txtInviteFriend;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_activity);
        // Binding must come before the text fields below are set, or they would still be null.
        ButterKnife.bind(this);

        txtInviteCode.setText(Application.preferences.getuserInvitationCode());
        txtInviteDesc.setText(Application.preferences.getinvite_description());

        txtAppbarList.setText("Invite & Earn");


        addBanner();
    }

    @OnClick(R.id.imgBackList)
    public void onclickback() {
        finish();
    }

    private void addBanner() {
        int p = 0;
        // nextInt(5) yields 0 to 4. For example, 2 selects banner 3, and 4 reaches the else branch
        // and selects banner 5.
        int randomNum = new Random().nextInt((4 - p) + 1) + p;

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.layoutViewAdd);

        if (randomNum == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (randomNum == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (randomNum == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (randomNum == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @OnClick(R.id.txtInviteFriend)
    public void onclickShare() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the link with &referrer= and the code appended; for example, link L
        // and code ABC give L&referrer=ABC. For this to read as a query parameter, the stored link
        // must already contain a query string.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Application.preferences.getapp_update_link() + "&referrer=" + Application.preferences.getuserInvitationCode());

        // createChooser shows the app picker each time, even when the user has a default app for
        // sharing text.
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @OnClick(R.id.txtCopyCode)
    public void onclickcopy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the invitation code itself goes on the clipboard.
        ClipData clip = ClipData.newPlainText("label", Application.preferences.getuserInvitationCode());

        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Code Copied", Toast.LENGTH_SHORT).show();
    }
}
