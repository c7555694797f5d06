// Stand-in for the Dynatrace agent (not served by Maven Central): its instrumentation Callback under the
// obfuscated name r3.a_2 with the method names the app's code calls (j = onCreate of the application,
// h / i = onClick enter / exit, q / r = onMenuItemClick enter / exit). No monitoring: each call is a no-op.
package r3;

import android.view.MenuItem;
import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static void j(Object application) {
    }

    public static void h(View view) {
    }

    public static void i() {
    }

    public static void q(MenuItem item) {
    }

    public static void r() {
    }
}
