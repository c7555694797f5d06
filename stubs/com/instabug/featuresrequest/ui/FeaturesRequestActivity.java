// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.featuresrequest.ui;

public class FeaturesRequestActivity extends androidx.appcompat.app.AppCompatActivity {
    public void a() { }
    public void d() { }
    public void c() { }
    public void b() { }
}
