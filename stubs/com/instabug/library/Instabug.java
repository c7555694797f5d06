// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.library;

public class Instabug {
    public static class Builder {
        public Builder(android.content.Context p0, String p1) { }
        public com.instabug.library.Instabug.Builder setInvocationEvents(Object... p0) { return this; }
        public void build() { }
    }
}
