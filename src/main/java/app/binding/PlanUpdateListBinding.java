/*
 * Creates or binds the plan update list screen. inflate builds the layout from its resource and
 * hands the new root to bind, which looks up a plan list, a progress include, a period tab layout,
 * a top details view and a one-month indicator. Lookups run in a fixed order inside a labelled
 * block, and the first missing view ends binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.VirginTabLayout;
import sa.dalnevan.vm.view.plandetails_top_view.PlanDetailsTopView;

public final class PlanUpdateListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final EpoxyRecyclerView listPlans;

    /**
     * A nested binding for the included progress layout, not a View; the views inside the include
     * are reached through it.
     */
    @NonNull
    public final Progress2Binding progressBar;

    @NonNull
    public final VirginTabLayout tabLayoutPeriods;

    @NonNull
    public final PlanDetailsTopView topDetailsPlan;

    @NonNull
    public final View oneMonthIndicator;

    private PlanUpdateListBinding(@NonNull ConstraintLayout root,
            @NonNull EpoxyRecyclerView listPlans, @NonNull Progress2Binding progressBar,
            @NonNull VirginTabLayout tabLayoutPeriods,
            @NonNull PlanDetailsTopView topDetailsPlan,
            @NonNull View oneMonthIndicator) {
        this.root = root;
        this.listPlans = listPlans;
        this.progressBar = progressBar;
        this.tabLayoutPeriods = tabLayoutPeriods;
        this.topDetailsPlan = topDetailsPlan;
        this.oneMonthIndicator = oneMonthIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlanUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlanUpdateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root, not the
        // parent, which is what bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_plan_update_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlanUpdateListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.list_plans;
            EpoxyRecyclerView listPlans = ViewBindings.findChildViewById(rootView, id);
            if (listPlans == null) {
                break missingId;
            }

            // This id comes from a different R class than the other lookups, yet it must still
            // match a view in this layout or binding stops here.
            id = com.facebook.login.R.id.progress_bar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The include was found, so wrapping it here gives progressBar typed access to the
            // views inside it.
            Progress2Binding binding_progressBar = Progress2Binding.bind(progressBar);

            id = R.id.tab_layout_periods;
            VirginTabLayout tabLayoutPeriods = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutPeriods == null) {
                break missingId;
            }

            id = R.id.top_details_plan;
            PlanDetailsTopView topDetailsPlan = ViewBindings.findChildViewById(rootView, id);
            if (topDetailsPlan == null) {
                break missingId;
            }

            id = R.id.view_idicator_1_month;
            View oneMonthIndicator = ViewBindings.findChildViewById(rootView, id);
            if (oneMonthIndicator == null) {
                break missingId;
            }

            return new PlanUpdateListBinding((ConstraintLayout) rootView, listPlans,
                    binding_progressBar, tabLayoutPeriods, topDetailsPlan, oneMonthIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
