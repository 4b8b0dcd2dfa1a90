/*
 * The app's main screen: onCreate starts the ads, crash reporting, analytics and push SDKs, loads
 * the saved notes into items, and wires the drawer to a NavController so each drawer tap both
 * navigates and runs onNavigationItemSelected. onSupportNavigateUp opens the drawer from top-level
 * destinations and otherwise navigates up itself, relaunching the task through a deep link when
 * only one destination is on the back stack. The options menu deletes all data, opens favourites,
 * or opens the PIN screen for locked notes. Back must be pressed twice within two seconds to exit.
 */
package com.calnozo.dailynote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.TaskStackBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import app.note.model.Note;
import app.note.database.NoteDatabase;
import com.onesignal.OneSignal;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * Static, so it holds the drawer of whichever MainActivity last ran onCreate;
     * onNavigationItemSelected closes the drawer through it.
     */
    public static DrawerLayout drawer;
    public static NavigationView navigationView;

    public AppBarConfiguration mAppBarConfiguration;

    public NoteDatabase dbHelper;

    /**
     * Filled by loadNotes from savetext and emptied by the deleteall menu item.
     */
    public ArrayList<Note> items = new ArrayList<>();

    /**
     * Set by the locked menu item from the password query; it stays null until that runs.
     */
    public String password;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the mobile ads SDK; the completion callback is empty, so nothing waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        Fabric.with(this, new Crashlytics());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        // Builds the OneSignal settings by hand: notifications show as system notifications while
        // the app is in focus, unless a builder already stored there asked to carry its display
        // option over.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.displayOptionCarryOver = false;
        builder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.g = true;
        if (OneSignal.initBuilder.displayOptionCarryOver) {
            builder.displayOption = OneSignal.initBuilder.displayOption;
        }
        OneSignal.initBuilder = builder;
        // The builder's context is taken out and cleared on the builder before it is passed to
        // init.
        Context applicationContext = OneSignal.initBuilder.context;
        OneSignal.initBuilder.context = null;
        try {
            // Reads the app's manifest meta-data; any failure from here to init, including a
            // missing meta-data bundle, is caught and only printed, so the activity still starts.
            Bundle bundle = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumberMetaData = bundle.getString("onesignal_google_project_number");
            String googleProjectNumber = null;
            // A value longer than four characters loses its first four, e.g. a 12-character value
            // keeps its last 8; a shorter or null value is passed on unchanged.
            if (projectNumberMetaData != null && projectNumberMetaData.length() > 4) {
                googleProjectNumber = projectNumberMetaData.substring(4);
            } else {
                googleProjectNumber = projectNumberMetaData;
            }
            String appId = bundle.getString("onesignal_app_id");
            OneSignal.init(applicationContext,googleProjectNumber,appId);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this::onNavigationItemSelected);
        // Runs before drawer and navigationView are assigned; loadNotes uses neither of them.
        loadNotes();

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById( R.id.nav_view );
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        int[] topLevelIds = {R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow,
            R.id.nav_tools, R.id.nav_changepassword, R.id.nav_forget};
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int id : topLevelIds) {
            topLevelDestinations.add(id);
        }
        // All six drawer destinations are top level, so onSupportNavigateUp opens the drawer from
        // any of them, or from a destination below one of them, instead of navigating up.
        mAppBarConfiguration = new AppBarConfiguration(topLevelDestinations, drawer, null);
        NavController navController = Navigation.findNavController(
            this, R.id.nav_host_fragment );
        // Each tap goes to its destination and then to onNavigationItemSelected (rate, drawer).
        NavigationUI.NavigateOnItemSelected destinationSelector = new NavigationUI.NavigateOnItemSelected(navController, navigationView);
        // The non-short-circuit | runs both handlers on every tap. Because
        // onNavigationItemSelected always returns true, every tap counts as handled.
        navigationView.setNavigationItemSelectedListener(item -> destinationSelector.onNavigationItemSelected(item) | onNavigationItemSelected(item));
        NavigationUI.CheckItemOnDestinationChanged destinationListener = new NavigationUI.CheckItemOnDestinationChanged(new WeakReference<>(navigationView), navController);
        // If a destination is already showing, the drawer's checked item is synced to it now,
        // because the listener added next only hears later changes.
        if (!navController.backStack.isEmpty()) {
            NavBackStackEntry lastEntry = navController.backStack.peekLast();
            destinationListener.onDestinationChanged(navController, lastEntry.getDestination(), lastEntry.getArguments());
        }
        // Added straight to the controller's listener list, so each later destination change keeps
        // the drawer's checked item in step.
        navController.onDestinationChangedListeners.add(destinationListener);
    }

    /**
     * Opens the database, loads every savetext row into items (the list the home destination
     * shows) and shows the action bar's home button, whose press reaches onSupportNavigateUp().
     */
    public void loadNotes() {
        // Each call makes a new NoteDatabase in dbHelper, which the options menu handlers use
        // later.
        dbHelper = new NoteDatabase(this);
        Cursor c = dbHelper.getSavedNotes();
        // savetext's create order: 0 ID, 1 CID, 2 NOTETEXT, 3 DATE, 4 TITLE, 5 COLOR, 6 CHECKBOX,
        // 7 IMGPATH, 8 CAMERAPATH, 9 TIME.
        while (c.moveToNext()) {
            Note note = new Note();
            note.noteText = c.getString(2);
            note.date = c.getString(3);
            note.title = c.getString(4);
            note.color = c.getInt(5);
            note.checkBox = c.getString(6);
            note.imagePath = c.getString(7);
            note.cameraPath = c.getString(8);
            note.time = c.getString(9);
            items.add(note);
        }
        c.close();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Handles the up button in three stages: open the drawer from a top-level destination,
     * otherwise navigate up, and hand over to the superclass only if neither moved anywhere.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController =
            Navigation.findNavController(
                this, R.id.nav_host_fragment );
        AppBarConfiguration configuration = mAppBarConfiguration;
        // Open the drawer when the current destination or one of its
        // parents is a top level destination.
        DrawerLayout drawer = configuration.getDrawerLayout();
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = configuration.getTopLevelDestinations();
        if (drawer != null && currentDestination != null) {
            do {
                if (topLevelDestinations.contains(
                    currentDestination.id)) {
                    drawer.openDrawer(Gravity.START);
                    return true;
                }
                currentDestination = currentDestination.parent;
            } while (currentDestination != null);
        }
        // Navigate up, rebuilding the task through a deep link to the
        // parent destination when needed.
        boolean navigated;
        navigateUp:
        {
            // With a single destination on the back stack there is nothing to pop, so the code
            // finds the nearest parent and relaunches the task at that parent.
            if (navController.getDestinationCountOnBackStack() == 1) {
                NavDestination destination = navController.getCurrentDestination();
                int childId;
                NavGraph parent;
                // Climbs while the parent's start destination is the child. A null parent means there is
                // nothing to go up to, so navigation is reported as not done.
                do {
                    // Example: destination D is the start of graph G1, and G1 is not the start of
                    // root R. The first pass moves to G1, the second moves to R and stops, so the
                    // relaunch targets R.
                    childId = destination.id;
                    parent = destination.parent;
                    destination = parent;
                    if (destination == null) {
                        navigated = false;
                        break navigateUp;
                    }
                } while (parent.startDestination == childId);
                Context context = navController.context;
                Intent intent;
                // An activity context relaunches its own class. Any other context uses the
                // package's launch intent, or an empty intent if there is none.
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // NEW_TASK together with CLEAR_TASK discards the current task, so the rebuilt
                // stack replaces it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NavGraph graph = navController.getGraph();
                int parentId = destination.id;
                if (graph != null) {
                    // Breadth-first search from the root graph for the destination whose id is
                    // parentId; each nested graph adds its children to the queue.
                    ArrayDeque<NavDestination> queue = new ArrayDeque<>();
                    queue.add(graph);
                    NavDestination target = null;
                    while (!queue.isEmpty() && target == null) {
                        NavDestination node = queue.poll();
                        if (node.id == parentId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof NavGraph) {
                            Iterator<NavDestination> iterator = ((NavGraph) node).iterator();
                            while (iterator.hasNext()) {
                                queue.add(iterator.next());
                            }
                        }
                    }
                    // An empty queue with no match means parentId is not in the graph, which is
                    // reported as an IllegalArgumentException.
                    if (target == null) {
                        String name = NavDestination.getDisplayName(context, parentId);
                        throw new IllegalArgumentException("navigation destination " + name
                                + " is unknown to this NavController");
                    }
                    // The id path from the root down to the target lets the relaunched activity
                    // rebuild its back stack.
                    intent.putExtra("android-support-nav:controller:deepLinkIds", target.buildDeepLinkIds());
                }
                // When graph is null no ids were added, so the build stops here with an
                // IllegalStateException.
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                    }
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                // addNextIntentWithParentStack puts the activity's declared parents ahead of it.
                // Each intent in the stack then carries the deep-link intent as an extra.
                TaskStackBuilder taskStack = TaskStackBuilder.create(context);
                taskStack.addNextIntentWithParentStack(new Intent(intent));
                for (int index = 0; index < taskStack.getIntentCount(); index++) {
                    taskStack.editIntentAt(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStack.startActivities();
                // The current activity finishes, so only the relaunched stack remains.
                Activity activity = navController.activity;
                if (activity != null) {
                    activity.finish();
                }
                navigated = true;
            } else {
                // With more than one destination on the stack a plain pop is enough; it returns
                // false when nothing was popped.
                navigated = navController.popBackStack();
            }
        }
        // Falls back to the superclass only when neither the deep-link rebuild nor
        // navController.popBackStack() moved anywhere.
        if (!navigated) {
            configuration.getFallbackOnNavigateUpListener();
            return super.onSupportNavigateUp();
        }
        return true;
    }

    /**
     * Fragments on the framework fragment back stack are popped first. Otherwise the first press
     * shows a toast and arms backPressedOnce, and a second press while it is set exits through
     * super.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (!backPressedOnce) {

            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();
            // The Handler posts to this thread's looper, so the flag clears 2000 ms later; a press
            // after that starts the two-press cycle again.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                   backPressedOnce = false;
                }
            }, 2000);

        } else {
            super.onBackPressed();
        }
    }
    /**
     * True only in the two seconds after a first back press with an empty fragment back stack.
     */
    public boolean backPressedOnce;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.deleteall:

                // Empties the savetext, lock and alarm tables and the favourites, then the
                // in-memory list, and redraws the notes list when it is on screen.
                dbHelper.getWritableDatabase().delete("savetext", null, null); // null for delete all..
                dbHelper.clearFavourites();
                dbHelper.getWritableDatabase().delete("lock", null, null); // null for delete all..
                dbHelper.getWritableDatabase().delete("alarm", null, null); // null for delete all..
                items.clear();
                RecyclerView notesList = findViewById(R.id.notes_list);
                // findViewById returns null when the notes list is not on screen; in that case the
                // redraw is skipped and only the data is cleared.
                if (notesList != null) notesList.getAdapter().notifyDataSetChanged();

                return true;

            case R.id.favouritefile:
                Intent i = new Intent(MainActivity.this, Favourite_Activity.class);
                startActivity(i);
                // Finishing here avoids stacking copies, because back from Favourite_Activity
                // starts a new MainActivity.
                finish();
                return true;

            case R.id.locked:

                try {

                    // Every row is read, so password ends as column 1 of the last row.
                    Cursor c = dbHelper.getPassword();

                    if (c != null && c.moveToFirst()) {
                        do {
                            password = c.getString(1);
                        } while (c.moveToNext());
                    }

                    if (password.equals(null)) {
                        Toast.makeText(MainActivity.this, "Plz Set Password....", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent pass = new Intent(MainActivity.this, Password_Activity.class);
                        startActivity(pass);
                        finish();
                    }

                } catch (Exception e) {
                    // Any exception while reading or checking the password ends here with the same
                    // set-password prompt.
                    Toast.makeText(MainActivity.this, "Plz Set Password....", Toast.LENGTH_SHORT).show();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.favourite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs after NavigateOnItemSelected on every drawer tap. Only nav_tools does extra work,
     * opening the store page; the drawer closes in every case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_tools) {

            Toast.makeText(MainActivity.this, "sjdbfdsbfdbfjdfbfvgd", Toast.LENGTH_SHORT).show();
            // A market: URI opens an installed store app. If no app handles it,
            // ActivityNotFoundException falls back to the web page for the same package id.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page out of the history stack once the user leaves it,
            // and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        }

        drawer.closeDrawer( Gravity.START );

        return true;
    }
}
