// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.survey;

public class u_2 {
    public static com.instabug.survey.u_2 t() { return new com.instabug.survey.u_2(); }
    public void C() { }
}
