// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.maps;

public class CameraUpdate {
}
