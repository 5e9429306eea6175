/*
 * Fixed screen that shows the no_task_activity layout under a "Surprise Offer" title; its back
 * arrow closes it.
 */
package com.sytezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytezo.R;

public class NoTaskAvailableActivity extends Activity {
    @BindView(R.id.txtAppbarList) TextView txtAppbarList;
    @BindView(R.id.imgBackList) ImageView imgBackList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_task_activity);
        ButterKnife.bind(this);
        // The title is set after binding because the field is null until then; the text is a
        // literal, not a string resource.
        txtAppbarList.setText("Surprise Offer");

    }

    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }
}
