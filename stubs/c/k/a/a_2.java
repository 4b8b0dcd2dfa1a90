package c.k.a;

/** Stand-in for PasswordView's listener (minified c.k.a.a_2): takes the typed PIN. */
public interface a_2 {
    void a(String password);
}
