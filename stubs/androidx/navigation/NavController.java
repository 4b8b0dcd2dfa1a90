package androidx.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidX NavController. Its graph is the app's navigation XML
 * (res/xml). A fragment destination is a platform Fragment shown in the host view through the
 * activity's FragmentManager; one that is not the start is pushed on that manager's back stack,
 * so a pop there (MainActivity's back) pops here too. An activity destination starts its activity.
 */
public class NavController {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    /** Told of each new current destination. */
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    public final Context context;
    public final Activity activity;
    /** The back stack, the graph first. */
    public final ArrayDeque<NavBackStackEntry> backStack = new ArrayDeque<>();
    public final List<OnDestinationChangedListener> onDestinationChangedListeners = new CopyOnWriteArrayList<>();
    private NavGraph graph;
    private int containerId;

    public NavController(Activity activity) {
        context = activity;
        this.activity = activity;
    }

    /** Reads the graph and shows its start destination in the container. */
    public void setGraph(int graphResId, int containerId) {
        // Takes the container id too; AndroidX's setGraph(int) needs none, as its NavHostFragment
        // owns the container.
        this.containerId = containerId;
        graph = parse(graphResId);
        backStack.add(new NavBackStackEntry(graph, null));
        activity.getFragmentManager().addOnBackStackChangedListener(this::followFragments);
        show(graph.find(graph.startDestination), false);
    }

    /** The current destination. */
    public NavDestination getCurrentDestination() {
        NavBackStackEntry last = backStack.peekLast();
        return last == null ? null : last.getDestination();
    }

    /** How many destinations, graphs left out, are on the back stack. */
    public int getDestinationCountOnBackStack() {
        int count = 0;
        for (NavBackStackEntry entry : backStack) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }

    public NavGraph getGraph() {
        return graph;
    }

    /** Pops the current destination; false when it is the only one. */
    public boolean popBackStack() {
        // Keeps the last destination; AndroidX's popBackStack() pops that one as well and returns
        // true.
        if (getDestinationCountOnBackStack() <= 1) {
            return false;
        }
        activity.getFragmentManager().popBackStackImmediate();
        return true;
    }

    /** Goes to a destination of the graph above the start one; false for an id it lacks. */
    public boolean navigate(int id) {
        NavDestination destination = graph.find(id);
        // An unknown id gives false here; AndroidX's navigate(int) throws
        // IllegalArgumentException.
        if (destination == null) {
            return false;
        }
        if (destination.activity) {
            context.startActivity(new Intent().setClassName(context, destination.name));
            return true;
        }
        // Clears every pushed destination first, so each navigate replaces rather than stacks;
        // AndroidX pushes unless NavOptions pop.
        activity.getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (destination.id != graph.startDestination) {
            show(destination, true);
        }
        return true;
    }

    private void show(NavDestination destination, boolean push) {
        FragmentManager fragments = activity.getFragmentManager();
        android.app.FragmentTransaction transaction = fragments.beginTransaction()
                .replace(containerId, Fragment.instantiate(context, destination.name));
        if (push) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        fragments.executePendingTransactions();
        backStack.add(new NavBackStackEntry(destination, null));
        changed();
    }

    /** Drops the destinations whose fragments the FragmentManager popped. */
    private void followFragments() {
        int pushed = activity.getFragmentManager().getBackStackEntryCount();
        if (getDestinationCountOnBackStack() > pushed + 1) {
            while (getDestinationCountOnBackStack() > pushed + 1) {
                backStack.removeLast();
            }
            changed();
        }
    }

    private void changed() {
        NavBackStackEntry last = backStack.peekLast();
        for (OnDestinationChangedListener listener : onDestinationChangedListeners) {
            listener.onDestinationChanged(this, last.getDestination(), last.getArguments());
        }
    }

    private NavGraph parse(int graphResId) {
        NavGraph parsed = new NavGraph();
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                // Flat read: a nested navigation tag overwrites this graph's id and start, and
                // every other tag, actions and arguments included, becomes a destination; AndroidX
                // nests graphs and attaches actions and arguments to their destination.
                if (parser.getName().equals("navigation")) {
                    parsed.id = id;
                    parsed.startDestination = parser.getAttributeResourceValue(AUTO, "startDestination", 0);
                } else {
                    NavDestination node = new NavDestination();
                    node.id = id;
                    node.name = parser.getAttributeValue(ANDROID, "name");
                    node.activity = parser.getName().equals("activity");
                    node.parent = parsed;
                    parsed.nodes.add(node);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + NavDestination.getDisplayName(context, graphResId), e);
        }
        return parsed;
    }
}
