/*
 * Binds an already inflated layout whose root is a LinearLayout. It exposes fourteen looked-up
 * child views, among them two EpoxyRecyclerViews, a Guideline and a Barrier, plus planContainer,
 * which is the root itself. No inflate method exists, so the caller supplies the root to bind.
 * bind resolves the children by id in a fixed sequence and returns an instance only when all are
 * present. Otherwise it throws with the name of the first id that failed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanDetails5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout allowanceContainer;

    @NonNull
    public final TextIdTextView allowanceText;

    @NonNull
    public final EpoxyRecyclerView epoxyPlan;

    /**
     * Bound to the id guideline1, not guideline; the field name and the id differ.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout headerPlan;

    @NonNull
    public final ImageView imgPlan;

    @NonNull
    public final Barrier numberHeaderBarrier;

    /**
     * Always the same object as rootView. It is assigned without a lookup, so it has no id that
     * could be reported as missing.
     */
    @NonNull
    public final LinearLayout planContainer;

    @NonNull
    public final TextIdTextView priceText;

    @NonNull public final TextIdTextView paygPlansTitle;

    @NonNull public final EpoxyRecyclerView plansRecyclerView;

    @NonNull public final TextIdTextView totalText;

    @NonNull public final TextIdTextView walletBalanceText;

    @NonNull public final ConstraintLayout walletLayout;

    @NonNull
    public final TextIdTextView titleYourPlan;

    /**
     * Parameters run in a different order from the field declarations: titleYourPlan follows
     * priceText here but is declared last among the fields. bind supplies them by position. Six
     * parameters are TextIdTextView and four are LinearLayout, so a swap among same-typed ones
     * compiles and silently binds the wrong view.
     */
    private PlanDetails5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout allowanceContainer,
            @NonNull TextIdTextView allowanceText, @NonNull EpoxyRecyclerView epoxyPlan,
            @NonNull Guideline guideline, @NonNull LinearLayout headerPlan, @NonNull ImageView imgPlan,
            @NonNull Barrier numberHeaderBarrier, @NonNull LinearLayout planContainer,
            @NonNull TextIdTextView priceText, @NonNull TextIdTextView titleYourPlan, @NonNull TextIdTextView paygPlansTitle, @NonNull EpoxyRecyclerView plansRecyclerView, @NonNull TextIdTextView totalText, @NonNull TextIdTextView walletBalanceText, @NonNull ConstraintLayout walletLayout) {
        this.rootView = rootView;
        this.allowanceContainer = allowanceContainer;
        this.allowanceText = allowanceText;
        this.epoxyPlan = epoxyPlan;
        this.guideline = guideline;
        this.headerPlan = headerPlan;
        this.imgPlan = imgPlan;
        this.numberHeaderBarrier = numberHeaderBarrier;
        this.planContainer = planContainer;
        this.priceText = priceText;
        this.titleYourPlan = titleYourPlan;
        this.paygPlansTitle = paygPlansTitle;
        this.plansRecyclerView = plansRecyclerView;
        this.totalText = totalText;
        this.walletBalanceText = walletBalanceText;
        this.walletLayout = walletLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlanDetails5Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.allowance_container;
            LinearLayout allowanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (allowanceContainer == null) {
                break missingId;
            }

            id = R.id.allowance_text;
            TextIdTextView allowanceText = ViewBindings.findChildViewById(rootView, id);
            if (allowanceText == null) {
                break missingId;
            }

            id = R.id.epoxy_plan;
            EpoxyRecyclerView epoxyPlan = ViewBindings.findChildViewById(rootView, id);
            if (epoxyPlan == null) {
                break missingId;
            }

            // Guideline and Barrier are ConstraintLayout helpers rather than drawn widgets, but
            // they are still required. If either id is absent from the layout, bind throws just as
            // for any other view.
            id = R.id.guideline1;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.header_plan;
            LinearLayout headerPlan = ViewBindings.findChildViewById(rootView, id);
            if (headerPlan == null) {
                break missingId;
            }

            id = R.id.img_plan;
            ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
            if (imgPlan == null) {
                break missingId;
            }

            id = R.id.number_header_barrier;
            Barrier numberHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
            if (numberHeaderBarrier == null) {
                break missingId;
            }

            // Placed between lookups but with no check, so it does not change which id is reported
            // on a later failure. The cast itself throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout planContainer = (LinearLayout) rootView;

            id = R.id.price_text;
            TextIdTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.title_your_plan;
            TextIdTextView titleYourPlan = ViewBindings.findChildViewById(rootView, id);
            if (titleYourPlan == null) {
                break missingId;
            }

            id = R.id.payg_plans_title;
            TextIdTextView paygPlansTitle = ViewBindings.findChildViewById(rootView, id);
            if (paygPlansTitle == null) {
                break missingId;
            }

            id = R.id.plans_recycler_view;
            EpoxyRecyclerView plansRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (plansRecyclerView == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextIdTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.wallet_balance_text;
            TextIdTextView walletBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceText == null) {
                break missingId;
            }

            // walletLayout is a ConstraintLayout found among the root's descendants. It is the
            // final lookup, so an error naming wallet_layout means all thirteen earlier lookups
            // succeeded.
            id = R.id.wallet_layout;
            ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletLayout == null) {
                break missingId;
            }

            // rootView is cast again for the first argument and was also passed as planContainer,
            // so the instance holds the same view in two fields.
            return new PlanDetails5Binding((LinearLayout) rootView, allowanceContainer, allowanceText, epoxyPlan,
                    guideline, headerPlan, imgPlan, numberHeaderBarrier, planContainer, priceText, titleYourPlan, paygPlansTitle, plansRecyclerView, totalText, walletBalanceText, walletLayout);
        }
        // For example, a layout that lacks payg_plans_title but has every earlier view leaves id
        // at R.id.payg_plans_title. The message then reads "Missing required view with ID: "
        // followed by that entry's full package:id/payg_plans_title name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
