/*
 * Fills one dashboard card with the usage, total, ring chart, rate text, boost button and plan
 * labels for the service type of currentPlanDetails, reading either the current plans or the next
 * renewal plans. bind subscribes to a plan observable, and each emitted plan goes to bindPlan,
 * which stores it as selectedPlan, computes the shared numeric fields through loadValues and then
 * runs the bind steps in a fixed order. Those steps share the fields usedValue, totalValue,
 * planValue and remainingValue, where -1 means unlimited. Ring sums and label groups are computed
 * in deferred callables whose results feed drawChart and updateLabelItems.
 */
package app.dashboard4;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.PlanDetailsBinding;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.callbacks.PlanListener;

import app.dashboard.epoxy.RemainingPlanFunction;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.OptionalDouble;
import com.annimon.stream.Stream;

import international.PlanValueMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;
import sa.dalnevan.vm.view.plandetailsview.PlanGroup;
import sa.dalnevan.vm.view.plandetailsview.PlanLabelController;

import w9.g;

/**
 * The type parameter ties the base controller to the Holder below, so every bind step reaches the
 * views through holder.binding.
 */
public abstract class PlanDetailsModel extends BaseRxController<PlanDetailsModel.Holder>
{
    /**
     * The listeners and plan data in these package-private fields are only read here, never
     * assigned; presenter and currentPlanDetails are null-checked in the click handlers before
     * use.
     */
    DashboardListener    presenter;
    PlanListener         callbacks;
    BoosterDetailsListener labelModel;

    CurrentPlanDetails   currentPlanDetails;
    CurrentPlansInfo     currentPlansInfo;
    PAYGDataInfo         paygDataInfo;
    /**
     * Chooses the plan list for every calculation: true reads getCurrentPlans and remaining
     * amounts, false reads getNextRenewPlans and full plan values. It also gates isRenewalFailed,
     * isSuspended and isUsageEmpty, which are always false when it is false.
     */
    boolean                 useCurrentPlans;
    boolean                 locked;
    boolean                 compact;

    /**
     * usedValue and totalValue hold values already converted by UsageValueFactory.toUnitValue with
     * the selected plan's unit, so they are display numbers rather than raw plan sums.
     */
    private float usedValue;
    private float totalValue;
    private UsageUnit currentUnitType;
    private UsageUnit nextUnitType;
    private PlanLabelController labelController;
    /**
     * Raw sum of plan values from calculateTotal, or -1 when any plan in the chosen list maps to
     * -1; the bind steps compare it with -1 to pick the unlimited layouts.
     */
    private float planValue = 0;

    /**
     * Set by bindPlan before loadValues runs; calculateUsed, calculateTotal and the text steps all
     * read its unit, so they cannot run before a plan has been emitted.
     */
    private PlanDetails selectedPlan;

    private Context     context;
    private int         normalSize;
    private int         largeSize;
    /**
     * Raw remaining sum for current plans, or the full value sum for renewal plans, forced to -1
     * when any plan is unlimited; bindUsage treats any negative value as unlimited.
     */
    private float       remainingValue;


    /**
     * Returning true asks Epoxy to save and restore this item's view state when it is recycled.
     */
    @Override public boolean shouldSaveViewState() { return true; }

    @Override
    public void bind(@NonNull Holder holder)
    {
        super.bind(holder);

        // The context is taken before the null check, so formatting helpers have a context even
        // when the card is left unfilled.
        context = holder.binding.spaceView.getContext();
        // With no plan details nothing is subscribed, and the views keep whatever an earlier bind
        // left in them.
        if (currentPlanDetails == null) return;

        largeSize = (int) context.getResources().getDimension(R.dimen.size_110);
        normalSize = (int) context.getResources().getDimension(R.dimen.size_100);

        ArrayList<PlanDetails> plans =
                useCurrentPlans?
                currentPlanDetails.getCurrentPlans() :
                currentPlanDetails.getNextRenewPlans();

        // Each plan the observable emits triggers a full bindPlan pass on the same holder, so a
        // later emission overwrites the texts and arcs of an earlier one; errors are only printed.
        addDisposableDefault(PlanDescriptionHelper.getPlanObservable(plans),
                thisItem -> bindPlan(holder, thisItem),
                Throwable::printStackTrace);

    }

    /**
     * Writes the remaining amount, unit label and total, then sizes the ring. Voice types show
     * minutes with an SMS equivalent; every other type shows a value with its short unit or the
     * unlimited text.
     */
    private void bindUsage(Holder holder)
    {
        switch (currentPlanDetails.getServiceType())
        {
            case VOICE_LOCAL:
            case VOICE_ON_NET:
            case VOICE_INTERNATIONAL:


                holder.binding.lblValueLeft.setText(formatMinutes(usedValue));
                // The SMS count truncates the used value before multiplying: usedValue 30.7 with a
                // multiplier of 2 gives 30 * 2 = 60.
                holder.binding.lblSmsLeft.setText(formatSms(String.valueOf( ((int)usedValue) * getBusinessConfig().getSmsMultiply())));
                holder.binding.lblPlanUnit.setText(R.string.general_unit_min_sms);

                break;

            default:

                holder.binding.lblPlanUnit.setText(UsageValueFactory.forValue(selectedPlan.getValue(), selectedPlan.getUnit()).shortTypeOnly(context));

                // remainingValue is -1 when any plan is unlimited, so a negative value replaces
                // the number with the unlimited text and hides the "left" label.
                if (remainingValue >= 0)
                {
                    holder.binding.lblValueLeft.setText(formatRate(
                            FormattingUtils.formatUsageValue(
                                    usedValue, selectedPlan.getUnit()),
                            UsageValueFactory.forValue(selectedPlan.getValue(), selectedPlan.getUnit()).shortTypeOnly(context)));
                }
                else
                {
                    holder.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);
                    ViewUtils.hide(holder.binding.lblLeft);
                }

                break;
        }

