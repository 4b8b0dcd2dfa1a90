package b.b.q;

/** Stand-in for AppCompat's vector-resources switch (minified b.b.q.k0): a flag only. */
public class k0 {
    public static boolean a;
}
