/*
 * Checks that the running application is the one AppController exposes and that UserPref stores,
 * reads and clears session values across two preference stores. User data goes to the global
 * preferences and reads back empty after clearUserData. The first-time flag and the FCM token go
 * to the token preferences, and the first-time flag keeps its value across the clear.
 */
package com.altarex.app.commonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndUserPrefFillsTheStoreSplashRoutesOn() {
        // Robolectric creates the manifest's application, so AppController's static context must
        // be that same instance.
        assertSame(RuntimeEnvironment.getApplication(), AppController.getContext());

        new UserPref(AppController.getContext()).storeUserData(Keys.key_id, "7");

        // The id written through UserPref can be read straight from the global preferences.
        assertEquals("7", AppController.getGlobalPref().getString(Keys.key_id, ""));
    }

    @Test
    public void userPrefKeepsTheSessionAndClearsIt() {
        UserPref userPref = new UserPref(AppController.getContext());
        userPref.storeUserData(UserPref.NAME, "Ann");
        // The boolean and int overloads are covered so that each typed getter reads back its own
        // type.
        userPref.storeUserData(UserPref.AGREE_TERMS, true);
        userPref.storeUserData(UserPref.CREDIT, 30);
        userPref.setToken("t1");
        userPref.setUserLoggedIn(true);
        userPref.setFirstTime("no");

        assertEquals("Ann", userPref.getStringValue(UserPref.NAME));
        assertTrue(userPref.getBoolean(UserPref.AGREE_TERMS));
        assertEquals(30, userPref.getIntValueUser(UserPref.CREDIT));
        assertEquals("t1", userPref.getToken());
        assertTrue(userPref.getUserLoggedIn());
        assertEquals("no", userPref.getFirstLogin());
        assertEquals("no", AppController.getTokenPref().getString(UserPref.FIRST_TIME, ""));

        userPref.clearUserData();

        // After clearing, strings read as empty and the logged-in flag as false, while the
        // first-time value stays no.
        assertEquals("", userPref.getStringValue(UserPref.NAME));
        assertEquals("", userPref.getToken());
        assertFalse(userPref.getUserLoggedIn());
        assertEquals("no", userPref.getFirstLogin());

        userPref.storeFcmToken(UserPref.FCM_TOKEN, "f1");

        assertEquals("f1", AppController.getTokenPref().getString(UserPref.FCM_TOKEN, ""));
        // storeFcmToken writes only to the token preferences, and storeUserData only to the global
        // ones.
        assertEquals("", AppController.getGlobalPref().getString(UserPref.FCM_TOKEN, ""));

        userPref.storeUserData(UserPref.NAME, "Bob");

        assertEquals("Bob", AppController.getGlobalPref().getString(UserPref.NAME, ""));
        assertEquals("", AppController.getTokenPref().getString(UserPref.NAME, ""));
    }
}
