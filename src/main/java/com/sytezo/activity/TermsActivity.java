/*
 * Shows the terms text stored in preferences as HTML in a WebView under a fixed title, with a back
 * button that closes the screen.
 */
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

public class TermsActivity extends Activity {
  @BindView(R.id.imgBackList)
  ImageView imgBackList;
  @BindView(R.id.txtAppbarList)
  TextView txtAppbarList;
  @BindView(R.id.txtInformtation)
  WebView txtInformtation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.terms_activity);
    ButterKnife.bind(this);
    txtAppbarList.setText("Terms & Conditions");
    String content = Application.preferences.getTerms();

    // The string is rendered as UTF-8 HTML with no base URL, so relative links in it have nothing
    // to resolve against.
    txtInformtation.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
  }

  @OnClick(R.id.imgBackList)
  public void onclickBack() {
    finish();
  }
}
