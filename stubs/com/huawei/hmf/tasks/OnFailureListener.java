// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
