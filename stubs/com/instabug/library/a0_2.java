// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.library;

public interface a0_2 {
}
