/*
 * Callback interface that delivers a single string result through onResult.
 */
package callbacks;

public interface StringCallback {
    void onResult(String value);
}
