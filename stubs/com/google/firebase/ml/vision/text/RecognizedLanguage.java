// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.text;

public class RecognizedLanguage {
    public String getLanguageCode() { return null; }
}
