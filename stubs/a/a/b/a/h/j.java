package a.a.b.a.h;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import b.r.f_2;

/**
 * Stand-in for AndroidX Navigation's findNavController, under the minified name MainActivity
 * calls: the host view keeps one NavController, made on the first call from the host's graph.
 */
public class j {

    public static f_2 a(Activity activity, int viewId) {
        View host = activity.findViewById(viewId);
        f_2 controller = (f_2) host.getTag();
        if (controller == null) {
            controller = new f_2(activity);
            host.setTag(controller);
            controller.setGraph(((FragmentContainerView) host).navGraph, viewId);
        }
        return controller;
    }
}
