/*
 * Holds typed references to the views of a feature-override block: a selector image, an Epoxy list
 * of added flags, a divider, an enable switch and two text labels. Only bind is provided, so the
 * caller supplies a root that is already inflated. bind resolves each id in turn and throws
 * NullPointerException naming the first missing one, without searching the ids after it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FeatureOverrideViewBinding implements ViewBinding {
    @NonNull
    public final ImageView btnSelectFeatureFlag;

    @NonNull
    public final EpoxyRecyclerView epoxyAddedFlags;

    /**
     * Looked up as a plain View, so any view type carrying the line_divider id passes the check.
     */
    @NonNull
    public final View lineDivider;

    /**
     * Typed as plain View and stored without a cast, so bind accepts a root of any view class.
     */
    @NonNull
    private final View root;

    @NonNull
    public final SwitchCompat switchEnableFeature;

    @NonNull
    public final TextIdTextView tvFeatureOverrideDescription;

    @NonNull
    public final TextIdTextView tvFeatureOverrideTitle;

    private FeatureOverrideViewBinding(@NonNull View root, @NonNull ImageView btnSelectFeatureFlag, @NonNull EpoxyRecyclerView epoxyAddedFlags, @NonNull View lineDivider, @NonNull SwitchCompat switchEnableFeature, @NonNull TextIdTextView tvFeatureOverrideDescription, @NonNull TextIdTextView tvFeatureOverrideTitle) {
        this.root = root;
        this.btnSelectFeatureFlag = btnSelectFeatureFlag;
        this.epoxyAddedFlags = epoxyAddedFlags;
        this.lineDivider = lineDivider;
        this.switchEnableFeature = switchEnableFeature;
        this.tvFeatureOverrideDescription = tvFeatureOverrideDescription;
        this.tvFeatureOverrideTitle = tvFeatureOverrideTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static FeatureOverrideViewBinding bind(@NonNull View view) {
        // i tracks the current id. For example, if switch_enable_feature is absent, the nested
        // checks stop there and the message names switch_enable_feature; the two text views after
        // it are never searched.
        int i = R.id.btn_select_feature_flag;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.epoxy_added_flags;
            EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, i);
            if (epoxyRecyclerView != null) {
                i = R.id.line_divider;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    i = R.id.switch_enable_feature;
                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                    if (switchCompat != null) {
                        i = R.id.tv_feature_override_description;
                        TextIdTextView textIdTextView = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                        if (textIdTextView != null) {
                            i = R.id.tv_feature_override_title;
                            TextIdTextView textIdTextView2 = (TextIdTextView) ViewBindings.findChildViewById(view, i);
                            if (textIdTextView2 != null) {
                                // view is passed straight through as root, so no
                                // ClassCastException can come from the root here, unlike the
                                // bindings that cast it to ConstraintLayout.
                                return new FeatureOverrideViewBinding(view, imageView, epoxyRecyclerView, findChildViewById, switchCompat, textIdTextView, textIdTextView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
