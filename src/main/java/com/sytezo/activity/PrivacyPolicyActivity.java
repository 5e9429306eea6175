package com.sytezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.Application;
import com.sytezo.R;

/**
 * Shows the privacy policy HTML stored in preferences inside a WebView.
 */
public class PrivacyPolicyActivity extends Activity {
    @BindView(R.id.txtAppbarList) TextView txtAppbarList;
    @BindView(R.id.imgBackList) ImageView imgBackList;
    @BindView(R.id.txtInformtation) WebView txtInformtation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_activity);
        ButterKnife.bind(this);
       txtAppbarList.setText("privacy Policy");
        String myHtmlString =Application.preferences.getPrivacy_Policy();
        // loadDataWithBaseURL takes the HTML as-is, so a '#' or '%' in it is not read as URL
        // escaping; the text is decoded as UTF-8.
        txtInformtation.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }
}
