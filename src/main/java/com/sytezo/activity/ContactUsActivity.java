package com.sytezo.activity;

import android.os.Bundle;

import com.sytezo.Application;

/**
 * TermsActivity's screen, titled "Contact Us" and showing the Contact_us HTML instead.
 */
public class ContactUsActivity extends TermsActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    txtAppbarList.setText("Contact Us");
    txtInformtation.loadDataWithBaseURL(null, Application.preferences.getContact_us(), "text/html", "UTF-8", null);
  }
}
