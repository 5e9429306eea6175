/*
 * Stand-in for Facebook Account Kit, a sign-in service that is not rebuilt here: a plain screen asking for
 * a 10-digit mobile number. A number returns RESULT_OK with the login result under
 * "account_kit_log_in_result" and makes it the current account ("+91" and the number); Back
 * returns a cancelled result.
 */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    public static final String LOGIN_RESULT = "account_kit_log_in_result";

    public enum ResponseType {
        TOKEN
    }

    EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneNumber = new EditText(this);
        phoneNumber.setHint("Mobile number");
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        layout.addView(phoneNumber);
        Button verify = new Button(this);
        verify.setText("Verify");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phoneNumber.getText().toString().trim();
                if (!number.matches("[0-9]{10}")) {
                    phoneNumber.setError("Enter a 10-digit mobile number");
                    return;
                }
                String accountId = "ak" + number;
                AccountKit.setCurrentAccount(new Account(accountId, new PhoneNumber("91", number)));
                finishWith(RESULT_OK, accountId);
            }
        });
        layout.addView(verify);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, null);
    }

    private void finishWith(int resultCode, String accountId) {
        setResult(resultCode, new Intent().putExtra(LOGIN_RESULT, new AccountKitLoginResult(accountId)));
        finish();
    }
}
