/*
 * Keeps a static handle to the running application and builds the shared Preferences object once
 * at startup, so other classes can read it through the static field.
 */
package com.sytezo;

import com.sytezo.utils.Preferences;

public class Application extends android.app.Application {
    private static final String TAG = Application.class.getSimpleName();
    private static Application appInstance;
    public static Preferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        preferences=new Preferences(getApplicationContext());

    }

    public static synchronized Application getInstance() {
        return appInstance;
    }
}
