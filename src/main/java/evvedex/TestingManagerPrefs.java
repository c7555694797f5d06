/*
 * Static access to the testing settings kept in PreferenceStore: the mock API state, type and
 * version, a feature-override switch, per-feature mock flags under one key prefix, and a
 * mock-error switch. Per-feature flags are stored as the prefix plus the flag name, so
 * setMockFlag, hasMockFlag and removeMockEntry address the same entry for the same name.
 * checkMockErrorThreshold keeps an in-memory counter shared by all callers, which starts again at
 * 0 when the process restarts.
 */
package evvedex;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.PreferenceStore;

import java.util.HashMap;

public final class TestingManagerPrefs {

    public static String mockVersionKey = "fmksa_testing.manager.api.mock.version";
    public static String mockApiStateKey = "fmksa_testing.manager.api.mock.state";
    public static String mockTypeKey = "fmksa_testing.manager.api.mock.type";
    public static String mockVersionHeader = "Mock-Version";
    public static String mockErrorVersionKey = "fmksa_Mock-Error-Version";
    public static String mockErrorKey = "fmksa_testing.manager.enabled";
    public static String featureOverrideKey = "fmksa_testing.manager.override";
    private static String keyPrefix = "fmksa_testing.manager.flag.";

    public static String getMockVersionHeader() {
        // The header name is stored under the mock type key; with nothing stored, the name
        // Mock-Version is used.
        String headerValue = PreferenceStore.getString2(mockTypeKey);
        return TextUtils.isEmpty(headerValue) ? mockVersionHeader : headerValue;
    }

    public static String getMockApiVersion() {
        String mockApiVersion = PreferenceStore.getString2(mockVersionKey);
        if (TextUtils.isEmpty(mockApiVersion)) {
            // A missing or empty version reads as "0".
            mockApiVersion = "0";
        }
        return mockApiVersion;
    }

    public static HashMap getMockEntries() {
        return PreferenceStore.getAllWithPrefix(keyPrefix);
    }

    public static boolean hasMockFlag(String flag) {
        return PreferenceStore.getBoolean(keyPrefix + flag);
    }

    public static boolean hasMockEntry(String key) {
        return getMockEntries().containsKey(key);
    }

    public static boolean isFeatureOverrideEnabled() {
        return PreferenceStore.getBoolean(featureOverrideKey);
    }

    public static boolean isMockApiStateEnabled() {
        return PreferenceStore.getBoolean(mockApiStateKey);
    }

    public static boolean isMockErrorEnabled() {
        return PreferenceStore.getBoolean(mockErrorKey);
    }

    public static void removeMockEntry(String flag) {
        PreferenceStore.removeValue(keyPrefix + flag);
    }

    public static void setMockApiType(String version) {
        PreferenceStore.putString2(mockTypeKey, version);
    }

    public static void setMockApiVersion(String version) {
        PreferenceStore.putString2(mockVersionKey, version);
    }

    public static void setMockFlag(String key, boolean enable) {
        PreferenceStore.putBoolean2(keyPrefix + key, enable);
    }

    public static void setFeatureOverride(boolean isEnabled) {
        PreferenceStore.putBoolean2(featureOverrideKey, isEnabled);
    }

    public static void checkMockErrorThreshold(@NonNull MockErrorCallback callback) {
        if(isMockErrorEnabled()) {
            return;
        }

        // The sixth call in a row turns mock errors on: calls one to five raise errorCount from 0
        // to 5, and the next sees 5 > 4, resets it to 0, stores the flag and tells the callback.
        // While the flag is on, calls return early and the count does not move.
        if (errorCount > 4) {
            errorCount = 0;
            PreferenceStore.putBoolean2(mockErrorKey, true);
            callback.setOverlayVisible(true);
            callback.onEvveDexEnabled();
        } else {
            errorCount++;
        }
    }

    public static void disableMockErrors(MockErrorCallback callback) {
        // Only the stored flag and the overlay are switched off; errorCount keeps its value.
        PreferenceStore.putBoolean2(mockErrorKey, false);
        callback.setOverlayVisible(false);
    }

    private static int errorCount = 0;

    public static void setMockApiState(boolean isEnabled) {
        PreferenceStore.putBoolean2(mockApiStateKey, isEnabled);
    }

    public interface MockErrorCallback {

        void onEvveDexEnabled();

        void setOverlayVisible(boolean isVisible);
    }
}
