package c.g.a;

import d.a.a.a.l;

/** Stand-in for the crash-report kit (minified c.g.a.a_2). */
public class a_2 extends l {
}
