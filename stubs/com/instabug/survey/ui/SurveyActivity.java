// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.survey.ui;

public class SurveyActivity extends androidx.appcompat.app.AppCompatActivity {
    public void s2(boolean p0) { }
    public void c(model.Survey p0) { }
}
