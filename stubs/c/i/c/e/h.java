package c.i.c.e;

/** Stand-in for the component host's factory type (minified c.i.c.e.h): builds one component. */
public interface h {
    Object a(a_2 componentContainer);
}
