// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public class Instabug {
    public static class Builder {
        public Builder(android.content.Context p0, String p1) { }
        private invocation.InstabugInvocationEvent[] invocationEvents;
        public com.instabug.library.Instabug.Builder setInvocationEvents(invocation.InstabugInvocationEvent... p0) { invocationEvents = p0; return this; }
        public void build() { invocation.InvocationManager.getInstance().setInvocationEvents(invocationEvents); }
    }
}
