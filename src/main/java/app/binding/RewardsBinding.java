/*
 * Binds the activity_rewards layout into three parts, either by inflating it or by wrapping an
 * existing root. Two parts are sub-layouts for progress and toolbar, each wrapped in its own
 * binding; the third is a FrameLayout stored as a plain view. Lookups run in the order progress,
 * container, toolbar, and the first null ends the chain with a NullPointerException naming that
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class RewardsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Progress2Binding layoutProgress;

    /**
     * A plain FrameLayout; this class only exposes it and places nothing inside it.
     */
    @NonNull
    public final FrameLayout rewardContainerFragment;

    @NonNull
    public final ToolbarEditBinding toolbarLayout;

    private RewardsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Progress2Binding layoutProgress,
            @NonNull FrameLayout rewardContainerFragment,
            @NonNull ToolbarEditBinding toolbarLayout) {
        this.rootView = rootView;
        this.layoutProgress = layoutProgress;
        this.rewardContainerFragment = rewardContainerFragment;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, parent supplies layout params while attachToRoot stays
        // false, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardsBinding bind(@NonNull View rootView) {
        int id = R.id.layout_progress;
        View layoutProgress = ViewBindings.findChildViewById(rootView, R.id.layout_progress);

        if (layoutProgress != null) {
            // Progress2Binding.bind runs right after the null check and before
            // reward_container_fragment is looked up, so any exception it throws comes first.
            Progress2Binding layoutProgressBinding = Progress2Binding.bind(layoutProgress);
            id = R.id.reward_container_fragment;
            FrameLayout rewardContainerFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.reward_container_fragment);

            if (rewardContainerFragment != null) {
                id = R.id.toolbar_layout;
                View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);

                if (toolbarLayout != null) {
                    ToolbarEditBinding toolbarLayoutBinding = ToolbarEditBinding.bind(toolbarLayout);
                    return new RewardsBinding((ConstraintLayout)rootView,
                            layoutProgressBinding, rewardContainerFragment, toolbarLayoutBinding);
                }
            }
        }

        // id names the last attempted lookup; for example, it is toolbar_layout when the progress
        // include and container were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
