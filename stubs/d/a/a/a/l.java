package d.a.a.a;

/** Stand-in for the crash-report SDK's kit type (minified d.a.a.a.l). */
public abstract class l {
}
