/*
 * Holds the current analytics context in static fields: the onboarding flow, the app feature, the
 * screen, an optional detail and a source tag. The getters never return null for the enums and
 * substitute each type's UNDEFINED value instead. Only the flow is persisted through
 * PreferenceStore, so it can be restored when the field is empty. The context becomes a dotted
 * name, built either from display names (buildEventName) or from numeric values with an "error_"
 * or "popup_" prefix. Each name is passed, with the source tag, to AnalyticsEvents2.setUserId.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.cache.PreferenceStore;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.analytics.event.FlowDetail;
import app.analytics.event.OnboardingFlow;
import sa.dalnevan.vm.util.LocaleStrings;

public final class FlowState {

    private static String          USER_FLOW_PREF_KEY = "pref_user_flow";

    private static String sourceTag;

    @Nullable
    public static String getSourceTag() {
        return sourceTag;
    }

    @NonNull
    public static AppFeature getFeature() {
        if (feature != null) {
            return feature;
        }

        return AppFeature.UNDEFINED;
    }

    @NonNull
    public static OnboardingFlow getFlow() {
        // Restores the flow from preferences whenever the field is null or UNDEFINED, so a flow
        // saved earlier is picked up on first use. Any exception from reading or converting is
        // swallowed and leaves the field as it was.
        if(flow == null || flow == OnboardingFlow.UNDEFINED) {
            try {
                flow = OnboardingFlow.fromInteger(PreferenceStore.getInt(USER_FLOW_PREF_KEY));
            } catch (Exception exception) {
            }
        }
        // If the field is still null after that attempt, UNDEFINED is returned and the preference
        // is read again on the next call.
        if (flow != null) {
            return flow;
        }

        return OnboardingFlow.UNDEFINED;
    }

    @NonNull
    public static String getFlowLabel() {
        // Any flow not listed below, including UNDEFINED, keeps this default label.
        String label = "UNDEFINED";
        switch (getFlow()) {
            case ONBOARDING:        label = "ONBOARDING"; break;
            case FAMILY_ONBOARDING: label = "FAMILY_ONBOARDING"; break;
            case IOT_ONBOARDING:    label = "IOT_ONBOARDING"; break;
            case SELF_CARE:         label = "SELF_CARE"; break;
        }
        return label;
    }

    @NonNull
    public static String buildEventName() {
        StringBuilder builder = new StringBuilder();
        builder.append(getFlow().getFlowName());
        builder.append('.');
        builder.append(getFeature().getFeatureName());
        builder.append('.');
        builder.append(getScreen().getScreenNameString());
        if(getDetail() != FlowDetail.UNDEFINED) {
            builder.append('_');
            builder.append(getDetail().getValue());
        }
        return builder.toString();
    }

    @NonNull
    public static AppScreen getScreen() {
        if (screen != null) {
            return screen;
        }

        return AppScreen.UNDEFINED;
    }

    @NonNull
    public static FlowDetail getDetail() {
        if (detail != null) {
            return detail;
        }

        return FlowDetail.UNDEFINED;
    }

    private static OnboardingFlow flow;
    private static AppFeature feature;
    private static AppScreen screen;
    private static FlowDetail detail;

    public static void setSourceTag(String tag) {
        sourceTag = tag;
    }

    public static void setFeature(AppFeature value) {

        feature = value;
    }

    public static void setFlow(OnboardingFlow value) {

        flow = value;

        // Saves the numeric value so getFlow can restore it later. Passing null stores 0.
        PreferenceStore.putInt2(USER_FLOW_PREF_KEY, value != null ? value.getValue() : 0);
    }

    public static void setScreen(AppScreen value) {

        screen = value;
    }

    /**
     * Works like buildEventName but uses each enum's getValue() and an "error_" prefix. A positive
     * code is appended in brackets, so values 1, 2 and 3 with code 404 give "error_1.2.3_[404]". A
     * code of zero or below is left out.
     */
    public static void logErrorEvent(int verificationCode) {
        StringBuilder builder = new StringBuilder();
        builder.append("error_").append(getFlow().getValue());
        builder.append('.');
        builder.append(getFeature().getValue());
        builder.append('.');
        builder.append(getScreen().getValue());
        if(getDetail() != FlowDetail.UNDEFINED) {
            builder.append('_');
            builder.append(getDetail().getValue());
        }
        if(verificationCode > 0) {
            builder.append('_');
            builder.append('[').append(verificationCode).append(']');
        }

        AnalyticsEvents2.setUserId(builder.toString(), getSourceTag());
    }

    public static void showPopupResource(@StringRes int resId) {
        // Gets a name for the resource id from LocaleStrings and uses it as the popup description.
        String errorDescription = LocaleStrings.getStringResourceName(resId);
        showPopup(errorDescription);
    }

    public static void showPopup(@Nullable String errorDescription) {
        StringBuilder builder = new StringBuilder();
        builder.append("popup_").append(getFlow().getValue());
        builder.append('.');
        builder.append(getFeature().getValue());
        builder.append('.');
        builder.append(getScreen().getValue());
        if(getDetail() != FlowDetail.UNDEFINED) {
            builder.append('_');
            builder.append(getDetail().getValue());
        }
        // A null or empty description leaves only the popup_flow.feature.screen part and any
        // detail.
        if(!TextUtils.isEmpty(errorDescription)) {
            builder.append('_');
            builder.append('[').append(errorDescription).append(']');
        }

        AnalyticsEvents2.setUserId(builder.toString(), getSourceTag());
    }

    public static void logCurrentEvent() {
        AnalyticsEvents2.setUserId(buildEventName(), getSourceTag());
    }
}
