/*
 * Shows a full-screen promotion status dialog whose title, description, button label and image are
 * chosen by the positive action string of the Promos read from the fragment arguments.
 * onViewCreated unpacks the arguments, creates a PromoBaseViewModel, runs setupView and then wires
 * the buttons. In setupView, renewal offers load a themed image and format a description from the
 * DTO with day counts, amounts or data volumes. Status cases build their titles from the service
 * name supplied through setSubscription. Select dismisses the dialog and reports either the DTO's
 * selected packages or the offer type to the listener, while close only dismisses it.
 */
package app.promo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.StreamingServicesDialogBinding;

import app.payment.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

import okhttp.tracing.a_2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.promo.LaunchPromoDTO;
import sa.dalnevan.vm.model.promo.Promos;
import sa.dalnevan.vm.model.StreamingService;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.DateTimeUtils3;

import offers.listeners.ResultListener;

public class PromoStatusDialog extends BaseDialogFragment {
    //data members
    private StreamingServicesDialogBinding binding;
    /**
     * Null when the dialog was built with newInstanceForPromos, which writes no offer type;
     * onMessage then receives null.
     */
    private String offerType;
    private ResultListener listener;
    /**
     * Runs the image jobs; an exception while building or binding a request is printed, not
     * thrown.
     */
    private PromoBaseViewModel viewModel;
    private Promos promos;
    /**
     * Read only while setupView runs in onViewCreated, so it must be set before the view is
     * created to affect any title.
     */
    private StreamingService subscription;

    /**
     * The template gets the days value, then the discount amount and short currency label combined
     * through the general_space format string. Without an expiry date the days stay 0, so the zero
     * plural form is shown.
     */
    private String formatDiscountText(int stringId, LaunchPromoDTO model) {
        int expiryDays = 0;
        if (model.getExpiryDate() != null) {
            expiryDays = DateTimeUtils3.daysBetween(model.getExpiryDate(), new DateTime(new Date()));
        }
        return String.format(getString(stringId), formatDays(expiryDays), getString(R.string.general_space,
                String.valueOf(model.getDiscountAmount()), getString(R.string.general_currency_short)));
    }

    /**
     * The template gets three values: the days from daysBetween, the DTO value read as bytes and
     * formatted with its full unit name, and the DTO duration as a day count. A missing expiry
     * date gives 0 days.
     */
    private String formatDataText(int stringId, LaunchPromoDTO model) {
        int expiryDays = 0;
        if (model.getExpiryDate() != null) {
            expiryDays = DateTimeUtils3.daysBetween(model.getExpiryDate(), new DateTime(new Date()));
        }
        UnitValue unitValue = UsageValueFactory.create(model.getValue(), UsageUnit.Bytes, false);
        return String.format(getString(stringId),
                formatDays(expiryDays),
                unitValue.withFullType(getContext()),
                formatDays(model.getDuration()));
    }

    /**
     * Resolves a named promotion image key to its URL and builds the request without touching
     * views, so it can run as the callable.
     */
    private GlideRequestBuilder loadImage(String url) throws Exception {
        return ThemeImageResolver.createLoadingRequest(requireContext(), ThemeImageResolver.getCvmPromotionOfferUrl(url));
    }

    private void bindImage(GlideRequestBuilder loadingRequestBuilder) throws Exception {
        loadingRequestBuilder.into(binding.serviceImage);
    }

    /**
     * Building is the callable and binding the consumer; a failure in either is printed by
     * PromoBaseViewModel.
     */
    private void showPromoImage(String url) {
        viewModel.addDisposableCallableSkipErrorMainThread(() -> loadImage(url), result -> bindImage(result));
    }

