/*
 * Launches the manifest's launcher activity four times under changing stored state and checks
 * which screen it opens each time. With nothing stored, or with key_loginFirstTime set to yes, it
 * opens RefferalActivity. With that key set to no, it opens Login. Once a user id is stored as
 * well, it opens MainDrawer.
 */
package com.altarex.app.commonUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.altarex.app.activities.RefferalActivity;
import com.altarex.app.loginSection.Login;
import com.altarex.app.mainDrawer.MainDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Test
    public void splashOpensTheScreenForTheStoredState() throws Exception {
        assertEquals(RefferalActivity.class.getName(), launch());

        // Preferences persist between launches within the test, so each step adds to the state
        // left by the one before.
        AppController.getRefferCode().edit().putString(Keys.key_loginFirstTime, "yes").commit();
        assertEquals(RefferalActivity.class.getName(), launch());

        AppController.getRefferCode().edit().putString(Keys.key_loginFirstTime, "no").commit();
        assertEquals(Login.class.getName(), launch());

        AppController.getGlobalPref().edit().putString(Keys.key_id, "7").commit();
        // key_loginFirstTime is still no here, so the added id is what moves the route from Login
        // to MainDrawer.
        assertEquals(MainDrawer.class.getName(), launch());
    }

    /** Starts the launcher activity as Android does and returns the screen it opens. */
    private String launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Finds the activity from the manifest's launcher entry rather than naming a splash class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Waits up to about ten seconds, since the splash may finish after a delay or from another
        // thread.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        // Takes the next activity the application recorded as started, removing it, so each launch
        // reads only its own result.
        Intent opened = shadowOf(app).getNextStartedActivity();
        System.out.println("Splash opened " + opened.getComponent().getClassName());
        return opened.getComponent().getClassName();
    }
}
