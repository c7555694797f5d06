// Stand-in for Instabug (its internal classes, which the served SDK names differently) (not served by Maven Central): only the members the app's code calls.
package com.instabug.survey.announcements.ui.activity;

public class AnnouncementActivity extends androidx.appcompat.app.AppCompatActivity {
}
