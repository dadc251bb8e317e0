/*
 * Wraps the app's preference files with typed setters and getters keyed by the constants below.
 * Most values go to the global preferences from AppController. The FCM token and the FIRST_TIME
 * flag go to the separate token preferences instead, so clearUserData leaves them in place. Every
 * write uses apply, which updates memory at once and saves to disk in the background. Getters
 * return "", 0 or false when a key is absent.
 */
package com.altarex.app.commonUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPref  {
    /**
     * Matches the file name that AppController.getGlobalPref opens.
     */
    private static final String SP_NAME = "altarex";
    /**
     * Evaluated when the class is first loaded, so AppController must have set its context before
     * any use of UserPref; the constructor reassigns the same file.
     */
    private static SharedPreferences globalPref = AppController.getGlobalPref();


    public static final String IS_FCM_UPDATED = "IS_FCM_UPDATED";
    public static final String PIC = "PIC";
    public static final String EMAIL = "EMAIL";
    public static final String NAME = "NAME";
    public static final int GOOGLE = 0, FACEBOOK = 1;
    public static final String LOGIN_WITH = "LOGIN_WITH", FCM_TOKEN = "FCM_TOKEN", REFER_CODE = "REFER_CODE";
    /**
     * The stored key is "version", not the constant's name.
     */
    public static final String APP_VERSION = "version";
    public static final String FIRST_TIME = "FIRST_TIME";
    public static final String LOGGED_IN="LOGGED_IN";
    public static final String AGREE_TERMS = "AGREE_TERMS";

    public static final String CREDIT = "CREDIT";
    public static final String TOKEN = "TOKEN";

    // Constructor
    public UserPref(Context context) {
        globalPref = AppController.getGlobalPref();
    }

    public void storeFcmToken(String k, String val) {
        // Writes to the token preferences, unlike storeUserData, so a value stored here is read
        // back only from that file.
        SharedPreferences.Editor spEditor = AppController.getTokenPref().edit();
        spEditor.putString(k, val);
        spEditor.apply();
    }

    public void storeUserData(String k, String val) {
        SharedPreferences.Editor spEditor = globalPref.edit();
        spEditor.putString(k, val);
        spEditor.apply();
    }

    public void storeUserData(String k, boolean val) {
        SharedPreferences.Editor spEditor = globalPref.edit();
        spEditor.putBoolean(k, val);
        spEditor.apply();
    }

    public void storeUserData(String k, int val) {
        SharedPreferences.Editor spEditor = globalPref.edit();
        spEditor.putInt(k, val);
        spEditor.apply();
    }

    //Get token of current logged in user
    public String getToken() {
        // TOKEN is stored in the global file by setToken, so it is lost when clearUserData runs.
        return globalPref.getString(TOKEN, "");
    }

    //Returns currentlly logged in user
    public String getLoggedInUser(String key) {
        return globalPref.getString(key, "");
    }
    public String getStringValue(String key) {
        return globalPref.getString(key, "");
    }
    public String getImage(String key) {
        return globalPref.getString(key, "");
    }
    public long getLong(String key) {
        return globalPref.getLong(key, 0);
    }
    public String getFirstDialog(String key) {
        return globalPref.getString(key, "");
    }
    public boolean getBoolean(String key) {
        return globalPref.getBoolean(key, false);
    }
    public int getIntValueUser(String key) {
        return globalPref.getInt(key, 0);
    }
    public long getLongValueUser(String key) {
        return globalPref.getLong(key, 0);
    }
    public void setToken(String deviceToken) {
        SharedPreferences.Editor spEditor = globalPref.edit();
        spEditor.putString(TOKEN, deviceToken);
        spEditor.apply();
    }
    public void setFirstTime(String firstTime) {
        SharedPreferences.Editor spEditor = AppController.getTokenPref().edit();
        spEditor.putString(FIRST_TIME, firstTime);
        spEditor.apply();
    }
    public void setUserLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor spEditor = globalPref.edit();
        spEditor.putBoolean(LOGGED_IN,loggedIn);
        spEditor.apply();
    }

    //To check if user is logged in or not
    public boolean getUserLoggedIn() {
        // Returns false when LOGGED_IN was never set.
        if (globalPref.getBoolean(LOGGED_IN, false)) {
            return true;
        }
        else{
            return false;

        }
    }
    public String getFirstLogin() {

        // Reads the token preferences, where setFirstTime writes; the global getters would not
        // find this key.
        return    AppController.getTokenPref().getString(FIRST_TIME, "");
    }

    //Clear all saved user data
    public void clearUserData() {
        // Removes every key in the global file, including TOKEN, LOGGED_IN and key_id. Because
        // key_id is cleared, Splash then opens the login screen for a user who has already passed
        // the referral step.
        SharedPreferences.Editor spEditor = globalPref.edit();
        spEditor.clear();
        spEditor.apply();
    }
}
