/*
 * Wraps an already-inflated ConstraintLayout and exposes eight of its children as typed public
 * fields, so callers can reach them without repeated lookups. The static bind method is the only
 * way to build an instance. It looks up each child by ID in a fixed order, casts it to the
 * expected view class, and calls the private constructor only after every lookup has succeeded. If
 * any lookup returns null, bind stops there and throws a NullPointerException that names the
 * resource of that first missing view. There is no inflate method, so the caller must supply the
 * root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lokalise.sdk.R;

import sa.dalnevan.vm.evvedex.featureoverride.FeatureOverrideView;
import sa.dalnevan.vm.evvedex.mockapi.MockApiConfigView;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.expandalble.ExpandableLayout;

public final class EvveDexBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. It is typed as ConstraintLayout because bind
     * casts the given root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ExpandableLayout expandableContainer;

    @NonNull
    public final FeatureOverrideView featureOverrideView;

    /**
     * Bound to the child whose layout ID is img_disable_testing_manager, so the field name and the
     * ID differ.
     */
    @NonNull
    public final ImageView imgDisableEvveDex;

    @NonNull
    public final ImageView imgExpandToggle;

    @NonNull
    public final MockApiConfigView mockApiConfigView;

    @NonNull
    public final TextIdButton sessionReset;

    @NonNull
    public final TextIdTextView tvTitle;

    private EvveDexBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull ExpandableLayout expandableContainer,
            @NonNull FeatureOverrideView featureOverrideView,
            @NonNull ImageView imgDisableEvveDex, @NonNull ImageView imgExpandToggle,
            @NonNull MockApiConfigView mockApiConfigView, @NonNull TextIdButton sessionReset,
            @NonNull TextIdTextView tvTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.expandableContainer = expandableContainer;
        this.featureOverrideView = featureOverrideView;
        this.imgDisableEvveDex = imgDisableEvveDex;
        this.imgExpandToggle = imgExpandToggle;
        this.mockApiConfigView = mockApiConfigView;
        this.sessionReset = sessionReset;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each nested if guards the next lookup and keeps the earlier locals in scope for the final
     * constructor call. The lookup order decides which ID is reported when several are absent.
     * findChildViewById searches only below rootView, never rootView itself, and returns null for
     * a root that is not a ViewGroup, so such a root fails at the first ID.
     */
    @NonNull
    public static EvveDexBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup being attempted, so when the chain falls through it
        // names the first missing child. For example, if barrier and expandable_container are
        // found but feature_override_view is not, id was last set to feature_override_view, and
        // only that name appears in the message.
        int id = R.id.barrier;
        // This ID comes from com.lokalise.sdk.R, while every later ID comes from
        // sa.friendimobile.vm.R. Both are plain int resource IDs and are looked up the same way.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);

        if (barrier != null) {
            id = sa.friendimobile.vm.R.id.expandable_container;
            ExpandableLayout expandableContainer = (ExpandableLayout) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.expandable_container);

            if (expandableContainer != null) {
                id = sa.friendimobile.vm.R.id.feature_override_view;
                FeatureOverrideView featureOverrideView = (FeatureOverrideView) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.feature_override_view);

                if (featureOverrideView != null) {
                    id = sa.friendimobile.vm.R.id.img_disable_testing_manager;
                    ImageView imgDisableEvveDex = (ImageView) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.img_disable_testing_manager);

                    if (imgDisableEvveDex != null) {
                        id = sa.friendimobile.vm.R.id.img_expand_toggle;
                        ImageView imgExpandToggle = (ImageView) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.img_expand_toggle);

                        if (imgExpandToggle != null) {
                            id = sa.friendimobile.vm.R.id.mock_api_config_view;
                            MockApiConfigView mockApiConfigView = (MockApiConfigView) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.mock_api_config_view);

                            if (mockApiConfigView != null) {
                                id = sa.friendimobile.vm.R.id.session_reset;
                                TextIdButton sessionReset = (TextIdButton) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.session_reset);

                                if (sessionReset != null) {
                                    id = sa.friendimobile.vm.R.id.tv_title;
                                    TextIdTextView tvTitle = (TextIdTextView) ViewBindings.findChildViewById(rootView, sa.friendimobile.vm.R.id.tv_title);

                                    if (tvTitle != null) {
                                        // If the given view is not a ConstraintLayout, this cast
                                        // throws ClassCastException rather than the
                                        // NullPointerException below. A found child of the wrong
                                        // class fails the same way at its own cast above.
                                        return new EvveDexBinding((ConstraintLayout) rootView, barrier,
                                                expandableContainer, featureOverrideView,
                                                imgDisableEvveDex, imgExpandToggle,
                                                mockApiConfigView, sessionReset, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, so the message carries a
        // readable resource name rather than the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
