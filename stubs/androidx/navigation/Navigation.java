package androidx.navigation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

/**
 * Stand-in for AndroidX Navigation's findNavController: the host view keeps one NavController,
 * made on the first call from the host's graph.
 */
public class Navigation {

    public static NavController findNavController(Activity activity, int viewId) {
        View host = activity.findViewById(viewId);
        NavController controller = (NavController) host.getTag();
        // Created on first call; AndroidX only finds one its host already holds.
        if (controller == null) {
            controller = new NavController(activity);
            host.setTag(controller);
            controller.setGraph(((FragmentContainerView) host).navGraph, viewId);
        }
        return controller;
    }
}
