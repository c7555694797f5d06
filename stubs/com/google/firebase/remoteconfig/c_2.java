// Stand-in for Firebase Remote Config (not served by Maven Central): c_2 is the obfuscated name under which the
// app's code names its RemoteConfigComponent; the code only passes it around as a type.
package com.google.firebase.remoteconfig;

public class c_2 {
}
