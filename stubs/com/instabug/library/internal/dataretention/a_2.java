// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.internal.dataretention;

public class a_2 {
    public static com.instabug.library.internal.dataretention.a_2.a_3 a() { return new com.instabug.library.internal.dataretention.a_2.a_3(); }
    public a b() { return new a(); }
    public static class a {
        public void dispose() { }
    }
    public static class a_3 {
        public a_3 a(com.instabug.library.internal.dataretention.core.b_2<?> p0) { return this; }
        public com.instabug.library.internal.dataretention.a_2 b() { return new com.instabug.library.internal.dataretention.a_2(); }
    }
}
