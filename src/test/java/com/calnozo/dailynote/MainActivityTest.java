/*
 * Robolectric tests that drive MainActivity through its launch intent, drawer, options menu and
 * back key. They check which fragment the nav host shows, which drawer item is checked, which
 * activity is started and what the tables hold. Rows are seeded through the db field before
 * start(). Every gesture is followed by idling the main looper, so posted fragment and drawer work
 * has run before the asserts.
 */
package com.calnozo.dailynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.note.database.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rows written through this helper appear in the activity's note list, as the first test
     * relies on, so it both seeds and inspects the tables.
     */
    private final NoteDatabase db = new NoteDatabase(RuntimeEnvironment.getApplication());

    /**
     * Resolving the intent from the package manager also proves MainActivity is the app's launcher
     * entry. setup() runs the activity through create, start, resume and visible before the looper
     * is idled.
     */
    private MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calnozo.dailynote");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The index counts children of the navigation view; the tests use 0 for home, 1 for reminders,
     * 2 feedback, 3 rate, 4 set password and 5 forget password.
     */
    private static void tapDrawerItem(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whatever fragment sits in the nav host container, so a test can tell the current
     * screen by its class.
     */
    private static Object shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void startListsTheSavedNotesInTheDrawerLayout() {
        db.insertSavedNote("Buy milk", "Jan 02 2026", "Shopping", 0, "false", null, null);
        MainActivity activity = start();

        // At start the drawer layout is on screen but the navigation drawer is closed.
        assertTrue(activity.findViewById(R.id.drawer_layout).isShown());
        assertFalse(activity.findViewById(R.id.nav_view).isShown());
        ViewGroup row = Screens.firstRow(activity, R.id.notes_list);
        assertEquals("Shopping", ((TextView) row.findViewById(R.id.edtitle)).getText().toString());
        assertEquals("Buy milk", ((TextView) row.findViewById(R.id.textinput)).getText().toString());
        // Home is the checked drawer item right after launch.
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());
        // The push ids come from the manifest; the project number loses its first four characters.
        assertEquals("local-notes-app", com.onesignal.OneSignal.appId);
        assertEquals("000000000000", com.onesignal.OneSignal.googleProjectNumber);
    }

    @Test
    public void eachDrawerItemReachesItsScreenAndChecksIt() {
        MainActivity activity = start();
        // Opening the drawer first lets the assert below show that picking an item closes it
        // again.
        activity.drawer.openDrawer(android.view.Gravity.START);

        // Item 1 swaps in RemindersFragment and moves the check mark to nav_gallery.
        tapDrawerItem(activity, 1);
        assertTrue(shown(activity) instanceof RemindersFragment);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_gallery).isChecked());
        assertFalse(activity.findViewById(R.id.nav_view).isShown());

        tapDrawerItem(activity, 4);
        assertTrue(shown(activity) instanceof SetPasswordFragment);
        tapDrawerItem(activity, 5);
        assertTrue(shown(activity) instanceof ForgetPasswordFragment);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_forget).isChecked());
        tapDrawerItem(activity, 0);
        assertTrue(shown(activity) instanceof HomeFragment);

        // Feedback is a separate activity rather than a fragment, so it is checked through the
        // next started intent.
        tapDrawerItem(activity, 2);
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upOpensTheDrawerAtATopLevelScreen() {
        MainActivity activity = start();
        tapDrawerItem(activity, 1);

        // A true return means the activity handled the up button, and the drawer opens even from
        // the reminders screen.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.findViewById(R.id.nav_view).isShown());
    }

    @Test
    public void rateAppOpensTheStoreOrElseTheWebPage() {
        MainActivity activity = start();
        tapDrawerItem(activity, 3);
        // Without activity checking, Robolectric lets any intent start, so the store URI goes
        // through first.
        assertEquals(Uri.parse("market://details?id=com.calnozo.dailynote"),
                shadowOf(activity).getNextStartedActivity().getData());

        // No store app: only a browser answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // After checkActivities(true), an intent no activity resolves cannot start. This filter
        // for http views with the default category makes the web page the only intent that
        // resolves.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // The second tap is expected to start the http address, showing the activity falls back
        // once the store intent cannot start.
        tapDrawerItem(activity, 3);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.calnozo.dailynote"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backLeavesAPushedScreenThenAsksTwiceBeforeExit() {
        MainActivity activity = start();
        tapDrawerItem(activity, 1);

        // Back from a screen reached through the drawer returns to HomeFragment and moves the
        // check mark back to home.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_home).isChecked());

        // On home, the first back only shows the toast and keeps the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second back soon after the first finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsAsksAgain() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Advancing the looper clock by two seconds puts the next press outside the exit window,
        // so it only asks again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAllEmptiesEveryTableAndTheList() {
        db.insertSavedNote("a", "d", "One", 0, "true", null, null);
        db.insertFavourite("a", "d", "One", 0, null, null, null);
        MainActivity activity = start();
        // Lock and alarm rows are added after start, so the activity never loaded them. Their
        // removal shows deleteall clears the tables themselves.
        db.getWritableDatabase().execSQL("insert into lock(TITLE) values('L')");
        db.getWritableDatabase().execSQL("insert into alarm(TITLE) values('A')");

        // clickMenuItem returns true only when the activity reports the menu item as handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.deleteall));
        assertTrue(activity.items.isEmpty());
        assertNull(Screens.firstRow(activity, R.id.notes_list));
        for (String table : new String[]{"savetext", "fav", "lock", "alarm"}) {
            // The table name is the assertion message, so a failure says which table kept rows.
            assertEquals(table, 0, db.getReadableDatabase().rawQuery("select * from " + table, null).getCount());
        }
    }

    @Test
    public void favouritesMenuOpensTheFavouritesScreen() {
        MainActivity activity = start();
        // Opening favourites also finishes this activity.
        shadowOf(activity).clickMenuItem(R.id.favouritefile);
        assertEquals(Favourite_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedMenuNeedsAPassword() {
        MainActivity activity = start();
        // With no password row, locked notes show a toast and start nothing.
        shadowOf(activity).clickMenuItem(R.id.locked);
        assertEquals("Plz Set Password....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any password row is enough: one with only PASSWORD set opens Password_Activity.
        db.getWritableDatabase().execSQL("insert into password(PASSWORD) values('1234')");
        shadowOf(activity).clickMenuItem(R.id.locked);
        assertEquals(Password_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
