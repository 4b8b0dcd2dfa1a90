package b.r;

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
 * Stand-in for AndroidX NavController (minified b.r.f_2). Its graph is the app's navigation XML
 * (res/xml). A fragment destination is a platform Fragment shown in the host view through the
 * activity's FragmentManager; one that is not the start is pushed on that manager's back stack,
 * so a pop there (MainActivity's back) pops here too. An activity destination starts its activity.
 */
public class f_2 {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    /** Told of each new current destination. */
    public interface OnDestinationChangedListener {
        void a(f_2 controller, i destination, Bundle arguments);
    }

    public final Context a;
    public final Activity b_4;
    /** The back stack, the graph first. */
    public final ArrayDeque<e_2> j = new ArrayDeque<>();
    public final List<OnDestinationChangedListener> n = new CopyOnWriteArrayList<>();
    private b.r.j graph;
    private int containerId;

    public f_2(Activity activity) {
        a = activity;
        b_4 = activity;
    }

    /** Reads the graph and shows its start destination in the container. */
    public void setGraph(int graphResId, int containerId) {
        this.containerId = containerId;
        graph = parse(graphResId);
        j.add(new e_2(graph, null));
        b_4.getFragmentManager().addOnBackStackChangedListener(this::followFragments);
        show(graph.find(graph.j), false);
    }

    /** The current destination. */
    public i b() {
        e_2 last = j.peekLast();
        return last == null ? null : last.b;
    }

    /** How many destinations, graphs left out, are on the back stack. */
    public int c() {
        int count = 0;
        for (e_2 entry : j) {
            if (!(entry.b instanceof b.r.j)) {
                count++;
            }
        }
        return count;
    }

    public b.r.j d() {
        return graph;
    }

    /** Pops the current destination; false when it is the only one. */
    public boolean e() {
        if (c() <= 1) {
            return false;
        }
        b_4.getFragmentManager().popBackStackImmediate();
        return true;
    }

    /** Goes to a destination of the graph above the start one; false for an id it lacks. */
    public boolean navigate(int id) {
        i destination = graph.find(id);
        if (destination == null) {
            return false;
        }
        if (destination.activity) {
            a.startActivity(new Intent().setClassName(a, destination.name));
            return true;
        }
        b_4.getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (destination.d != graph.j) {
            show(destination, true);
        }
        return true;
    }

    private void show(i destination, boolean push) {
        FragmentManager fragments = b_4.getFragmentManager();
        android.app.FragmentTransaction transaction = fragments.beginTransaction()
                .replace(containerId, Fragment.instantiate(a, destination.name));
        if (push) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        fragments.executePendingTransactions();
        j.add(new e_2(destination, null));
        changed();
    }

    /** Drops the destinations whose fragments the FragmentManager popped. */
    private void followFragments() {
        int pushed = b_4.getFragmentManager().getBackStackEntryCount();
        if (c() > pushed + 1) {
            while (c() > pushed + 1) {
                j.removeLast();
            }
            changed();
        }
    }

    private void changed() {
        e_2 last = j.peekLast();
        for (OnDestinationChangedListener listener : n) {
            listener.a(this, last.b, last.c);
        }
    }

    private b.r.j parse(int graphResId) {
        b.r.j parsed = new b.r.j();
        try (XmlResourceParser parser = a.getResources().getXml(graphResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                if (parser.getName().equals("navigation")) {
                    parsed.d = id;
                    parsed.j = parser.getAttributeResourceValue(AUTO, "startDestination", 0);
                } else {
                    i node = new i();
                    node.d = id;
                    node.name = parser.getAttributeValue(ANDROID, "name");
                    node.activity = parser.getName().equals("activity");
                    node.c_4 = parsed;
                    parsed.nodes.add(node);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + i.a(a, graphResId), e);
        }
        return parsed;
    }
}
