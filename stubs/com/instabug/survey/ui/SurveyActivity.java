// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.survey.ui;

public class SurveyActivity extends androidx.appcompat.app.AppCompatActivity {
    public void s2(boolean p0) { }
}
