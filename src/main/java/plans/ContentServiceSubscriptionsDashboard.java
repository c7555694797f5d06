/*
 * Binds a dashboard row that summarizes the user's content-service subscriptions from the
 * currentPlans and planTypes fields. It counts how many distinct content-service types have at
 * least one Active plan and shows that count, alone or against the planTypes size. It reveals
 * paymentFailedGroup when any content-service detail holds a Terminated or Failed plan. It shows
 * up to three service logos and wires the action button to controller.showRenewal. The generated
 * model subclass sets the package-private fields, and bind caches the context before running the
 * header, icon and button steps, because the helpers read that context.
 */
package plans;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.binding.PaymentFailedBinding;
import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class ContentServiceSubscriptionsDashboard extends BaseRxController<ContentServiceSubscriptionsDashboard.ViewHolder> {
    /**
     * Holds the binding that bindView creates from the item view, so every bind step reaches the
     * same widgets through views.
     */
    public static class ViewHolder extends EpoxyHolder {
        PaymentFailedBinding views;

        @Override
        protected void bindView(@NonNull View itemView) {
            views = PaymentFailedBinding.bind(itemView);
        }
    }

    /**
     * Package-private inputs written by the model subclass's setters. bind reads planTypes.size(),
     * so planTypes must be non-null by then.
     */
    DashboardListener controller;

    boolean loading;

    ArrayList<CurrentPlanDetails> currentPlans;

    ArrayList<PlanType> planTypes;

    /**
     * Null until the first bind; bindActiveCount and loadServiceIcon read it, so they only work
     * after bind has set it.
     */
    private Context context;

    /**
     * Hiding the group first resets it for a reused view, so it is shown again only when the
     * current data has a terminated or failed content-service plan.
     */
    private void bindHeader(PaymentFailedBinding binding) {
        ViewUtils.hide(binding.paymentFailedGroup);
        ViewUtils.show(binding.actionButton);

        int active = countServiceTypes(this.currentPlans);
        bindActiveCount(binding, active, this.planTypes.size());

        if (hasGarviTo(this.currentPlans)) {
            showDivider(binding);
        }

        // With no active service, the count label is hidden and the button offers exploring;
        // otherwise the label is shown and the button offers managing.
        if (active == 0) {
            ViewUtils.hide(binding.activeServicesLabel);
            binding.actionButton.setText(R.string.scr_3100_b_action_explore);
        } else {
            ViewUtils.show(binding.activeServicesLabel);
            binding.actionButton.setText(R.string.scr_3100_action_manage);
        }
    }
    /**
     * active comes from distinct service types in currentPlans and total from planTypes, so they
     * are independent. For example, active 3 with total 3 uses the single-count string, and active
     * 2 with total 3 formats "active of" with 2 and 3. Any mismatch, including active above total,
     * takes the second branch.
     */
    private void bindActiveCount(PaymentFailedBinding binding, int active, int total) {
        String text;

        if (active == total) {
            text = String.format(context.getString(R.string.scr_3100_n_lbl_active), active);
        } else {
            text = String.format(context.getString(R.string.scr_3100_a_lbl_active_of), active, total);
        }

        binding.activeServicesLabel.setText(text);
    }

    private void bindManageButton(PaymentFailedBinding binding) {
        // The button is disabled while loading; onManageClicked repeats the same check for clicks
        // that still arrive.
        binding.actionButton.setEnabled(!this.loading);

        addRxClick(binding.actionButton, this::onManageClicked);
    }

    /**
     * Only the first three plan types get a logo, and extra entries are ignored. With two plan
     * types, for example, the first and second logos are loaded and shown and the third is hidden.
     */
    private void bindServiceIcons(PaymentFailedBinding binding) {
        if (this.planTypes.size() > 0) {
            loadServiceIcon(binding.firstLogo, String.valueOf(this.planTypes.get(0).getValue()));
            ViewUtils.show(binding.firstLogo);
        } else {
            ViewUtils.hide(binding.firstLogo);
        }

        if (this.planTypes.size() > 1) {
            ViewUtils.show(binding.secondLogo);
            loadServiceIcon(binding.secondLogo, String.valueOf(this.planTypes.get(1).getValue()));
        } else {
            ViewUtils.hide(binding.secondLogo);
        }

        if (this.planTypes.size() > 2) {
            ViewUtils.show(binding.thirdLogo);
            loadServiceIcon(binding.thirdLogo, String.valueOf(this.planTypes.get(2).getValue()));
        } else {
            ViewUtils.hide(binding.thirdLogo);
        }
    }

    private void showDivider(PaymentFailedBinding binding) {
        ViewUtils.show(binding.paymentFailedGroup);
    }

    /**
     * Details are keyed by their service type's resId, so several details of the same type count
     * once. For example, two active details of one type plus one of another give 2. An empty list
     * gives 0.
     */
    private int countServiceTypes(List<CurrentPlanDetails> currentPlanDetails) {
        HashMap<Integer, CurrentPlanDetails> services = new HashMap<>();

        Stream.of(currentPlanDetails)
                .filter(ContentServiceSubscriptionsDashboard::isContentService)
                .filter(ContentServiceSubscriptionsDashboard::hasActivePlans)
                .forEach(detail -> putByResId(services, detail));

        return services.size();
    }

    /**
     * True as soon as one content-service detail has a plan with Terminated or Failed status; a
     * detail whose plans are all Active does not count.
     */
    private boolean hasGarviTo(List<CurrentPlanDetails> currentPlanDetails) {
        return Stream.of(currentPlanDetails)
                .filter(ContentServiceSubscriptionsDashboard::isContentServiceDetail)
                .filter(ContentServiceSubscriptionsDashboard::hasTerminatedPlans)
                .findFirst()
                .isPresent();
    }

    private static boolean isContentService(CurrentPlanDetails detail) {
        return EnumUtils.containsEnum(detail.getServiceType(), PlanDescriptionHelper.getContentServiceTypes());
    }

    /**
     * Matches only the Active status. hasActivePlans needs just one such plan per detail.
     */
    private static boolean isActivePlan(PlanDetails planDetails) {
        return EnumUtils.containsEnum(planDetails.getServiceStatus(), PlanStatus.Active);
    }
    private static boolean hasActivePlans(CurrentPlanDetails contentService) {
        return Stream.of(contentService.getCurrentPlans())
                .filter(ContentServiceSubscriptionsDashboard::isActivePlan)
                .findFirst()
                .isPresent();
    }

    /**
     * A later detail with the same resId replaces the earlier one. Only the map's size is used, so
     * which detail survives does not matter.
     */
    private static void putByResId(HashMap<Integer, CurrentPlanDetails> services, CurrentPlanDetails detail) {
        services.put(detail.getServiceType().getResId(), detail);
    }

    /**
     * Applies the same content-service check as isContentService and is used on the
     * terminated-plan path.
     */
    private static boolean isContentServiceDetail(CurrentPlanDetails detail) {
        return EnumUtils.containsEnum(detail.getServiceType(), PlanDescriptionHelper.getContentServiceTypes());
    }

    private static boolean isTerminatedOrFailed(PlanDetails planDetails) {
        return EnumUtils.containsEnum(planDetails.getServiceStatus(), PlanStatus.Terminated, PlanStatus.Failed);
    }

    private static boolean hasTerminatedPlans(CurrentPlanDetails contentService) {
        return Stream.of(contentService.getCurrentPlans())
                .filter(ContentServiceSubscriptionsDashboard::isTerminatedOrFailed)
                .findFirst()
                .isPresent();
    }

    /**
     * Returns early while loading, so showRenewal is never reached during a load even if the click
     * handler fires.
     */
    private void onManageClicked(View view) throws Exception {
        if (this.loading) return;

        this.controller.showRenewal();
    }


    /**
     * The key is the plan type's value as a string with the "content_service_" prefix, so a value
     * of 4 looks up "content_service_4". The resolved URL is loaded into the given view together
     * with the gradient card drawable.
     */
    private void loadServiceIcon(ImageView imageView, String key) {
        String imageUrl = ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_" + key);

        ThemeImageResolver.loadImageWithAnimation(context, imageUrl, imageView, R.drawable.image_overlay_gradient_card);
    }

    /**
     * The context is taken from the root view first because the header and icon steps format
     * strings and load images with it.
     */
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        this.context = holder.views.root.getContext();

        bindHeader(holder.views);
        bindServiceIcons(holder.views);
        bindManageButton(holder.views);
    }
}
