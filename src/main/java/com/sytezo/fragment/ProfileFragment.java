package com.sytezo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytezo.Application;
import com.sytezo.R;
import com.sytezo.activity.ProfileUpateActiity;
import com.sytezo.utils.UpdateValue;

/**
 * Stands where the gift cards would while the profile is incomplete. The profile is completed in
 * ProfileUpateActiity; once it is saved, the activity is told to show the gift cards.
 */
public class ProfileFragment extends Fragment {
    private static final int PROFILE_REQUEST_CODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        view.findViewById(R.id.txtProfileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), ProfileUpateActiity.class), PROFILE_REQUEST_CODE);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROFILE_REQUEST_CODE && !Application.preferences.getprofile_update().equalsIgnoreCase("0")) {
            ((UpdateValue) getActivity()).updateProfile();
        }
    }
}