        // A suspended current plan always shows 0, even when totalValue is negative; otherwise the
        // current view uses only the single current plan's value and unit, while the renewal view
        // uses totalValue and currentUnitType.
        if (!isSuspended() && totalValue < 0)
        {
            holder.binding.lblPlanValue.setText(context.getString(R.string.scr_3100_ag_lbl_unlimited));
        }
        else
        {
            holder.binding.lblPlanValue.setText(
                    UsageValueFactory.forValue(
                            isSuspended()?
                                    0 :
                                    (useCurrentPlans?
                                            getCurrentPlanValue() :
                                            totalValue)
                            , useCurrentPlans? getCurrentPlanUnit() : currentUnitType).formatted());
        }


        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.binding.circleView.getLayoutParams();

        // The ring size is written in both branches, because the holder may have been sized
        // differently by an earlier bind.
        if (compact)
        {
            lp.height = largeSize;
            lp.width = largeSize;
            holder.binding.circleView.setLayoutParams(lp);
        }
        else
        {
            lp.height = normalSize;
            lp.width = normalSize;

            holder.binding.circleView.setLayoutParams(lp);
        }
    }

    /**
     * The boost button is offered only for local voice, international voice and data, on current
     * plans, when the info allows boosting, renewal has not failed or been suspended, and the plan
     * is not unlimited.
     */
    private void bindBoostButton(Holder holder)
    {
        switch (currentPlanDetails.getServiceType())
        {
            case VOICE_LOCAL:
            case VOICE_INTERNATIONAL:
            case DATA:
                ViewUtils.setVisibleOrGone(holder.binding.btnBoost, currentPlansInfo.canBoost() &&
                        useCurrentPlans &&
                        !isRenewalFailed() &&
                        planValue != -1);
                break;
            default:
                ViewUtils.hide(holder.binding.btnBoost);
                break;
        }
    }

    /**
     * The ring is rebuilt from scratch on each bind: the first call runs before any series is
     * added for the service type. Social and on-net types draw a used-over-total ring; local
     * voice, international voice and data draw grey, a full brand ring, or the stacked totals from
     * getPlanTotals.
     */
    private void bindArc(Holder holder)
    {
        holder.binding.circleView.d();

        switch (currentPlanDetails.getServiceType())
        {
            case VOICE_ON_NET:
            case DATA_SOCIAL:

                if (isRenewalFailed())
                {
                    // A (1, 1) series fills the whole ring, so failed renewal shows a full neutral
                    // ring and unlimited shows a full brand-colored ring regardless of real
                    // amounts.
                    holder.binding.circleView.addSeries(buildArcSeries(1f, 1f, R.color.foreground_3));
                }
                else if (planValue == -1)
                {
                    holder.binding.circleView.addSeries(buildArcSeries(1f, 1f, R.color.interactive_brand));
                }
                else
                {
                    // Background plan color
                    holder.binding.circleView.addSeries(buildArcSeries(totalValue, totalValue, R.color.foreground_3));

                    // Used Plans color
                    holder.binding.circleView.addSeries(buildArcSeries(totalValue,
                            useCurrentPlans? usedValue : totalValue, R.color.foreground_1));
                }

                break;

            case VOICE_LOCAL:
            case VOICE_INTERNATIONAL:
            case DATA:

                // totalValue of 0 is handled with the failed case, which draws the full neutral
                // ring directly.
                if (isRenewalFailed() || totalValue == 0)
                {
                    holder.binding.circleView.addSeries(buildArcSeries(1f, 1f, R.color.foreground_3));

                    double boostersUsedTotal = Stream.of(
                            Stream.of(
                                    (useCurrentPlans?
                                            currentPlanDetails.getCurrentPlans() :
                                            currentPlanDetails.getNextRenewPlans()))
                            .filter(PlanDetailsModel::isRecurringCharge)
                            .toList())
                            .filter(PlanDetailsModel::isBooster)
                            .mapToDouble((useCurrentPlans ?
                                    new RemainingNormalizedExtractor() :
                                            new ValueNormalizedExtractor())
                            ).sum();
                }
                else
                {
                    if (planValue == -1)
                    {
                        holder.binding.circleView.addSeries(buildArcSeries(1f, 1f, R.color.interactive_brand));
                    }
                    else
                    {
                        // getPlanTotals runs as a deferred callable, and drawChart receives its
                        // pair of sums when it completes.
                        addDisposableCallable(this::getPlanTotals,
                                data-> drawChart(holder, data));
                    }
                }

                break;

        }
    }

    /**
     * Plan labels exist only for local voice and data; the list is made invisible rather than gone
     * for other types, so the layout keeps its space.
     */
    private void bindPlanLabels(Holder holder)
    {
        if (EnumUtils.notContainsEnum(currentPlanDetails.getServiceType(),
                PlanType.VOICE_LOCAL,
                PlanType.DATA))
        {
            ViewUtils.makeInvisible(holder.binding.planLabelsList);
            return;
        }

        ViewUtils.show(holder.binding.planLabelsList);

        // A controller is created and attached whenever the bound holder's list does not show it yet.
        // The item animator is removed before it is attached.
        if (labelController == null || holder.binding.planLabelsList.getAdapter() != labelController.getAdapter())
        {
            labelController = new PlanLabelController(labelModel);
            holder.binding.planLabelsList.setItemAnimator(null);
            holder.binding.planLabelsList.setController(labelController);
        }

        addDisposableCallableSkipErrorMainThread(
                this::getPlanGroups,
                data -> updateLabelItems(holder, data));
    }

    /**
     * Items are set before the empty check, so an empty result still clears old labels from the
     * controller before the list is hidden.
     */
    private void updateLabelItems(Holder holder, List<PlanGroup> data)
    {
        labelController.setItems(data);

        if (ListUtils.isEmpty(data)) ViewUtils.makeInvisible(holder.binding.planLabelsList);
    }

    /**
     * Picks the title and which labels are visible for each service type. It first resets every
     * optional view so that visibility left by an earlier bind of the same holder does not carry
     * over; each branch then only shows what it needs.
     */
    private void bindServiceTexts(Holder binding)
    {
        if (selectedPlan == null) return;
        ViewUtils.showAll(binding.binding.lblLeft,
                binding.binding.lblValueLeft,
                binding.binding.lblPlanUnit);

        ViewUtils.hideAll(binding.binding.groupSms,
                binding.binding.groupPayG,
                binding.binding.lblRates,
                binding.binding.lblSupportedSites);

        switch (currentPlanDetails.getServiceType())
        {
            case VOICE_LOCAL:
            {
                {
                    // Unlimited local voice needs an active local voice plan, no failed renewal
                    // and planValue -1; the unit is then replaced with the min/SMS label.
                    if (hasActivePlanOfType(currentPlanDetails.getCurrentPlans(), PlanType.VOICE_LOCAL) && !isRenewalFailed() && planValue == -1)
                    {
                        String mainUnlimited = context.getString(R.string.scr_3100_ag_lbl_unlimited);

                        binding.binding.lblPlanUnit.setText(context.getString(R.string.scr_3501_min_sms));
                        binding.binding.lblPlanValue.setText(mainUnlimited);
                        binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                        ViewUtils.hide(binding.binding.lblLeft);
                    }
                    else if (isUsageEmpty() || isRenewalFailed())
                    {
                        ViewUtils.hideAll(binding.binding.lblValueLeft,
                                binding.binding.lblLeft);

                        ViewUtils.showAll(binding.binding.groupPayG,
                                binding.binding.lblRates);
                    }
                    else
                    {
                        if (planValue == -1)
                        {
                            binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                            binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                            ViewUtils.hide(binding.binding.lblLeft);
                        }
                        else if (remainingValue == -1)
                        {
                            binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);
                            ViewUtils.hide(binding.binding.lblLeft);
                        }
                        else
                        {
                            ViewUtils.show(binding.binding.groupSms);
                        }
                    }
                }

                binding.binding.lblTitle.setText(R.string.scr_3100_O_lbl_national);
                break;
            }
            case VOICE_ON_NET:
            {
                // The total is written first and then overwritten by the unlimited text in the
                // branches where planValue is -1.
                binding.binding.lblPlanValue.setText(FormattingUtils.formatUsageValue(
                        isSuspended()? 0 : totalValue, selectedPlan.getUnit()));

                // Suspension is checked before failed renewal because isRenewalFailed is also true
                // for SUSPEND, so a suspended unlimited plan still shows unlimited.
                if (isSuspended() && planValue == -1)
                {
                    binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);
                }
                else if (isRenewalFailed())
                {
                    ViewUtils.hideAll(binding.binding.lblValueLeft, binding.binding.lblLeft);
                    ViewUtils.showAll(binding.binding.groupPayG, binding.binding.lblRates);
                }
                else if (planValue == -1)
                {
                    binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                    ViewUtils.hide(binding.binding.lblLeft);
                }
                else if (remainingValue == -1)
                {
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);
                    ViewUtils.hide(binding.binding.lblLeft);
                }

                binding.binding.lblTitle.setText(R.string.scr_3100_O_lbl_on_net);

                break;
            }
            case VOICE_INTERNATIONAL:
            {
                // International voice shows the countries action in every case, while an unlimited
                // plan also hides the unit label.
                if (planValue == -1)
                {
                    binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                    ViewUtils.hideAll(binding.binding.lblLeft,
                            binding.binding.lblPlanUnit);
                }
                else
                {
                    if (isRenewalFailed())
                    {
                        ViewUtils.hideAll(binding.binding.lblValueLeft,
                                binding.binding.lblLeft);

                        ViewUtils.showAll(binding.binding.groupPayG,
                                binding.binding.lblRates);
                    }
                    else
                    {
                        ViewUtils.show(binding.binding.groupSms);
                    }
                }

                binding.binding.lblTitle.setText(R.string.src_3100_cc_lbl_international);

                binding.binding.lblSupportedSites.setText(R.string.src_3100_cc_action_list_countries);
                ViewUtils.show(binding.binding.lblSupportedSites);

                break;
            }
            case DATA:
            {

                // Data is unlimited when either the selected plan's own value or the summed
                // planValue is -1, but only with an active data plan and no failed renewal; the
                // rates action is not shown here, unlike voice.
                if (hasActivePlanOfType(currentPlanDetails.getCurrentPlans(), PlanType.DATA) && !isRenewalFailed() &&
                        (selectedPlan.getValue() == -1 || planValue == -1))
                {
                    binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                    ViewUtils.hide(binding.binding.lblLeft);
                }
                else if (isUsageEmpty() || isRenewalFailed())
                {
                    ViewUtils.hideAll(binding.binding.lblValueLeft,
                            binding.binding.lblLeft);

                    ViewUtils.show(binding.binding.groupPayG);
                }
                else
                {
                    if (selectedPlan.getValue() == -1)
                    {
                        binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                        binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                        ViewUtils.hide(binding.binding.lblLeft);
                    }
                    else if (remainingValue == -1)
                    {
                        binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);
                        ViewUtils.hide(binding.binding.lblLeft);
                    }
                }

                binding.binding.lblTitle.setText(R.string.scr_3100_O_lbl_data);
                break;
            }
            case DATA_SOCIAL:
            {
                // The supported-sites action appears only when the plan details list at least one
                // social channel.
                ViewUtils.setVisibleOrGone(binding.binding.lblSupportedSites,
                        !ListUtils.isEmpty(currentPlanDetails.getSocialChannels()));

                binding.binding.lblPlanValue.setText(FormattingUtils.formatUsageValue(
                        isSuspended()? 0 : totalValue, selectedPlan.getUnit()));

                if (isSuspended() && planValue == -1)
                {
                    binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                    ViewUtils.hideAll(binding.binding.lblLeft,
                            binding.binding.lblPlanUnit);
                }
                else if (isRenewalFailed())
                {
                    ViewUtils.hideAll(binding.binding.lblValueLeft, binding.binding.lblLeft);
                    ViewUtils.show(binding.binding.groupPayG);
                }
                else if (!isSuspended() && planValue == -1)
                {
                    binding.binding.lblPlanValue.setText(R.string.scr_3100_ag_lbl_unlimited);
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);

                    ViewUtils.hide(binding.binding.lblLeft);
                }
                else if (remainingValue == -1)
                {
                    binding.binding.lblValueLeft.setText(R.string.scr_3100_ag_lbl_unlimited);
                    ViewUtils.hide(binding.binding.lblLeft);
                }

                binding.binding.lblTitle.setText(R.string.scr_3100_b_lbl_social);
                break;
            }
        }
    }

    /**
     * True only for local voice or data, current plans and a used value of exactly 0; the negated
     * notContainsEnum means the type is one of the two.
     */
    private boolean isUsageEmpty()
    {
        return (
                !EnumUtils.notContainsEnum(currentPlanDetails.getServiceType(), PlanType.VOICE_LOCAL, PlanType.DATA) &&
                usedValue == 0 && useCurrentPlans);
    }

    /**
     * Both FAILED and SUSPEND count as failed renewal, and only for current plans.
     */
    private boolean isRenewalFailed()
    {
        return EnumUtils.containsEnum(currentPlansInfo.getRenewalStatus(),
                SubscriptionStatus.FAILED,
                SubscriptionStatus.SUSPEND) && useCurrentPlans;
    }

    /**
     * Sets the pay-as-you-go price text for the type's rate group. For data, nothing is written
     * when paygDataInfo is null, so the texts from the layout or an earlier bind remain.
     */
    private void bindRates(Holder binding)
    {
        switch (currentPlanDetails.getServiceType())
        {
            case DATA:
            case DATA_SOCIAL:
            {
                String payAsYouGo = String.format(context.getString(R.string.general_currency_mb), getBusinessConfig().getDataPayAsYouGoRates().getPriceFormatted());

                if (paygDataInfo != null)
                {
                    // An inactive pay-as-you-go data service replaces the price with the no-data
                    // text and labels the group offline.
                    if (!paygDataInfo.isPaygDataActive()) payAsYouGo = context.getString(R.string.scr_3100_a_lbl_no_data);

                    binding.binding.lblValuePayG.setText(payAsYouGo);

                    binding.binding.lblPayG.setText(paygDataInfo.isPaygDataActive() ?
                            context.getString(R.string.scr_3100_a_lbl_pay_as_you_go) :
                            context.getString(R.string.scr_3100_a_lbl_offline));
                }

                break;
            }
            case VOICE_LOCAL:
            case VOICE_ON_NET:
            {
                    String format = context.getString(R.string.scr_3100_a_lbl_rates_from, getBusinessConfig().getPayAsYouGoSMSRate().getPriceFormatted());

                    binding.binding.lblValuePayG.setText(sizedText(format + "", R.dimen.font_12));
                    binding.binding.lblPayG.setText(R.string.scr_3100_a_lbl_pay_as_you_go);

                break;
            }
            case VOICE_INTERNATIONAL:
            {
                StringBuilder format = new StringBuilder();

                // A missing international rate falls back to the price "0" so the text is still
                // formatted.
                String price = getBusinessConfig().getPayAsYouGoInternationalRate() == null? "0" : getBusinessConfig().getPayAsYouGoInternationalRate().getPriceFormatted();

                format.append(context.getString(R.string.scr_3100_a_lbl_rates_from, price));

                binding.binding.lblValuePayG.setText(sizedText(format.toString(), R.dimen.font_12));
                binding.binding.lblPayG.setText(R.string.scr_3100_a_lbl_pay_as_you_go);

                break;
            }

        }
    }

    /**
     * Every clickable view is disabled while the card is locked; the click handlers are still
     * attached.
     */
    private void bindClicks(Holder binding)
    {
        binding.binding.spaceView.setEnabled(!locked);
        binding.binding.btnBoost.setEnabled(!locked);
        binding.binding.lblSupportedSites.setEnabled(!locked);
        binding.binding.lblRates.setEnabled(!locked);

        addRxClick(binding.binding.btnBoost, this::onPlanClick, 1500);
        addRxClick(binding.binding.lblSupportedSites, this::onServiceClick, 1000);
        addRxClick(binding.binding.lblRates, this::onActionClick);
    }

    private void onActionClick(View view) throws Exception
    {
        if (presenter != null)
        {
            presenter.showSuspendOptions();
        }
    }

    /**
     * The same view shows countries for international voice and social channels for every other
     * type; bindServiceTexts shows it only for those two types.
     */
    private void onServiceClick(View view) throws Exception
    {
        if (presenter != null && currentPlanDetails != null)
        {
            if (currentPlanDetails.getServiceType().equals(PlanType.VOICE_INTERNATIONAL))
            {
                presenter.showOfferNames(getCountryCodes(CountryUtils.getAllCountries(context)));
            }
            else
            {
                presenter.showSocialChannels(currentPlanDetails.getSocialChannels());
            }
        }
    }

    private void onPlanClick(View view) throws Exception
    {
        if (presenter != null && selectedPlan != null)
        {
            presenter.showPlanGauge(selectedPlan.getPlanType());
        }
    }


    /**
     * Collects ISO3 codes in the order CountryUtils returns the countries; an empty list yields an
     * empty result.
     */
    private List<String> getCountryCodes(List<Country> allCountries)
    {
        List<String> countryCodes = new ArrayList<>();

        for (Country country : allCountries)
        {
            countryCodes.add(country.getCodeISO3());
        }

        return countryCodes;
    }

    /**
     * Splits fractional minutes into whole minutes and truncated seconds: 12.5 gives 12 minutes
     * and 30 seconds, 12.99 gives 59 seconds, and 7.0 goes to the minutes-only form below. Units
     * are drawn at the smaller font size.
     */
    private CharSequence formatMinutes(double min)
    {
        int minutes = (int) min;
        int seconds = (int) ((min - minutes) * 60);

        if (seconds > 0)
        {
           SpannedTextBuilder builder = new SpannedTextBuilder();

           builder.appendString(minutes + " ")
                .openSpan(new AbsoluteSizeSpan( (int)context.getResources().getDimension(R.dimen.font_12)))
                .appendString(context.getString(R.string.general_plan_units_minute_m))
                .closeSpan();

           // The seconds part is appended only when the business config enables it, so with it off
           // a value like 12.5 still shows just "12 min".
           if (getBusinessConfig().isShowSecOnPlan())
           builder.appendString(" ")
                    .appendString(seconds + " ")
                    .openSpan(new AbsoluteSizeSpan( (int)context.getResources().getDimension(R.dimen.font_12)))
                    .appendString(context.getString(R.string.general_plan_units_s));

           return builder.build();
        }

        return new SpannedTextBuilder().appendString(minutes + " ")
                .openSpan(new AbsoluteSizeSpan( (int)context.getResources().getDimension(R.dimen.font_12)))
                .appendString(context.getString(R.string.general_plan_units_minute_m))
                .build();
    }

    /**
     * The count is drawn at normal size and the SMS unit in the smaller font.
     */
    private CharSequence formatSms(String s)
    {
        return new SpannedTextBuilder().appendString(s + "")
                .appendString(" ")
                .openSpan(new AbsoluteSizeSpan( (int)context.getResources().getDimension(R.dimen.font_12)))
                .appendString(context.getString(R.string.general_sms))
                .build();
    }

    private CharSequence formatRate(String ratePart, String unitPart)
    {
        return new SpannedTextBuilder().appendString(ratePart)
                .appendString(" ")
                .openSpan(new AbsoluteSizeSpan( (int)context.getResources().getDimension(R.dimen.font_12)))
                .appendString(unitPart)
                .build();
    }
    /**
     * usedValue is computed before totalValue; both need selectedPlan, and calculateTotal sets
     * planValue, which later bind steps read.
     */
    private void loadValues()
    {
        usedValue = calculateUsed(currentPlanDetails, useCurrentPlans);
        totalValue = calculateTotal(currentPlanDetails, useCurrentPlans);
    }

    /**
     * Sums plan values from the chosen list into planValue, with any -1 value making the whole
     * total -1. For example values 1024 and 2048 give 3072, while 1024 and -1 give -1; the result
     * is then converted with the selected plan's unit.
     */
    private float calculateTotal(CurrentPlanDetails vo, boolean useCurrentPlans)
    {
        if (useCurrentPlans)
        {
            if (Stream.of(vo.getCurrentPlans()).mapToDouble(new PlanValueMapper())
                    .filter(PlanDetailsModel::isUnlimitedCurrent).findFirst().isPresent())
            {
                planValue = -1;
            }
            else
            {
                planValue = (float) Stream.of(vo.getCurrentPlans())
                        .mapToDouble(new PlanValueMapper()).sum();
            }
        }
        else
        {
            if (Stream.of(
                    vo.getNextRenewPlans())
                    .mapToDouble(new PlanValueMapper())
                    .filter(PlanDetailsModel::isUnlimitedNext).findFirst().isPresent())
            {
                planValue = -1;
            }
            else
            {
                planValue = (float) Stream.of(
                        vo.getNextRenewPlans())
                        .mapToDouble(new PlanValueMapper()).sum();
            }
        }

        UnitValue unitValue = UsageValueFactory.toUnitValue(planValue, selectedPlan.getUnit());
        nextUnitType = unitValue.getUnitType();

        return unitValue.valueFloat();
    }

    /**
     * Computes remainingValue and returns it converted to the selected plan's unit, also recording
     * that unit in currentUnitType. Current plans sum remaining amounts, renewal plans sum full
     * values; for example 500 and -1 make remainingValue -1 whatever the sum.
     */
    private float calculateUsed(CurrentPlanDetails details, boolean useCurrent)
    {
        // Null details give 0 without touching remainingValue or currentUnitType.
        if (details == null) return 0;

        if (useCurrent)
        {
            OptionalDouble unlimitedPlan =
                    Stream.of(details.getCurrentPlans())
                            .mapToDouble(new PlanValueMapper())
                            .filter(PlanDetailsModel::isUnlimitedValue)
                            .findFirst();

            remainingValue = (float)Stream.of(details.getCurrentPlans())
                    .mapToDouble(new RemainingPlanFunction()).sum();

            // If we found an unlimited plan, we should just ignore everything else
            if (unlimitedPlan.isPresent()) remainingValue = -1;

            // currentUnitType is set here; bindUsage formats lblPlanValue with it only when there is
            // no current plan.
            UnitValue unitValue = UsageValueFactory.toUnitValue(remainingValue, selectedPlan.getUnit());
            currentUnitType = unitValue.getUnitType();

            return unitValue.valueFloat();
        }
        else
        {
            OptionalDouble unlimitedPlan =
                    Stream.of(details.getNextRenewPlans())
                            .mapToDouble(new PlanValueMapper())
                            .filter(PlanDetailsModel::isUnlimitedRenew)
                            .findFirst();

            remainingValue = (float)Stream.of(details.getNextRenewPlans())
                    .mapToDouble(new PlanValueMapper()).sum();

            // If we found an unlimited plan, we should just ignore everything else
            if (unlimitedPlan.isPresent()) remainingValue = -1;

            UnitValue unitValue = UsageValueFactory.toUnitValue(remainingValue, selectedPlan.getUnit());
            currentUnitType = unitValue.getUnitType();

            return unitValue.valueFloat();
        }
    }

    /**
     * These four predicates are identical: each treats a mapped value of exactly -1 as unlimited.
     */
    private static boolean isUnlimitedValue(double value)
    {
        return value == -1;
    }

    private static boolean isUnlimitedNext(double value)
    {
        return value == -1;
    }

    private static boolean isUnlimitedCurrent(double value)
    {
        return value == -1;
    }

    private static boolean isUnlimitedRenew(double renew)
    {
        return renew == -1;
    }

    /**
     * The whole text is wrapped in one absolute-size span taken from the given dimension.
     */
    private CharSequence sizedText(String text, @DimenRes int size)
    {
        return new SpannedTextBuilder().openSpan(new AbsoluteSizeSpan( (int) context.getResources().getDimension(size)))
                .appendString(text)
                .build();
    }

    /**
     * binding is null until bindView runs, and every bind step reads the views through it.
     */
    public static class Holder extends EpoxyHolder
    {
        PlanDetailsBinding binding;

        @Override protected void bindView(@NonNull View itemView)
        {
            binding = PlanDetailsBinding.bind(itemView);
        }
    }

    /**
     * Builds the stacked ring from the pair of sums. With one-off 200, shared 100 and selected
     * plan extra 300, the series values are 600, 300 and 100 against totalValue. The background
     * uses (1, 1) when pay-as-you-go data info is present.
     */
    private void drawChart(Holder binding, Pair2<Double, Double> data)
    {
        if (paygDataInfo != null)
        {
            binding.binding.circleView.addSeries(buildArcSeries(1, 1, R.color.foreground_3));
        }
        else
        {
            binding.binding.circleView.addSeries(buildArcSeries(totalValue, totalValue, R.color.foreground_3));
        }

        // extra comes from the selected plan itself: its normalized remaining amount for current
        // plans or its normalized value for renewal plans.
        final float extra = useCurrentPlans? selectedPlan.getRemainingNormalized() : selectedPlan.getValueNormalized();

        binding.binding.circleView.addSeries(buildArcSeries(totalValue, (float) (data.getFirst()+data.getSecond() + extra), R.color.foreground_1));
        binding.binding.circleView.addSeries(buildArcSeries(totalValue, (float) (data.getFirst()+data.getSecond()), R.color.interactive_brand));

        binding.binding.circleView.addSeries(buildArcSeries(totalValue, data.getSecond().floatValue(), R.color.secondary_1));
    }

    /**
     * Drops Renewable and PAYG plans, then returns one-off bundle types (non-renewable, standalone
     * renewable, promotion, booster, repurchase bonus) as the first sum and shared data as the
     * second. Current plans sum remaining amounts and renewal plans sum values.
     */
    private Pair2<Double, Double> getPlanTotals() throws Exception
    {
        List<PlanDetails> renewables = Stream.of(
                (useCurrentPlans?
                        currentPlanDetails.getCurrentPlans() :
                        currentPlanDetails.getNextRenewPlans()))
                .filter(PlanDetailsModel::isRecurringPayg)
                .toList();

        double surplusTotal = Stream.of(renewables)
                .filter(PlanDetailsModel::isOneOffCharge)
                .mapToDouble(
                        (useCurrentPlans ?
                                new RemainingNormalizedExtractor() :
                                new ValueNormalizedExtractor())
                )
                .sum();

        double surplusTotal2 = Stream.of(renewables)
                .filter(PlanDetailsModel::isSharedData)
                .mapToDouble(
                        (useCurrentPlans ?
                                new RemainingNormalizedExtractor() :
                                new ValueNormalizedExtractor())
                ).sum();

        return new Pair2<>(surplusTotal, surplusTotal2);
    }
    private static boolean isPromotion(PlanDetails d) { return d.getChargingType() == BundleType.Promotion; }
    private static boolean isNotPromotion(PlanDetails d) { return d.getChargingType() != BundleType.Promotion; }
    /**
     * isRecurringCharge, isRecurringPayg and isRenewableUse all keep plans whose charging type is
     * neither Renewable nor PAYG.
     */
    private static boolean isRecurringCharge(PlanDetails p) { return EnumUtils.notContainsEnum(p.getChargingType(), BundleType.Renewable, BundleType.PAYG); }
    private static boolean isBooster(PlanDetails p) { return EnumUtils.containsEnum(p.getChargingType(), BundleType.Booster); }
    private static boolean isRecurringPayg(PlanDetails p) { return EnumUtils.notContainsEnum(p.getChargingType(), BundleType.Renewable, BundleType.PAYG); }
    private static boolean isOneOffCharge(PlanDetails p) { return EnumUtils.containsEnum(p.getChargingType(), BundleType.NonRenewableBundle, BundleType.StandaloneRenewable, BundleType.Promotion, BundleType.Booster, BundleType.RepurchaseBonus); }
    private static boolean isSharedData(PlanDetails p) { return EnumUtils.containsEnum(p.getChargingType(), BundleType.SharedData); }
    /**
     * The color resource is resolved through ContextCompat before it is passed on, so the field
     * context must already be set.
     */
    private g buildArcSeries(float max, float series, @ColorRes int color) { return new g.b_2(ContextCompat.getColor(context, color)).x(0f, max, series).u(false).t(); }
    /**
     * Returns true as soon as one plan has the requested type and Active status; an empty list
     * gives false.
     */
    private boolean hasActivePlanOfType(ArrayList<PlanDetails> currentPlans, PlanType data) { for (PlanDetails details : currentPlans) { if (details.getPlanType() == data && details.getServiceStatus() == PlanStatus.Active) return true; } return false; }
    /**
     * Narrower than isRenewalFailed: only SUSPEND counts, and only for current plans.
     */
    private boolean isSuspended() { return EnumUtils.containsEnum(currentPlansInfo.getRenewalStatus(), SubscriptionStatus.SUSPEND) && useCurrentPlans; }
    /**
     * Returns 0 when there is no single current plan; otherwise that plan's mapped value is
     * converted with selectedPlan's unit, the same conversion used for totals.
     */
    private float getCurrentPlanValue() { if (currentPlanDetails.getCurrentPlan() == null) return 0; return UsageValueFactory.toUnitValue((float)Stream.of(new PlanDetails[]{currentPlanDetails.getCurrentPlan()}).mapToDouble(new PlanValueMapper()).sum(), selectedPlan.getUnit()).valueFloat(); }
    /**
     * Falls back to currentUnitType from calculateUsed when there is no single current plan.
     */
    private UsageUnit getCurrentPlanUnit() { if (currentPlanDetails.getCurrentPlan() == null) return currentUnitType; return UsageValueFactory.toUnitValue((float)Stream.of(new PlanDetails[]{currentPlanDetails.getCurrentPlan()}).mapToDouble(new PlanValueMapper()).sum(), selectedPlan.getUnit()).getUnitType(); }

    /**
     * Turns one map entry into a one-element stream holding a PlanGroup with that date and those
     * plans, so flatMap can rebuild a flat list of groups.
     */
    private static Stream toDayGroup(Map.Entry<DateTime, List<PlanDetails> > entry) { PlanGroup.PlanGroupBuilder planGroup = PlanGroup.builder(); planGroup.setDate(entry.getKey()); planGroup.setPlans(entry.getValue()); return Stream.of(new PlanGroup[]{planGroup.build()}); }
    private static boolean isRenewable(PlanDetails pd) { return pd.getChargingType() == BundleType.Renewable; }
    /**
     * Returns true when the group has no Renewable plan, so as a sort key those groups come after
     * groups that have one.
     */
    private static Boolean hasRenewable(PlanGroup group) { return Stream.of(group.getPlans()).filter(PlanDetailsModel::isRenewable).findFirst().isEmpty(); }
    private static Boolean isNotRenewable(PlanDetails pd) { return pd.getChargingType() != BundleType.Renewable; }
    /**
     * Reorders the group's plans in place so Renewable plans, keyed false, come before the rest;
     * the same group object is returned.
     */
    private static Stream splitNonRenewable(PlanGroup group) { group.setPlans(Stream.of(group.getPlans()).sortBy(PlanDetailsModel::isNotRenewable).toList()); return Stream.of(new PlanGroup[]{group}); }
    private static boolean isRenewableUse(PlanDetails details) { return EnumUtils.notContainsEnum(details.getChargingType(), BundleType.Renewable, BundleType.PAYG); }
    /**
     * Truncating to start of day makes plans that expire at 09:00 and 18:30 on the same day share
     * one group key.
     */
    private static DateTime getExpiryDay(PlanDetails details) { return details.getExpiryOrResetDate().withTimeAtStartOfDay(); }
    /**
     * Keeps non-Renewable, non-PAYG plans from the chosen list, groups them by expiry day, sorts
     * the groups by date and then by the hasRenewable key, and regroups them through groupPlans.
     */
    private List getPlanGroups() throws Exception {
        List<PlanDetails> filtered = new ArrayList<>();
        List<PlanGroup> grouped = new ArrayList<>();

        filtered.addAll(Stream.of(
                (useCurrentPlans?
                        currentPlanDetails.getCurrentPlans() :
                        currentPlanDetails.getNextRenewPlans()))
                .filter(PlanDetailsModel::isRenewableUse)
                .toList());

        grouped.addAll(
                Stream.of(filtered)
                .groupBy(PlanDetailsModel::getExpiryDay)
                .flatMap(PlanDetailsModel::toDayGroup)
                .toList()
        );

        return groupPlans(Stream.of(grouped)
                .sortBy(PlanGroup::getDate)
                .sortBy(PlanDetailsModel::hasRenewable)
                .flatMap(PlanDetailsModel::splitNonRenewable)
                .toList());
    }

    /**
     * Builds promotion groups first and all other groups after, one output group per input group
     * with matching plans; dates are not copied. For inputs A [promo p1, booster b1] and B
     * [booster b2], the result is [p1], [b1], [b2].
     */
    private List<PlanGroup> groupPlans(List<PlanGroup> data)
    {
        List<PlanDetails> holder = new ArrayList<>();
        List<PlanGroup> result = new ArrayList<>();

        if (!ListUtils.isEmpty(data))
        {
            for (int i = 0; i < data.size(); i++)
            {
                List<PlanDetails> plans = data.get(i).getPlans();

                holder.addAll(
                        Stream.of(plans)
                                .filter(PlanDetailsModel::isPromotion)
                                .toList());

                if (!ListUtils.isEmpty(holder))
                {
                    // holder is copied into a new list before clearing, because it is reused for
                    // the next input group.
                    result.add(PlanGroup.builder().setPlans(new ArrayList<>(holder)).build());
                    holder.clear();
                }
            }


            for (int i = 0; i < data.size(); i++)
            {
                List<PlanDetails> plans = data.get(i).getPlans();

                holder.addAll(
                        Stream.of(plans)
                                .filter(PlanDetailsModel::isNotPromotion)
                                .toList());

                if (!ListUtils.isEmpty(holder))
                {
                    result.add(PlanGroup.builder().setPlans(new ArrayList<>(holder)).build());
                    holder.clear();
                }
            }
        }

        return result;
    }

    /**
     * The boost button is hidden before the null check so a null emission leaves it hidden.
     * loadValues must run before the bind steps, which read the values it sets, and bindClicks
     * runs last after the text steps have set which actions are visible.
     */
    private void bindPlan(Holder holder, PlanDetails plan) throws Exception
    {
        ViewUtils.hide(holder.binding.btnBoost);
        if (plan == null) return;

        selectedPlan = plan;

        loadValues();

        bindUsage(holder);
        bindArc(holder);
        bindServiceTexts(holder);
        bindRates(holder);
        bindBoostButton(holder);
        bindPlanLabels(holder);
        bindClicks(holder);
    }

}
