// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.survey;

public class u_2 {
    public static com.instabug.survey.u_2 t() { return new com.instabug.survey.u_2(); }
    public void C() { }
}
