/*
 * Application subclass that starts crash reporting, keeps the application Context in a static
 * field, and hands out named SharedPreferences files to the rest of the app. Every static getter
 * reads that field, so onCreate must have run before any of them is called; the other classes here
 * use getGlobalPref, getRefferCode and getTokenPref. At startup it also logs a Base64 SHA digest
 * of each signing certificate of the package.
 */
package com.altarex.app.commonUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppController extends Application {
    /**
     * Set once in onCreate and read by every static getter below, so a call made before the
     * Application is created would dereference null.
     */
    static Context ctx;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        ctx = getApplicationContext();

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.altarex.app",

                    PackageManager.GET_SIGNATURES);

            // One digest is logged for each signature in the package info. Lookup and algorithm
            // errors are caught, so they do not stop startup.
            for (Signature signature : info.signatures) {

                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());

                Log.d("KeyHashhhhh:", Base64.encodeToString(md.digest(), Base64.DEFAULT));

            }
        } catch (PackageManager.NameNotFoundException e) {


        } catch (NoSuchAlgorithmException e) {


        }

    }


    public static SharedPreferences getGlobalPref() {
        return ctx.getSharedPreferences("altarex", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getNonRemovablePref() {
        return ctx.getSharedPreferences("forcash22", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getTokenPref() {
        return ctx.getSharedPreferences("forcashtoken", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getRefferCode() {
        return ctx.getSharedPreferences("forcashcode", Context.MODE_PRIVATE);
    }


    public static Context getContext() {
        return ctx;
    }


}
