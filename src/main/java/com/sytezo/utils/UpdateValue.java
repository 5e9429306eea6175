package com.sytezo.utils;

/**
 * Lets fragments and screens ask MainActivity to redraw what lives in its toolbar and drawer.
 */
public interface UpdateValue {
    void updateInbox();

    void updatebalance();

    void updateProfile();

    void updateParameter();
}
