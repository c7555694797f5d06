/*
 * Binds one content-service plan card in an Epoxy list. bind() stores the view's Context, loads
 * the service logo, resets the optional labels and the corner shape, then picks a binder from the
 * plan category. For paid-promo and non-renewable cases it narrows the choice further by the
 * current plan's service status, charging type and subscription type. Each binder fills the price
 * label, the date label and the header group, and registers clicks on the card, the renew action
 * or the switch label that forward to one of the two listener fields. All helpers read the Context
 * field, so they work only after bind() has set it.
 */
package app.plans.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyContentServicesItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.repository.BusinessConfigRepository;

import app.garvito.PurchaseType;

import java.util.Date;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ShapeAppearanceUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.util.ContentServiceNames;

import app.ui.corner.CornerType;

import app.talnorio.PlanChangeListener;

import plans.PlanCategory;
import plans.PlanDetailsListener;

public abstract class PlanCardModel extends BaseRxController<PlanCardModel.PlanCardHolder> {

    PlanType serviceType;
    PlanDetails currentService;
    PlanCategory serviceCase;
    boolean isUpgradePlan;
    /**
     * Not read by the card itself; passed unchanged to the plan-change listener on card and switch
     * clicks.
     */
    int daysBetweenRenewal;
    private String title;
    Date planPaymentDate;
    Price price;
    /**
     * Receives plan-change calls from the card click and the promotion switch.
     */
    PlanChangeListener contentServiceItemListener;
    /**
     * Receives renew, upgrade, cancel and manage calls from the renew action; only onActivateClick
     * checks it for null.
     */
    PlanDetailsListener contentServiceListener;

    /**
     * Taken from the bound view on every bind() call and read by every helper that loads strings,
     * colours or dimensions.
     */
    private Context context;

    /**
     * Used by the top-up state, where the renew action becomes a top-up button.
     */
    private void onTopUpClicked(View view) throws Exception {
        contentServiceListener.onManageClicked();
    }

    private void loadServiceLogo(Context context, String serviceKey, ImageView imageView) {
        // The logo URL is resolved from the service key with a "_buy" suffix, e.g. "osn" becomes
        // "osn_buy".
        String url = ThemeImageResolver.getContentServiceFullImageUrl(serviceKey + "_buy");
        // The placeholder shape is shown while the image loads.
        ThemeImageResolver.loadImageWithAnimation(
                context,
                url,
                imageView,
                R.drawable.shape_content_service_place_holder
        );
    }

    /**
     * Default shape with no header: the bottom group is hidden and the logo gets all four corners
     * rounded.
     */
    private void applyCardCorners(EpoxyContentServicesItemBinding planCardViews) {
        ViewUtils.hide(planCardViews.groupBottomView);
        ShapeAppearanceUtils.Companion.applyImageCorner(planCardViews.imgContentService, CornerType.ROUND_ALL_CORNER, context.getResources().getDimension(sa.dalnevan.vm.chat.R.dimen.card_corner_radius));
    }

    /**
     * Runs on every bind so a recycled view does not keep the date, switch or included labels from
     * an earlier plan; the binder chosen afterwards shows the ones it needs.
     */
    private void hideOptionalViews(PlanCardHolder view) {
        ViewUtils.hideAll(
                view.views.lblPlanDate,
                view.views.lblSwitch,
                view.views.lblIncluded
        );
        applyCardCorners(view.views);
    }

    /**
     * Shows the bottom header group and switches the logo to top-only rounding, undoing
     * applyCardCorners; labelTitle goes into the hint and labelSubtitle into the renew action.
     */
    private void setHeaderTexts(EpoxyContentServicesItemBinding views, String labelTitle, String labelSubtitle) {
        ViewUtils.show(views.groupBottomView);
        views.actionRenew.setText(labelSubtitle);
        views.labelHint.setText(labelTitle);

        ShapeAppearanceUtils.Companion.applyImageCorner(views.imgContentService, CornerType.ROUND_TOP_CORNER, context.getResources().getDimension(sa.dalnevan.vm.chat.R.dimen.card_corner_radius));
    }