    /**
     * The third value becomes offerType, which is passed to onMessage whenever the select path
     * does not report packages.
     */
    public static PromoStatusDialog newInstance(NumberDetails number, LaunchPromo offer, String msisdn) {
        Bundle args = new Bundle();
        args.putParcelable("arg.customer.number", number);
        args.putParcelable("arg.promoDto.offers", offer);
        args.putString("arg.offer.type", msisdn);
        PromoStatusDialog fragment = new PromoStatusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the offers key is written, so select either reports packages or passes a null offer
     * type to onMessage.
     */
    public static PromoStatusDialog newInstanceForPromos(Promos offers) {
        Bundle args = new Bundle();
        args.putParcelable("arg.promoDto.offers", offers);
        PromoStatusDialog fragment = new PromoStatusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        // Packages are reported only when the action is non-empty and a DTO exists;
        // TextUtils.isEmpty also counts a null action as empty, which sends that case to
        // onMessage.
        binding.selectOfferButton.setOnClickListener(v -> {
            // click tracing around the handler
            a_2.h(v);
            try {
                dismissAllowingStateLoss();
                if (listener != null) {
                    if (!TextUtils.isEmpty(promos.getPositiveAction()) && promos.getDtoModel() != null) {
                        // onIdsSelected receives the list through a raw ArrayList cast, so the
                        // DTO's list must be an ArrayList at runtime.
                        listener.onIdsSelected((ArrayList) promos.getDtoModel().getSelectedPackages());
                    } else {
                        listener.onMessage(offerType);
                    }

                }
            } finally {
                a_2.i();
            }
        });
        // Close dismisses without calling the listener.
        binding.closeButton.setOnClickListener(view -> {
            a_2.h(view);
            try {
                dismissAllowingStateLoss();
            } finally {
                a_2.i();
            }
        });
    }

    /**
     * All three strings start empty and are written to the views after the switch, so a case that
     * sets no description shows empty description text.
     */
    private void setupView() {
        String description = "";
        String titles = "";
        String selectButtonText = "";
        // A switch on a String needs a non-null action, because Java calls hashCode on it; any
        // unlisted value goes to default.
        switch (promos.getPositiveAction()) {
            case "ERDOffer":
                titles = getString(R.string.general_early_renewal_title);
                selectButtonText = getString(R.string.scr_13_4_1_b_action_renew);
                // The image is queued before the DTO check, so it still loads when the method
                // returns early.
                showPromoImage("early_late_renewal_data_image");
                // Returning here skips the view updates after the switch, so the button and both
                // texts keep their layout contents; the other early-return cases behave the same
                // way.
                if (promos.getDtoModel() == null) {
                    return;
                }
                description = formatDiscountText(R.string.popup_3100_h_title_early_discount_renew, promos.getDtoModel());
                break;
            case "ERPOffer":
                titles = getString(R.string.general_early_renewal_title);
                selectButtonText = getString(R.string.scr_13_4_1_b_action_renew);
                showPromoImage("early_late_renewal_discount_image");
                if (promos.getDtoModel() == null) {
                    return;
                }
                description = formatDataText(R.string.popup_3100_i_title_early_data_renew, promos.getDtoModel());
                break;
            case "Expired":
                // getServiceName returns an empty string when no subscription or plan type is
                // known, and the title then gets an empty name.
                titles = String.format(getString(R.string.scr_3100_o_lbl_title), getServiceName());
                selectButtonText = getString(R.string.popup_3100_o_action_resume);
                // A missing DTO counts as 0 extension days before conversion, and the
                // billing-cycle text is wrapped in parentheses.
                String extensionValidityInDays = "(" + PromotionPlanUtils.toBillingCycles(promos.getDtoModel() != null ? promos.getDtoModel().getExtensionValidityInDays() : 0) + ")";
                description = String.format(getString(R.string.scr_3100_o_lbl_subTitle), extensionValidityInDays);
                break;
            case "Inactive":
                titles = getString(R.string.scr_3100_n_lbl_title_description);
                selectButtonText = getString(R.string.popup_3100_n_action_include);
                // Current and extension validity are converted separately and joined as
                // "(current+extension)", each 0 days when there is no DTO.
                String duration = "(" + PromotionPlanUtils.toBillingCycles(promos.getDtoModel() != null ? promos.getDtoModel().getCurrentValidityInDays() : 0) + "+" +
                        PromotionPlanUtils.toBillingCycles(promos.getDtoModel() != null ? promos.getDtoModel().getExtensionValidityInDays() : 0) + ")";
                description = String.format(getString(R.string.scr_3100_n_lbl_subTitle_description), duration);
                break;
            case "EarlyRenewal":
                // The discount wording is used only when a DTO exists and its discount amount is
                // non-zero. Otherwise the data wording is used when a DTO exists.
                if (promos.getDtoModel() != null && promos.getDtoModel().getDiscountAmount() != 0) {
                    selectButtonText = getString(R.string.scr_3100_i_action_renew_now);
                    // The discount template serves as the title here and gets the promotion
                    // duration in days and the raw discount amount.
                    titles = String.format(getString(R.string.popup_3100_h_title_early_discount_renew),
                            formatDays(promos.getDtoModel().getPromotionDuration()),
                            promos.getDtoModel().getDiscountAmount());
                } else if (promos.getDtoModel() != null) {
                    // The value is read as bytes; unlike formatDataText, the number and unit type
                    // are joined with a space instead of using the full type name.
                    UnitValue unitValue = UsageValueFactory.create(promos.getDtoModel().getValue(), UsageUnit.Bytes, false);
                    selectButtonText = getString(R.string.scr_14_0_f_action_get_plan);
                    titles = String.format(getString(R.string.popup_3100_i_title_early_data_renew),
                            formatDays(promos.getDtoModel().getPromotionDuration()),
                            unitValue.formatted() + " " + unitValue.getUnitType(),
                            formatDays(promos.getDtoModel().getDuration()));
                }
                // Without a DTO both strings stay empty and no image is queued in this case.
                break;
            // Both actions share the late renewal title, the confirm button, the discount image
            // key and the data wording.
            case "LateRenewal":
            case "LRPOffer":
                titles = getString(R.string.general_late_renewal_title);
                selectButtonText = getString(R.string.scr_5_0_action_confirm);
                showPromoImage("early_late_renewal_discount_image");
                if (promos.getDtoModel() == null) {
                    return;
                }
                description = formatDataText(R.string.popup_3100_k_title_late_data_renew, promos.getDtoModel());
                break;
            case "Active":
                selectButtonText = getString(R.string.popup_3100_m_action_got_it);
                // The title takes the service name and the extension validity in days, or 0 when
                // there is no DTO.
                titles = String.format(getString(R.string.scr_3100_m_lbl_title), getServiceName(), promos.getDtoModel() != null ? promos.getDtoModel().getExtensionValidityInDays() : 0);
                break;
            case "LRDOffer":
                titles = getString(R.string.general_late_renewal_title);
                selectButtonText = getString(R.string.scr_5_0_action_confirm);
                // Pairs the data image key with discount wording, the same pairing ERDOffer uses.
                showPromoImage("early_late_renewal_data_image");
                if (promos.getDtoModel() == null) {
                    return;
                }
                description = formatDiscountText(R.string.popup_3100_j_title_late_discount_renew, promos.getDtoModel());
                break;

            default:
                // A formatting failure is caught and printed; the button text is set before the
                // format call, so it stays while titles remains empty.
                try {
                    selectButtonText = getString(R.string.scr_3100_i_action_renew_now);
                    titles = String.format(getString(R.string.popup_3100_i_title_early_data_renew), getServiceName(), promos.getDtoModel() != null ? promos.getDtoModel().getExtensionValidityInDays() : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Reached only when setupView did not return early; the description is parsed as HTML and
        // the title goes through the shared HTML helper.
        binding.selectOfferButton.setText(selectButtonText);
        binding.serviceDescriptionText.setText(Html.fromHtml(description));
        HtmlTextUtils.setHtmlText(titles, binding.serviceText);
    }

    private void setupViewModel() {
        // Must run before setupView, because its image cases queue work on this view model.
        viewModel = createFragmentViewModel(this, PromoBaseViewModel.class);
    }

    public void setSubscription(StreamingService subscription) {
        this.subscription = subscription;
    }

    /**
     * Maps the subscription's plan type to a label resource; an unlisted type, a null plan or no
     * subscription each give an empty string.
     */
    private String getServiceName() {
        if (subscription == null) {
            return "";
        }
        PlanType type = subscription.getPlanFromService();
        if (type == null) {
            return "";
        }
        String name = "";
        switch (type) {

            case ANGHAMI_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_anghami);
                break;
            case STARZPLAY_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_starz_play);
                break;
            case OSN_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_osn);
                break;
            case UFC_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_ufc);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_discovery_plus);
                break;
            case BLUTV_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_blu_tv);
                break;
            case STC_CONTENT_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_stc);
                break;
            case CRICKET_SERVICE:
                name = getString(R.string.scr_3550_lbl_service_cricket);
                break;
            default:
                break;
        }
        return name;
    }

    @Override
    protected View bindView() {
        binding = StreamingServicesDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getProgress() {
        // The progress view sits inside an included layout, so the inner bar is returned.
        return binding.progress.progressBar;
    }

    @Override
    public int getTheme() {
        return R.style.DialogFullTheme;
    }

    /**
     * Chooses the plural form for the count and inserts the number, so under English rules 1 uses
     * the "one" form and 5 the "other" form.
     */
    public String formatDays(int duration) {
        return getResources().getQuantityString(R.plurals.general_plural_day, duration, duration);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Passes the dialog to the base class helper for its full-screen setup before it is
        // returned.
        getFullScreenDialog(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the offers and offer type entries are read; the subscription and listener come from
        // their setters.
        promos = getArguments().getParcelable("arg.promoDto.offers");
        offerType = getArguments().getString("arg.offer.type");
        setupViewModel();
        // setupView runs before setupListeners, and an early return there leaves setupView alone,
        // so the buttons are still wired.
        setupView();
        setupListeners();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void unBindView() {
        // Drops the binding reference once the view is torn down; bindView creates a new one.
        binding = null;
    }
}
