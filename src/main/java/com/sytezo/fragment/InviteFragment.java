/*
 * Shows the user's invitation code and description, lets the user copy the code or share a link
 * that carries it, and adds one randomly chosen banner ad. onCreateView inflates the layout, binds
 * the annotated views through ButterKnife, fills both text views from Application.preferences and
 * then adds the banner. The click handlers are wired by the generated binding class. The views are
 * valid only until onDestroyView unbinds them.
 */
package com.sytezo.fragment;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytezo.Application;
import com.sytezo.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class InviteFragment extends Fragment {

    private static final String TAG = "InviteFragment";
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so these are non-null only while the view exists.
     */
    @BindView(R.id.txtInviteCode)
    TextView txtInviteCode;
    @BindView(R.id.txtCopyCode)
    TextView txtCopyCode;
    @BindView(R.id.txtInviteFriend)
    TextView txtInviteFriend;
    @BindView(R.id.txtInviteDesc)
    TextView txtInviteDesc;

    /**
     * Kept from bind so onDestroyView can release the view references; unbinding the same instance
     * twice throws IllegalStateException.
     */
    Unbinder unbinder;
    ProgressDialog pd;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        txtInviteCode.setText(Application.preferences.getuserInvitationCode());
        txtInviteDesc.setText(Application.preferences.getinvite_description());
        addBanner(view);

        return view;
    }

    /**
     * The ad view is built in code and appended to the layoutViewAdd container, so invite_fragment
     * must contain that id as a LinearLayout or the cast or the addView call fails.
     */
    private void addBanner(View view) {
        Random random = new Random();
        int max = 4;
        int min = 0;
        // picks one of the five configured banner ad units at random
        int add_id = random.nextInt(max - min + 1) + min;
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        LinearLayout containerAdd1 = (LinearLayout) view.findViewById(R.id.layoutViewAdd);
        // 0 selects banner1, 1 banner2, 2 banner3 and 3 banner4; any other value, here only 4,
        // falls through to banner5.
        if (add_id != 0) {
            if (add_id != 1) {
                if (add_id != 2) {
                    if (add_id != 3) {
                        adView.setAdUnitId(Application.preferences.getad_mob_banner5());
                    } else {
                        adView.setAdUnitId(Application.preferences.getad_mob_banner4());
                    }
                } else {
                    adView.setAdUnitId(Application.preferences.getad_mob_banner3());
                }
            } else {
                adView.setAdUnitId(Application.preferences.getad_mob_banner2());
            }
        } else {
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        containerAdd1.addView(adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
    }


    @OnClick(R.id.txtInviteFriend)
    public void onclickShare() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The code is appended after "&referrer=", so the stored link must already hold a query
        // string; a code "ABC1" gives the link followed by "&referrer=ABC1".
        share.putExtra(Intent.EXTRA_TEXT, Application.preferences.getapp_update_link() + "&referrer=" + Application.preferences.getuserInvitationCode());
        startActivity(Intent.createChooser(share, "Share"));
    }


    @OnClick(R.id.txtCopyCode)
    public void onclickcopy() {
        // Uses getActivity(), so this works only while the fragment is attached.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", Application.preferences.getuserInvitationCode());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), "Code Copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; after this point the TextView fields are
        // null.
        unbinder.unbind();
    }


}