    /**
     * Fixed price string per service type for commitment cards with no plan price; a type without
     * a case leaves lblPrice unchanged.
     */
    private void bindDefaultPrice(PlanCardHolder view) {
        switch (serviceType) {
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.scr_3100_lbl_title_starzplay_price);
                break;
            case OSN_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.general_price_osn);
                break;
            case UFC_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.general_price_ufc);
                break;
            case ANGHAMI_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.scr_3100_lbl_title_price);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.general_price_discovery_plus);
                break;
            case BLUTV_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.general_price_blu_tv);
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                view.views.lblPrice.setText(R.string.general_price_stc);
                break;
            case CRICKET_SERVICE:
                view.views.lblPrice.setText(R.string.general_price_cricket);
                break;
        }
    }

    /**
     * Maps each content-service type to its image key; types without a case start no image load.
     */
    private void bindLogo(PlanCardHolder plan) {
        switch (serviceType) {
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                loadServiceLogo(context, "starzplay", plan.views.imgContentService);
                break;
            case OSN_CONTENT_SERVICE:
                loadServiceLogo(context, "osn", plan.views.imgContentService);
                break;
            case UFC_CONTENT_SERVICE:
                loadServiceLogo(context, "ufc", plan.views.imgContentService);
                break;
            case ANGHAMI_CONTENT_SERVICE:
                loadServiceLogo(context, "anghami", plan.views.imgContentService);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                loadServiceLogo(context, "discovery", plan.views.imgContentService);
                break;
            case BLUTV_CONTENT_SERVICE:
                loadServiceLogo(context, "blutv", plan.views.imgContentService);
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                loadServiceLogo(context, "stc", plan.views.imgContentService);
                break;
            case CRICKET_SERVICE:
                loadServiceLogo(context, "cricket", plan.views.imgContentService);
                break;
        }
    }

    /**
     * The whole card opens the plan-change flow whatever state was bound.
     */
    private void bindCardClick(PlanCardHolder holder) {
        addRxClick(holder.views.layout, this::onSwitchClick);
    }

    /**
     * Binder for the paid-promo and non-renewable categories. The renew action first gets a
     * details click, and some states below register another click on the same view.
     */
    private void bindPaidPromo(PlanCardHolder holder, PlanDetails details) {
        if (details == null)
            return;

        addRxClick(holder.views.actionRenew, view -> onDetailsClick(details, view));
        // Tags are bound only while the content-service-changes feature flag from the business
        // config is on; otherwise planTagTV stays hidden as bind() left it.
        if (getBusinessConfig().isfeatureContentServiceChangesInFriendi()) {
            bindTags(holder, details);
        }
        // Active: a promotion beats paused renewal, which beats needing a top-up; otherwise the
        // renewal price is shown. For example, an active non-promotion plan that is paused and
        // needs a top-up shows the paused-renewal state.
        switch (details.getServiceStatus()) {
            case Active: {
                if (isPromotion(details))
                    bindPromotion(holder, details);
                else if (details.isPausedRenewal()) {
                    bindPausedRenewal(holder, details);
                } else if (details.isNeedTopup()) {
                    bindTopUp(holder, details);
                } else
                    bindRenewalPrice(holder, details);
            }
            break;
            case InActive: {
                // An inactive plan gets the included text only when it is a promotion, a
                // standalone renewal or an add-on; other inactive plans keep the default layout.
                if (isPromotion(details)
                        || details.getSubscriptionType() == PurchaseType.StandaloneRenewal
                        || details.getSubscriptionType() == PurchaseType.AdOn) {
                    bindInactiveIncluded(holder, details);
                }
            }
            break;
            case Expired: {
                // An expired promotion shows the renew-selected header when the feature flag is
                // on, else the fixed commitment text. An expired non-promotion changes the card
                // only for add-on or standalone-renewal subscriptions.
                if (isPromotion(details)) {
                    if (getBusinessConfig().isfeatureContentServiceChangesInFriendi()) {
                        bindRenewSelected(holder, details);
                    } else {
                        bindCommitment(holder, details);
                    }
                } else {
                    if (EnumUtils.containsEnum(details.getSubscriptionType(), PurchaseType.AdOn, PurchaseType.StandaloneRenewal))
                        bindExpired(holder, details);
                }
            }
            break;
            // Any other status: a promotion gets the renew-selected header, anything else gets its
            // price and commitment length. The renew action then gets an info click after the
            // binder has run.
            default: {
                if (isPromotion(details))
                    bindRenewSelected(holder, details);
                else
                    bindCommitmentPrice(holder, details);

                addRxClick(holder.views.actionRenew, view -> onInfoClick(details, view));
            }
            break;
        }

    }

    /**
     * Renewable category: active shows the included date, inactive asks the user to activate, and
     * every other status shows the renew-plan header.
     */
    private void bindRenewable(PlanCardHolder view, PlanDetails details) {
        if (details == null)
            return;

        switch (details.getServiceStatus()) {
            case Active:
                bindIncludedDate(view, details);
                break;
            case InActive:
                bindInactiveActivate(view, details);
                break;
            default:
                bindRenewPlan(view, details);
                break;
        }
    }

    private void bindRenewalPrice(PlanCardHolder holder, PlanDetails details) {
        ViewUtils.showAll(holder.views.lblPlanDate, holder.views.lblPrice);
        holder.views.lblPrice.setText(formatPrice(details.getPrice()));
        // A duplicate plan uses the included-free format; otherwise the renewal-date format is
        // used. Both are filled with the formatted expiry date.
        final String format = (details.isDuplicatePlan()) ? context.getString(R.string.scr_3100_t_lbl_Included_free) : context.getString(R.string.scr_3100_a_lbl_renewal_date);
        holder.views.lblPlanDate.setText(String.format(format, DateTimeUtils3.formatPlanDate(details.getExpiryDate())));
    }

    private void bindExpired(PlanCardHolder holder, PlanDetails details) {
        ViewUtils.show(holder.views.lblPlanDate);
        ViewUtils.show(holder.views.actionRenew);
        // The renew action is relabelled as a resume action for expired add-on or standalone
        // plans.
        holder.views.actionRenew.setText(R.string.scr_3550_l_lbl_resume);
        holder.views.lblPrice.setText(formatPrice(details.getPrice()));
        holder.views.lblPlanDate.setText(String.format(context.getString(R.string.scr_3100_l_lbl_expired), DateTimeUtils3.formatPlanDate(details.getExpiryDate())));

        addRxClick(holder.views.actionRenew, (view) -> onResumeClick(details, view));
    }

    /**
     * Price reads as included and the date label gets a per-service free-with-plan text; types
     * without a case keep the label's current text.
     */
    private void bindInactiveIncluded(PlanCardHolder view, PlanDetails details) {
        ViewUtils.show(view.views.lblPlanDate);
        view.views.lblPrice.setText(R.string.scr_3550_lbl_included);

        switch (serviceType) {
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3100_e_lbl_free_starzplay);

                break;
            case OSN_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_osn);
                break;
            case UFC_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_ufc);
                break;
            case ANGHAMI_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3100_e_lbl_free_anghami);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_discovery_plus);
                break;
            case BLUTV_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_blu_tv);
                break;
            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                view.views.lblPlanDate.setText(R.string.scr_3560_e_lbl_free_stc);
                break;
        }
    }

    private void bindPausedRenewal(PlanCardHolder view, PlanDetails details) {
        ViewUtils.show(view.views.lblPlanDate);
        // The header asks the user to resume; the renew action carries the resume label and
        // forwards the plan to the renewed callback.
        setHeaderTexts(view.views, context.getString(R.string.scr_3550_resume_your_service), context.getString(R.string.scr_3550_l_lbl_resume));
        view.views.lblPrice.setText(formatPrice(details.getPrice()));
        view.views.lblPlanDate.setText(String.format(context.getString(R.string.scr_3100_l_lbl_expires), DateTimeUtils3.formatPlanDate(details.getExpiryDate())));
        addRxClick(view.views.actionRenew, (v) -> onResumeRenewClick(details, v));
    }

    private void bindCommitment(PlanCardHolder view, PlanDetails details) {
        ViewUtils.show(view.views.lblPlanDate);
        // Always shows commitment length 1, not the plan's own commitment, joined by a space to
        // the subscription word.
        view.views.lblPlanDate.setText(String.format("%s %s", context.getString(R.string.general_plan_commitment_1), context.getString(R.string.scr_3100_lbl_subscription)));
        bindDefaultPrice(view);
    }

    /**
     * Promotion state: the price is hidden, the included label is shown, and the switch label is
     * shown only when the feature flag is off.
     */
    private void bindPromotion(PlanCardHolder holder, PlanDetails details) {
        ViewUtils.show(holder.views.lblPlanDate);
        ViewUtils.hide(holder.views.lblPrice);
        ViewUtils.show(holder.views.lblIncluded);
        ViewUtils.setVisibleOrGone(holder.views.lblSwitch, !getBusinessConfig().isfeatureContentServiceChangesInFriendi());

        holder.views.lblSwitch.setEnabled(details.isCanSwitch());
        // The date shows the promotion expiry, not the plan expiry.
        holder.views.lblPlanDate.setText(String.format(context.getString(R.string.scr_3100_a_lbl_renewal_date), DateTimeUtils3.formatPlanDate(details.getPromotionExpiryDate())));
        // Blocks until the cached business config emits, then reads the minimum days left at which
        // a switch counts as near the end.
        final int minimumDaysToSwitch = BusinessConfigRepository.getInstance()
                .getBusinessConfig(DataSource.CACHE).blockingFirst().getMinDaysToSwitchService();

        // Day count from now to the promotion expiry, as computed by DateTimeUtils3; it is also
        // captured by the switch click below.
        final int daysLeft = DateTimeUtils3.absoluteDaysBetween(DateTime.now(), details.getPromotionExpiryDate());

        // A scheduled replacement takes priority over the ends-soon text. For a limited promotion
        // with a minimum of 7, 5 days left gives the ends-soon text and 10 gives the plain
        // included text.
        if (details.isScheduled()) {
            holder.views.lblIncluded.setText(R.string.scr_3550_n_lbl_service_replaced_soon);
        } else {
            if (!details.isPromotionUnlimited()) {
                if (daysLeft <= minimumDaysToSwitch) {
                    holder.views.lblIncluded.setText(R.string.scr_3550_m_lbl_included_in_your_plan_ends_soon);
                } else
                    holder.views.lblIncluded.setText(R.string.scr_3550_m_lbl_included_in_your_plan);
            } else {
                // An unlimited promotion has no meaningful end, so the date label is replaced by
                // the plain included text.
                holder.views.lblPlanDate.setText(context.getString(R.string.scr_3550_lbl_included));
                holder.views.lblIncluded.setText(R.string.scr_3550_m_lbl_included_in_your_plan);
            }
        }
        // Switch enablement is taken from the model's current plan, whatever was set from the
        // details argument earlier.
        holder.views.lblSwitch.setEnabled(currentService.isCanSwitch());
        addRxClick(holder.views.lblSwitch, view -> onSwitchPromotion(daysLeft, minimumDaysToSwitch, view));
    }

    private void bindIncludedDate(PlanCardHolder plan, PlanDetails details) {
        String includedDate = "";

        // With no payment date the renewal format is filled with an empty string, so the label
        // shows the format text without a date.
        if (planPaymentDate != null) {
            includedDate = DateTimeUtils3.formatDate(planPaymentDate);
        }
        plan.views.lblPrice.setText(R.string.scr_3550_lbl_included);
        plan.views.lblPlanDate.setText(String.format(context.getString(R.string.scr_3100_a_lbl_renewal_date), includedDate));
        ViewUtils.show(plan.views.lblPlanDate);
    }

    private void bindRenewPlan(PlanCardHolder plan, PlanDetails details) {
        plan.views.lblPrice.setText(R.string.scr_3550_lbl_included);
        // Renewal not yet paid: the header asks the user to renew, and the action forwards the
        // plan to the cancelled callback.
        setHeaderTexts(plan.views, context.getString(R.string.scr_3550_C2_not_receive_payment_renew_plan), context.getString(R.string.scr_3550_cd_action_renew_plan));
        plan.views.lblPlanDate.setText(R.string.scr_3550_cd_when_you_renew_info);
        ViewUtils.show(plan.views.lblPlanDate);

        addRxClick(plan.views.actionRenew, view -> onActivateClick(details, view));
    }

    private void bindInactiveActivate(PlanCardHolder plan, PlanDetails planDetail) {
        plan.views.lblPrice.setText(R.string.scr_3560_lbl_include);
        // The service's display name, looked up from the plan type, is put into the
        // activate-to-enjoy text.
        plan.views.lblPlanDate.setText(context.getString(R.string.scr_3550_cf_activate_to_enjoy,
                ContentServiceNames.getContentServiceName(context, planDetail.getPlanType())
        ));
        ViewUtils.show(plan.views.lblPlanDate);
    }

    /**
     * Subscribe and upselling: an upgrade plan hides the date and shows the included text.
     * Otherwise the date shows a one-unit commitment and the price uses the same per-type strings
     * as bindDefaultPrice.
     */
    private void bindSubscribe(PlanCardHolder holder) {
        ViewUtils.show(holder.views.lblPlanDate);
        if (isUpgradePlan) {
            ViewUtils.hide(holder.views.lblPlanDate);
            holder.views.lblPrice.setText(R.string.scr_3550_e_lbl_include_in_your_plan);
        } else {
            holder.views.lblPlanDate.setText(String.format("%s %s", context.getString(R.string.general_plan_commitment_1), context.getString(R.string.scr_3100_lbl_subscription)));

            switch (serviceType) {
                case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                case STARZPLAY_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.scr_3100_lbl_title_starzplay_price);
                    break;
                case OSN_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.general_price_osn);
                    break;
                case UFC_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.general_price_ufc);
                    break;
                case ANGHAMI_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.scr_3100_lbl_title_price);
                    break;
                case DISCOVERY_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.general_price_discovery_plus);
                    break;
                case BLUTV_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.general_price_blu_tv);
                    break;
                case STC_FM_CONTENT_SERVICE:
                case STC_CONTENT_SERVICE:
                    holder.views.lblPrice.setText(R.string.general_price_stc);
                    break;
                case CRICKET_SERVICE:
                    holder.views.lblPrice.setText(R.string.general_price_cricket);
                    break;
            }
        }
    }

    /**
     * The commitment text is looked up by building a resource name, e.g. commitment 12 resolves
     * "general_plan_commitment_12", so each commitment value needs a string with that name.
     */
    private void bindCommitmentPrice(PlanCardHolder view, PlanDetails details) {
        ViewUtils.show(view.views.lblPlanDate);
        view.views.lblPrice.setText(formatPrice(details.getPrice()));
        String commit = LocaleStrings.getStringByName(context, "general_plan_commitment_" + details.getCommitment());
        view.views.lblPlanDate.setText(String.format("%s %s", commit, context.getString(R.string.scr_3100_lbl_subscription)));
    }

    /**
     * Same unpaid-renewal header as bindRenewPlan, but the action label differs and the click goes
     * to the upgraded callback.
     */
    private void bindRenewSelected(PlanCardHolder plan, PlanDetails details) {
        ViewUtils.show(plan.views.lblPlanDate);
        plan.views.lblPrice.setText(R.string.scr_3550_lbl_included);
        plan.views.lblPlanDate.setText(R.string.scr_3100_c_lbl_renew_selected_plans);
        setHeaderTexts(plan.views,
                context.getString(R.string.scr_3550_C2_not_receive_payment_renew_plan),
                context.getString(R.string.scr_3550_d_lbl_renew_plan)
        );
        addRxClick(plan.views.actionRenew, (view) -> onRenewClick(details, view));
    }

    /**
     * Tags need the tags feature flag and a known subscription type. Any other subscription type
     * leaves planTagTV visible with its current text.
     */
    private void bindTags(PlanCardHolder holder, PlanDetails details) {
        if (getBusinessConfig().isFeatureShowTagsOnContentService() && details.getSubscriptionType() != null) {
            ViewUtils.show(holder.views.planTagTV);
            // A paused renewal gets no start icon, since a resource id of 0 clears the drawable;
            // other plans get the clock icon.
            int drawable = details.isPausedRenewal() ? 0 : R.drawable.ic_outline_clocks;
            holder.views.planTagTV.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
            switch (details.getSubscriptionType()) {
                case AdOn:
                    holder.views.planTagTV.setText(context.getString(R.string.scr_3100_ad_on));
                    break;
                case StandaloneRenewal:
                    // Uses the same by-name commitment lookup as bindCommitmentPrice.
                    String commit = LocaleStrings.getStringByName(context, "general_plan_commitment_" + details.getCommitment());
                    holder.views.planTagTV.setText(commit);
                    break;
                case Promotion:
                    holder.views.planTagTV.setText(context.getString(R.string.scr_3100_with_plan));
                    break;
            }
        } else {
            ViewUtils.hide(holder.views.planTagTV);
        }
    }

    /**
     * Not-enough-balance state: the header offers a top-up, and the renew action switches to the
     * primary interactive colour, which bind() resets on the next bind.
     */
    private void bindTopUp(PlanCardHolder holder, PlanDetails details) {
        ViewUtils.show(holder.views.lblPlanDate);
        setHeaderTexts(holder.views,
                context.getString(R.string.scr_3550_no_enough_balance),
                context.getString(R.string.scr_3550_m_lbl_topup));

        holder.views.actionRenew.setTextColor(ContextCompat.getColor(context, R.color.color_text_interactive_primary));
        holder.views.lblPrice.setText(formatPrice(details.getPrice()));
        holder.views.lblPlanDate.setText(String.format(context.getString(R.string.scr_3100_l_lbl_expires), DateTimeUtils3.formatPlanDate(details.getExpiryDate())));

        holder.views.lblPlanDate.setText(String.format(context.getString(R.string.scr_3550_m_lbl_renew_at), DateTimeUtils3.formatPlanDate(details.getExpiryDate())));
        holder.views.actionRenew.setText(R.string.scr_3550_m_lbl_topup);
        // Replaces the details click added by bindPaidPromo with a call to the manage callback.
        addRxClick(holder.views.actionRenew, this::onTopUpClicked);
    }

    /**
     * Used when there is no current plan. An upgrade plan shows only the included text. Otherwise
     * the standalone price is shown if set, with the currency and no zero check, next to a
     * one-unit commitment.
     */
    private void bindNoDetails(PlanCardHolder holder) {
        if (isUpgradePlan) {
            holder.views.lblPrice.setText(R.string.scr_3550_e_lbl_include_in_your_plan);
            ViewUtils.show(holder.views.lblPrice);
        } else {
            ViewUtils.show(holder.views.lblPlanDate);
            if (price != null) {
                String priceStr = String.format("%s %s", context.getString(R.string.general_currency_short), price.getPriceFormatted());
                holder.views.lblPrice.setText(priceStr);
                ViewUtils.show(holder.views.lblPrice);
            } else {
                ViewUtils.hide(holder.views.lblPrice);
            }

            holder.views.lblPlanDate.setText(String.format("%s %s", context.getString(R.string.general_plan_commitment_1), context.getString(R.string.scr_3100_lbl_subscription)));
        }
    }

    /**
     * Upgrade-renewable: the date is hidden and the price label reads as included.
     */
    private void bindUpgrade(PlanCardHolder view, PlanDetails details) {
        ViewUtils.hide(view.views.lblPlanDate);
        view.views.lblPrice.setText(R.string.scr_3550_e_lbl_include_in_your_plan);
    }

    /**
     * A null price or a total of 0 or less reads as included. A positive total gives the short
     * currency string, a space and the formatted price.
     */
    private String formatPrice(final Price price) {
        if (price == null) return context.getString(R.string.scr_3550_lbl_included);
        if (price.getTotalPrice() > 0) {
            return String.format("%s %s", context.getString(R.string.general_currency_short), price.getPriceFormatted());
        } else {
            return context.getString(R.string.scr_3550_lbl_included);
        }
    }

    /**
     * Promotion here means the charging type, not the subscription type used by bindTags.
     */
    private boolean isPromotion(PlanDetails details) {
        return details.getChargingType() == BundleType.Promotion;
    }

    private void onSwitchClick(View view) throws Exception {
        // Forwards the model's fields, a fixed false, two nulls and the standalone price to the
        // plan-change listener.
        contentServiceItemListener.onPlanChangeWithServices(currentService, serviceType, serviceCase, isUpgradePlan, daysBetweenRenewal, false, null, null, price);
    }

    private void onDetailsClick(PlanDetails details, View view) throws Exception {
        contentServiceListener.onPlanRenewed(details);
    }

    private void onInfoClick(PlanDetails details, View view) throws Exception {
        contentServiceListener.onPlanRenewed(details);
    }

    private void onResumeClick(PlanDetails details, View view) throws Exception {
        contentServiceListener.onPlanRenewed(details);
    }

    private void onResumeRenewClick(PlanDetails details, View view) throws Exception {
        contentServiceListener.onPlanRenewed(details);
    }

    // The switch is flagged as urgent when the promotion ends within the configured minimum days
    private void onSwitchPromotion(int daysLeft, int minimumDaysToSwitch, View view) throws Exception {
        contentServiceItemListener.onPlanChange(currentService, serviceType, serviceCase, isUpgradePlan, daysBetweenRenewal, daysLeft <= minimumDaysToSwitch);
    }

    /**
     * The only click handler that checks its listener for null before calling it.
     */
    private void onActivateClick(PlanDetails details, View view) throws Exception {
        if (contentServiceListener != null) {
            contentServiceListener.onPlanCancelled(details);
        }
    }

    private void onRenewClick(PlanDetails details, View view) throws Exception {
        contentServiceListener.onPlanUpgraded(details);
    }

    /**
     * Order matters: the Context is stored first because every helper reads it, and resets come
     * before the category binder so it can show what it needs.
     */
    @Override
    public void bind(@NonNull PlanCardHolder holder) {
        super.bind(holder);

        context = holder.views.layout.getContext();

        // Cards without a category, or whose type is not a content service, return after the base
        // bind and leave the view as it was.
        if (serviceCase == null || !PlanDescriptionHelper.isContentServiceType(serviceType))
            return;

        bindLogo(holder);
        ViewUtils.hide(holder.views.planTagTV);
        holder.views.lblTitle.setText(title);
        // Restores the colour captured when the holder was created, since the top-up state
        // recolours this action.
        holder.views.actionRenew.setTextColor(holder.defaultRenewColors);

        hideOptionalViews(holder);

        // A null current plan uses the no-details binder for every category. A category without a
        // case gets only the resets and the card click.
        if (currentService != null) {
            switch (serviceCase) {
                case PAID_PROMO:
                    bindPaidPromo(holder, currentService);
                    break;
                case RENEWABLE:
                    bindRenewable(holder, currentService);
                    break;
                case NON_RENEWABLE_BUNDLE:
                    bindPaidPromo(holder, currentService);
                    break;
                case SUBSCRIBE:
                case UPSELLING:
                    bindSubscribe(holder);
                    break;
                case UPGRADE_RENEWABLE:
                    bindUpgrade(holder, currentService);
                    break;
            }
        } else {
            bindNoDetails(holder);
        }
        bindCardClick(holder);
    }

    /**
     * Keeps the view binding and the renew action's original text colours for the life of the
     * view.
     */
    public static class PlanCardHolder extends EpoxyHolder {

        EpoxyContentServicesItemBinding views;
        ColorStateList defaultRenewColors;

        @Override
        protected void bindView(@NonNull View itemView) {
            views = EpoxyContentServicesItemBinding.bind(itemView);
            // Captured before any bind can recolour the action, so it holds the layout's own
            // colours.
            defaultRenewColors = views.actionRenew.getTextColors();
        }
    }
}
