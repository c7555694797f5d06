/*
 * Binds the fragment_family_new_summary layout to typed references. inflate creates the view tree
 * and hands its root to bind, which looks up each required child by id, wraps included sub-layouts
 * in their own binding classes, and passes everything to the private constructor. The outer view
 * must be a VirginSliderPanel, and it is stored both as the private root returned by getRoot and
 * as the public panel field. Lookups run in a fixed order and stop at the first id that is not
 * found, throwing a NullPointerException that names that resource. Once built, the binding only
 * holds final references and does not change the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginSliderPanel;
import sa.dalnevan.vm.view.payusing.PayUsingView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

public final class FragmentFamilyNewSummaryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast root here and to panel, so the two fields
     * hold one object.
     */
    @NonNull private final VirginSliderPanel rootPanel;
    @NonNull public final TextIdButton btnAction;
    /**
     * lblLegalStuff is looked up with R.id.btn_legal_stuff but is typed as a TextIdTextView, so
     * the view under that id must be of that type or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull public final TextIdTextView lblLegalStuff, lblPromotionDescription;
    @NonNull public final LinearLayout cardContentContainer, containerExtras;
    @NonNull public final View dividerBottom, viewBottom;
    @NonNull public final FragmentContainerView extrasSlider;
    /**
     * This is the child whose id is root, found below the panel, and not the panel itself.
     */
    @NonNull public final NestedScrollView rootScroll;
    @NonNull public final VirginSliderPanel panel;
    @NonNull public final TotalSummaryView totalSummaryView;
    @NonNull public final PayUsingView viewPayUsing;
    /**
     * The fields from here to layoutWallet are bindings of included sub-layouts, not views. Each
     * is made by passing the included view to that class's own bind.
     */
    @NonNull public final PromoCode2Binding layoutAddPromo;
    @NonNull public final Extras2Binding layoutExtras;
    @NonNull public final OffersBinding layoutOffers;
    @NonNull public final PaymentMethodBinding layoutPayment;
    @NonNull public final PromoCardBinding layoutPromo;
    @NonNull public final Allowance2Binding layoutSummaryAllowance;
    @NonNull public final NumbersBinding layoutSummaryNumbers;
    @NonNull public final FragmentPromotionsPlanBinding layoutSummaryPlanExpandable;
    /**
     * Two separate includes share SimsSectionBinding, and they differ only by the id bind looks
     * up.
     */
    @NonNull public final SimsSectionBinding layoutSummarySims, layoutSummarySimsExpandable;
    @NonNull public final PriceSummary2Binding layoutWallet;

    /**
     * From here to submitButton the fields come from a second set of ids, allowance_section
     * through submit_button. Several of them reuse types already held above, such as
     * Allowance2Binding, OffersBinding, PayUsingView and TotalSummaryView, but each refers to a
     * different view.
     */
    @NonNull public final Allowance2Binding allowanceSection;

    @NonNull public final PackBuySummaryBinding citcSection;

    @NonNull public final PayUsingView creditCardView;

    @NonNull public final TextIdTextView legalText;

    @NonNull public final MyNumbersBinding numbersSection;

    @NonNull public final OffersBinding offersSection;

    @NonNull public final TotalSummaryView paymentSummary;

    @NonNull public final FragmentPromotionsPlanBinding planSection;

    @NonNull public final PromoCode2Binding promoSection;

    @NonNull public final SimsPriceBinding simsPriceSection;

    @NonNull public final TextIdButton submitButton;

    /**
     * Private, so instances come only from bind. The arguments are positional, and bind must pass
     * them in exactly this order, with the root panel first and again as panel.
     */
    private FragmentFamilyNewSummaryBinding(
            @NonNull VirginSliderPanel rootPanel,
            @NonNull TextIdButton btnAction,
            @NonNull TextIdTextView lblLegalStuff,
            @NonNull LinearLayout cardContentContainer,
            @NonNull LinearLayout containerExtras,
            @NonNull View dividerBottom,
            @NonNull FragmentContainerView extrasSlider,
            @NonNull PromoCode2Binding layoutAddPromo,
            @NonNull Extras2Binding layoutExtras,
            @NonNull OffersBinding layoutOffers,
            @NonNull PaymentMethodBinding layoutPayment,
            @NonNull PromoCardBinding layoutPromo,
            @NonNull Allowance2Binding layoutSummaryAllowance,
            @NonNull NumbersBinding layoutSummaryNumbers,
            @NonNull FragmentPromotionsPlanBinding layoutSummaryPlanExpandable,
            @NonNull SimsSectionBinding layoutSummarySims,
            @NonNull SimsSectionBinding layoutSummarySimsExpandable,
            @NonNull PriceSummary2Binding layoutWallet,
            @NonNull TextIdTextView lblPromotionDescription,
            @NonNull NestedScrollView rootScroll,
            @NonNull VirginSliderPanel panel,
            @NonNull TotalSummaryView totalSummaryView,
            @NonNull View viewBottom,
            @NonNull PayUsingView viewPayUsing, @NonNull Allowance2Binding allowanceSection, @NonNull PackBuySummaryBinding citcSection, @NonNull PayUsingView creditCardView, @NonNull TextIdTextView legalText, @NonNull MyNumbersBinding numbersSection, @NonNull OffersBinding offersSection, @NonNull TotalSummaryView paymentSummary, @NonNull FragmentPromotionsPlanBinding planSection, @NonNull PromoCode2Binding promoSection, @NonNull SimsPriceBinding simsPriceSection, @NonNull TextIdButton submitButton) {
        this.rootPanel = rootPanel;
        this.btnAction = btnAction;
        this.lblLegalStuff = lblLegalStuff;
        this.cardContentContainer = cardContentContainer;
        this.containerExtras = containerExtras;
        this.dividerBottom = dividerBottom;
        this.extrasSlider = extrasSlider;
        this.layoutAddPromo = layoutAddPromo;
        this.layoutExtras = layoutExtras;
        this.layoutOffers = layoutOffers;
        this.layoutPayment = layoutPayment;
        this.layoutPromo = layoutPromo;
        this.layoutSummaryAllowance = layoutSummaryAllowance;
        this.layoutSummaryNumbers = layoutSummaryNumbers;
        this.layoutSummaryPlanExpandable = layoutSummaryPlanExpandable;
        this.layoutSummarySims = layoutSummarySims;
        this.layoutSummarySimsExpandable = layoutSummarySimsExpandable;
        this.layoutWallet = layoutWallet;
        this.lblPromotionDescription = lblPromotionDescription;
        this.rootScroll = rootScroll;
        this.panel = panel;
        this.totalSummaryView = totalSummaryView;
        this.viewBottom = viewBottom;
        this.viewPayUsing = viewPayUsing;
        this.allowanceSection = allowanceSection;
        this.citcSection = citcSection;
        this.creditCardView = creditCardView;
        this.legalText = legalText;
        this.numbersSection = numbersSection;
        this.offersSection = offersSection;
        this.paymentSummary = paymentSummary;
        this.planSection = planSection;
        this.promoSection = promoSection;
        this.simsPriceSection = simsPriceSection;
        this.submitButton = submitButton;
    }

    /**
     * The ViewBinding contract: this is the view bind received, the same object as panel.
     */
    @Override
    @NonNull
    public VirginSliderPanel getRoot() {
        return rootPanel;
    }

    @NonNull
    public static FragmentFamilyNewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no layout params from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilyNewSummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching. The parent, if given, only supplies layout
        // params, and attaching is done by addView below, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_family_new_summary, parent, false);
        // When true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyNewSummaryBinding bind(@NonNull View root) {
        // Reused for each lookup, so the id passed to missingId is always the one that just
        // failed.
        int id;
        id = R.id.btn_action;
        // A null result means no view with this id was found below root. Types are not checked
        // here, so a view of another type fails on assignment instead.
        TextIdButton btnAction = ViewBindings.findChildViewById(root, id);
        if (btnAction == null) {
            // For example, if the layout has no btn_action, bind stops here and none of the later
            // ids is checked.
            throw missingId(root, id);
        }

        id = R.id.btn_legal_stuff;
        TextIdTextView lblLegalStuff = ViewBindings.findChildViewById(root, id);
        if (lblLegalStuff == null) {
            throw missingId(root, id);
        }

        id = R.id.card_content_container;
        LinearLayout cardContentContainer = ViewBindings.findChildViewById(root, id);
        if (cardContentContainer == null) {
            throw missingId(root, id);
        }

        id = R.id.container_extras;
        LinearLayout containerExtras = ViewBindings.findChildViewById(root, id);
        if (containerExtras == null) {
            throw missingId(root, id);
        }

        id = R.id.divider_bottom;
        View dividerBottom = ViewBindings.findChildViewById(root, id);
        if (dividerBottom == null) {
            throw missingId(root, id);
        }

        id = R.id.extras_slider;
        FragmentContainerView extrasSlider = ViewBindings.findChildViewById(root, id);
        if (extrasSlider == null) {
            throw missingId(root, id);
        }

        id = R.id.layout_add_promo;
        View addPromoView = ViewBindings.findChildViewById(root, id);
        if (addPromoView == null) {
            throw missingId(root, id);
        }
        // The included view is first fetched as a plain View. Only after the null check is it
        // handed to PromoCode2Binding.bind.
        PromoCode2Binding layoutAddPromo = PromoCode2Binding.bind(addPromoView);

        id = R.id.layout_extras;
        View extrasView = ViewBindings.findChildViewById(root, id);
        if (extrasView == null) {
            throw missingId(root, id);
        }
        Extras2Binding layoutExtras = Extras2Binding.bind(extrasView);

        id = R.id.layout_offers;
        View offersView = ViewBindings.findChildViewById(root, id);
        if (offersView == null) {
            throw missingId(root, id);
        }
        OffersBinding layoutOffers = OffersBinding.bind(offersView);

        id = R.id.layout_payment;
        View paymentView = ViewBindings.findChildViewById(root, id);
        if (paymentView == null) {
            throw missingId(root, id);
        }
        PaymentMethodBinding layoutPayment = PaymentMethodBinding.bind(paymentView);

        id = R.id.layout_promo;
        View promoView = ViewBindings.findChildViewById(root, id);
        if (promoView == null) {
            throw missingId(root, id);
        }
        PromoCardBinding layoutPromo = PromoCardBinding.bind(promoView);

        id = R.id.layoutSummaryAllowance;
        View allowanceView = ViewBindings.findChildViewById(root, id);
        if (allowanceView == null) {
            throw missingId(root, id);
        }
        Allowance2Binding layoutSummaryAllowance = Allowance2Binding.bind(allowanceView);

        id = R.id.layoutSummaryNumbers;
        View numbersView = ViewBindings.findChildViewById(root, id);
        if (numbersView == null) {
            throw missingId(root, id);
        }
        NumbersBinding layoutSummaryNumbers = NumbersBinding.bind(numbersView);

        id = R.id.layout_summary_plan_expandable;
        View planExpandableView = ViewBindings.findChildViewById(root, id);
        if (planExpandableView == null) {
            throw missingId(root, id);
        }
        FragmentPromotionsPlanBinding layoutSummaryPlanExpandable =
                FragmentPromotionsPlanBinding.bind(planExpandableView);

        id = R.id.layoutSummarySims;
        View simsView = ViewBindings.findChildViewById(root, id);
        if (simsView == null) {
            throw missingId(root, id);
        }
        SimsSectionBinding layoutSummarySims = SimsSectionBinding.bind(simsView);

        id = R.id.layout_summary_sims_expandable;
        View simsExpandableView = ViewBindings.findChildViewById(root, id);
        if (simsExpandableView == null) {
            throw missingId(root, id);
        }
        SimsSectionBinding layoutSummarySimsExpandable = SimsSectionBinding.bind(simsExpandableView);

        id = R.id.layout_wallet;
        View walletView = ViewBindings.findChildViewById(root, id);
        if (walletView == null) {
            throw missingId(root, id);
        }
        PriceSummary2Binding layoutWallet = PriceSummary2Binding.bind(walletView);

        id = R.id.lbl_promotion_description;
        TextIdTextView lblPromotionDescription = ViewBindings.findChildViewById(root, id);
        if (lblPromotionDescription == null) {
            throw missingId(root, id);
        }

        // R.id.root names a child view, so this lookup finds that child and not the root parameter
        // itself.
        id = R.id.root;
        NestedScrollView rootScroll = ViewBindings.findChildViewById(root, id);
        if (rootScroll == null) {
            throw missingId(root, id);
        }

        // The root is taken by a cast rather than a lookup. If the layout's outer view is not a
        // VirginSliderPanel, a ClassCastException is thrown here, after all earlier ids have
        // already been found.
        VirginSliderPanel panel = (VirginSliderPanel) root;

        id = R.id.total_summary_view;
        TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(root, id);
        if (totalSummaryView == null) {
            throw missingId(root, id);
        }

        id = R.id.view_bottom;
        View viewBottom = ViewBindings.findChildViewById(root, id);
        if (viewBottom == null) {
            throw missingId(root, id);
        }

        id = R.id.view_pay_using;
        PayUsingView viewPayUsing = ViewBindings.findChildViewById(root, id);
        if (viewPayUsing == null) {
            throw missingId(root, id);
        }

        // The second set of ids starts here. Each one is required just like those above, so a
        // layout lacking any of them fails bind.
        id = R.id.allowance_section;
        View allowanceSectionView = ViewBindings.findChildViewById(root, id);
        if (allowanceSectionView == null) {
            throw missingId(root, id);
        }
        Allowance2Binding allowanceSection = Allowance2Binding.bind(allowanceSectionView);

        id = R.id.citc_section;
        View citcSectionView = ViewBindings.findChildViewById(root, id);
        if (citcSectionView == null) {
            throw missingId(root, id);
        }
        PackBuySummaryBinding citcSection = PackBuySummaryBinding.bind(citcSectionView);

        id = R.id.credit_card_view;
        PayUsingView creditCardView = ViewBindings.findChildViewById(root, id);
        if (creditCardView == null) {
            throw missingId(root, id);
        }

        id = R.id.legal_text;
        TextIdTextView legalText = ViewBindings.findChildViewById(root, id);
        if (legalText == null) {
            throw missingId(root, id);
        }

        id = R.id.numbers_section;
        View numbersSectionView = ViewBindings.findChildViewById(root, id);
        if (numbersSectionView == null) {
            throw missingId(root, id);
        }
        MyNumbersBinding numbersSection = MyNumbersBinding.bind(numbersSectionView);

        id = R.id.offers_section;
        View offersSectionView = ViewBindings.findChildViewById(root, id);
        if (offersSectionView == null) {
            throw missingId(root, id);
        }
        OffersBinding offersSection = OffersBinding.bind(offersSectionView);

        id = R.id.payment_summary;
        TotalSummaryView paymentSummary = ViewBindings.findChildViewById(root, id);
        if (paymentSummary == null) {
            throw missingId(root, id);
        }

        id = R.id.plan_section;
        View planSectionView = ViewBindings.findChildViewById(root, id);
        if (planSectionView == null) {
            throw missingId(root, id);
        }
        FragmentPromotionsPlanBinding planSection = FragmentPromotionsPlanBinding.bind(planSectionView);

        id = R.id.promo_section;
        View promoSectionView = ViewBindings.findChildViewById(root, id);
        if (promoSectionView == null) {
            throw missingId(root, id);
        }
        PromoCode2Binding promoSection = PromoCode2Binding.bind(promoSectionView);

        id = R.id.sims_price_section;
        View simsPriceSectionView = ViewBindings.findChildViewById(root, id);
        if (simsPriceSectionView == null) {
            throw missingId(root, id);
        }
        SimsPriceBinding simsPriceSection = SimsPriceBinding.bind(simsPriceSectionView);

        id = R.id.submit_button;
        TextIdButton submitButton = ViewBindings.findChildViewById(root, id);
        if (submitButton == null) {
            throw missingId(root, id);
        }

        // panel is passed twice, first as the private root and again as the public panel field.
        return new FragmentFamilyNewSummaryBinding(panel, btnAction, lblLegalStuff, cardContentContainer,
                containerExtras, dividerBottom, extrasSlider, layoutAddPromo, layoutExtras,
                layoutOffers, layoutPayment, layoutPromo, layoutSummaryAllowance,
                layoutSummaryNumbers, layoutSummaryPlanExpandable, layoutSummarySims,
                layoutSummarySimsExpandable, layoutWallet, lblPromotionDescription, rootScroll,
                panel, totalSummaryView, viewBottom, viewPayUsing, allowanceSection, citcSection, creditCardView, legalText, numbersSection, offersSection, paymentSummary, planSection, promoSection, simsPriceSection, submitButton);
    }

    /**
     * Returns the exception instead of throwing it, so each call site can write throw
     * missingId(...) and the compiler sees that branch end. getResourceName turns the numeric id
     * into its full resource name for the message.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
