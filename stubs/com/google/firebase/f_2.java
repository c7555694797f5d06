// Stand-in for the obfuscated name com.google.firebase.f_2 (FirebaseApp) that the app's perf code passes around.
package com.google.firebase;

public class f_2 {
}
