/*
 * Launch screen that waits 2.5 seconds and then opens one of three screens based on stored
 * preferences. The referral screen opens whenever key_loginFirstTime in the referral-code
 * preferences is "yes" or unset. Otherwise the login screen opens when no user id is saved, and
 * the main drawer opens when one is.
 */
package com.altarex.app.commonUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.altarex.app.R;
import com.altarex.app.activities.RefferalActivity;
import com.altarex.app.loginSection.Login;
import com.altarex.app.mainDrawer.MainDrawer;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends AppCompatActivity {

    /**
     * These fields are set when the activity object is created, so AppController.onCreate must
     * already have set its context.
     */
    SharedPreferences sharedPreferences = AppController.getGlobalPref();
    SharedPreferences alreadyLoginCheck = AppController.getRefferCode();
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.SplashTheme);
        setContentView(R.layout.activity_main);



        // The task runs on the Timer's own thread. Cancelling the timer in onDestroy stops a
        // pending task from starting a screen after the activity is gone.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The empty-string and isEmpty checks test the same case. A missing key reads as
                // "", which sends the user to the referral screen.
                if (alreadyLoginCheck.getString(Keys.key_loginFirstTime, "").equalsIgnoreCase("yes") || alreadyLoginCheck.getString(Keys.key_loginFirstTime, "").equalsIgnoreCase("") || alreadyLoginCheck.getString(Keys.key_loginFirstTime, "").isEmpty()) {
                    Intent intent = new Intent(Splash.this, RefferalActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (sharedPreferences.getString(Keys.key_id, "").isEmpty() || sharedPreferences.getString(Keys.key_id, "").equalsIgnoreCase("")) {
                        Intent intent = new Intent(Splash.this, Login.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(Splash.this, MainDrawer.class);
                        startActivity(intent);
                        finish();
                    }
                }


                finish();

            }
        }, 2500);  // 2.5 seconds

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
