// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest.ui;

public class FeaturesRequestActivity extends androidx.appcompat.app.AppCompatActivity {
    public void a() { }
    public void d() { }
    public void c() { }
    public void b() { }
}
