// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library.annotation;

public class a_2 {
    public boolean g() { return false; }
}
