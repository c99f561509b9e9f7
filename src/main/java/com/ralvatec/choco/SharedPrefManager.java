package com.ralvatec.choco;

import android.content.Context;
import android.content.SharedPreferences;

// The signed-in user, as the sign-in screen (not part of this code) stores it.
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "chocosharedpref";
    private static final String KEY_USERNAME = "keyusername";

    private static SharedPrefManager mInstance;
    private final SharedPreferences sharedPreferences;

    private SharedPrefManager(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getString(KEY_USERNAME, null) != null;
    }

    public User getUser() {
        return new User(sharedPreferences.getString(KEY_USERNAME, null));
    }
}
