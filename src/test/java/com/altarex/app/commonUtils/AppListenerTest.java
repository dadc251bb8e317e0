/*
 * Robolectric tests of how AppListener reacts to package-added and package-removed broadcasts,
 * checked against the stored offers. setUp starts a local AppServer and points the app at it
 * through the altarex.base property. It also stores user id 7 with a name and email in the global
 * preferences and inserts three offers whose links end in their package name. Each test sends
 * broadcasts straight to AppListener and drains the main looper. It then checks the offer rows and
 * the points and history entries the server received.
 */
package com.altarex.app.commonUtils;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.altarex.app.SQLiteDatabase.DatabaseHandler;
import com.altarex.app.model.OfferInstalledModel;
import com.altarex.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseHandler db;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // The property is set before any broadcast, so every request made during the test goes to
        // this server's port.
        System.setProperty("altarex.base", server.url());
        // commit writes synchronously, so the user values are in place before the first broadcast.
        AppController.getGlobalPref().edit().putString(Keys.key_id, "7").putString(Keys.key_name, "Ann")
                .putString(Keys.key_email, "ann@example.com").commit();
        db = new DatabaseHandler(app);
        // Offer 1 is not installed and active, offer 2 is installed but inactive, and offer 3 is
        // installed and active.
        offer("1", "Chess", "com.chess", "50", "no", "yes");
        offer("2", "Cards", "com.cards", "20", "yes", "no");
        offer("3", "Maps", "com.maps", "10", "yes", "yes");
    }

    @After
    public void tearDown() {
        // Stopping the server leaves altarex.base set until the next setUp replaces it.
        server.stop();
    }

    @Test
    public void installOfAnOfferCreditsItsPriceAndAddsHistory() throws Exception {
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.chess");

        // The row is already updated once the looper idles, but the server calls finish later, so
        // the history is polled.
        assertEquals("yes", find("1").getInstalled());
        Map<String, String> entry = awaitHistory(1);
        // The price of offer 1, which is 50, is credited to the stored user id 7.
        assertEquals(Integer.valueOf(50), server.points.get("7"));
        assertEquals("Chess app install Bonus", entry.get("history_type"));
        assertEquals("7", entry.get("user_id"));
        assertEquals("Ann", entry.get("name"));
        assertEquals("50", entry.get("amount"));
    }

    @Test
    public void installOfAnInstalledOrUnknownAppCreditsNothing() throws Exception {
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.cards");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.unknown");

        // Installing the already-installed but inactive offer 2 turns it active without paying
        // anything.
        assertEquals("yes", find("2").getActive());
        // a rewarded install after them: its answers come after any call the two above made
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.chess");
        awaitHistory(1);
        // The extra wait lets any further points or history call land before the counts are
        // checked.
        Thread.sleep(300);
        assertEquals(1, server.history.size());
        assertEquals(Integer.valueOf(50), server.points.get("7"));
    }

    @Test
    public void removalMarksOnlyAnActiveOfferNotInstalled() {
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.maps");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.cards");

        // Offer 3 goes from yes to removed, offer 2 (inactive) stays yes, and offer 1 (never
        // installed) stays no.
        assertEquals("removed", find("3").getInstalled());
        assertEquals("yes", find("2").getInstalled());
        assertEquals("no", find("1").getInstalled());
    }

    @Test
    public void reinstallAfterRemovalPaysNoSecondReward() throws Exception {
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.chess");
        awaitHistory(1);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.chess");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.chess");
        // Nothing new should arrive, so a fixed pause is used instead of polling.
        Thread.sleep(300);

        // The reinstall sets the row to yes again, but history and points still show a single
        // payment of 50.
        assertEquals("yes", find("1").getInstalled());
        assertEquals(1, server.history.size());
        assertEquals(Integer.valueOf(50), server.points.get("7"));
    }

    private void offer(String id, String title, String appPackage, String price, String installed, String active) {
        ContentValues values = new ContentValues();
        values.put("offer_ownid", id);
        values.put("title", title);
        // The broadcast's package name appears only at the end of this link, so an offer can be
        // tied to a package only through the link.
        values.put("link", "https://play.google.com/store/apps/details?id=" + appPackage);
        values.put("price", price);
        values.put("installed", installed);
        values.put("active", active);
        // Rows are inserted directly because DatabaseHandler has no insert method.
        db.getDb().insert(DatabaseHandler.TABLE_OFFER_INSTALLED, null, values);
    }

    private OfferInstalledModel find(String id) {
        for (OfferInstalledModel offer : db.getOfferInstalledList()) {
            if (offer.getOffer_ownid().equals(id)) {
                return offer;
            }
        }
        // An absent id fails the test instead of returning null.
        throw new AssertionError("no offer " + id);
    }

    private void broadcast(String action, String appPackage) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + appPackage))
                .setComponent(new ComponentName(app, AppListener.class)));
        // Runs onReceive and anything it posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, String> awaitHistory(int entries) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, because the HTTP calls finish on
        // other threads.
        for (int i = 0; i < 100 && server.history.size() < entries; i++) {
            Thread.sleep(100);
        }
        assertEquals(entries, server.history.size());
        // Returns the newest expected entry; for example, 1 entry gives index 0.
        return server.history.get(entries - 1);
    }
}
