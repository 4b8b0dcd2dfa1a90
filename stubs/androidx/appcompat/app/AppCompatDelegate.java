package androidx.appcompat.app;

/** Stand-in for AppCompat's vector-resources switch: a flag only. */
public class AppCompatDelegate {
    private static boolean compatVectorFromResourcesEnabled;

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        // Stored and never read, while AppCompat's switch changes how drawables load.
        compatVectorFromResourcesEnabled = enabled;
    }
}
