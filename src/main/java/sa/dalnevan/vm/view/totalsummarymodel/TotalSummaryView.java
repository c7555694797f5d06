/*
 * A payment summary panel that inflates one layout holding three price containers and, for modes 0
 * to 2 read from an XML attribute, shows exactly one of them: a total container (mode 0, the
 * default), a top-up container (mode 1) or a container whose views carry the rubik prefix (mode
 * 2). Each price setter switches on that stored mode and writes only to the active container's
 * fields; only setPriceSummary and setPriceTotalWithVat fill mode 1. Whether VAT rows show depends
 * on a VAT percentage, taken from PriceFormatter's static getter or, in setPriceSummary, from the
 * model passed in. A zero percentage hides the VAT group and, in mode 0, disables the total
 * container's toggle.
 */
package sa.dalnevan.vm.view.totalsummarymodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PaymentSummaryBinding;

import pricing.PriceFormatter;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.styles.StyleableIds;

public class TotalSummaryView extends ConstraintLayout {
    /**
     * Mode codes matching the integer read from attribute index 0; being final and initialised
     * with constants, they can serve as switch case labels.
     */
    private final int typeFirst = 0;
    private final int typeSecond = 1;
    private final int typeThird = 2;
    /**
     * Set once during construction and not changed afterwards; a value outside 0 to 2 sends every
     * switch to default, so no container is toggled and no price setter writes into a container.
     */
    private int mode;
    private PaymentSummaryBinding binding;

    public TotalSummaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Disabling the total container's toggle is how mode 0 handles the zero-VAT case; every caller
     * invokes it from a zero-percentage or no-VAT branch.
     */
    private void hideSummaryRow() {
        binding.containerTotal.setToggleEnabled(false);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View container = inflate(context, R.layout.view_total_summary, this);
        binding = PaymentSummaryBinding.bind(container);
        // Read after the layout is inflated and recycled at the end; index 0 of
        // totalSummaryViewAttrs gives the mode, defaulting to 0 when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.totalSummaryViewAttrs);
        mode = a.getInt(0, 0);
        switch (mode) {
            case typeSecond:
                ViewUtils.hide(binding.containerTotal);
                ViewUtils.hide(binding.containerRubik);
                ViewUtils.show(binding.containerTopup);
                break;
            case typeFirst:
                ViewUtils.hide(binding.containerTopup);
                ViewUtils.hide(binding.containerRubik);
                ViewUtils.show(binding.containerTotal);
                break;
            case typeThird:
                ViewUtils.hide(binding.containerTotal);
                ViewUtils.hide(binding.containerTopup);
                ViewUtils.show(binding.containerRubik);
                break;
            default:
                break;
        }
        a.recycle();
    }

    /**
     * Mode 1 has no VAT group handled here, so nothing happens; the other two modes each hide
     * their own VAT group.
     */
    public void hideVatRow() {
        switch (mode) {
            case typeSecond:
                break;
            case typeThird:
                ViewUtils.hide(binding.rubikVatGroup);
                break;
            case typeFirst:
                ViewUtils.hide(binding.vatGroup);
                break;
            default:
                break;
        }
    }

    /**
     * Blanks the total and payment amount fields of all three containers, whatever the mode; VAT,
     * outstanding and offer amounts keep their text.
     */
    public void clearPrices() {
        binding.priceTotal.setPrice("");
        binding.pricePaymentAmount.setPrice("");
        binding.labelPriceAmountUp.setPrice("");
        binding.rubikPriceTotal.setPrice("");
        binding.rubikPricePaymentAmount.setPrice("");
    }

    /**
     * All five amounts arrive already computed and are only formatted and placed here. In mode 0
     * with a zero VAT percentage, totalAmount and vatAmount are ignored.
     */
    public void setPricesPlain(double totalAmount, double totalWithoutVAT, double vatAmount, double outstandingAmount, double discountedAmount) {
        switch (mode) {
            case typeSecond:
                break;
            case typeThird:

                binding.rubikPriceTotal.setPrice(FormattingUtils.formatPrice(totalAmount));
                // The pre-discount amount is rebuilt by adding the discount back: totalWithoutVAT
                // 85 plus discountedAmount 15 shows 100.
                binding.rubikPricePaymentAmount.setPrice(FormattingUtils.formatPrice(totalWithoutVAT + discountedAmount));

                binding.rubikPriceVatAmount.setPrice(FormattingUtils.formatPrice(vatAmount));
                binding.rubikLabelVat.setText(getContext().getString(R.string.scr_7_0_vat, FormattingUtils.formatUpToTwoFractionDigits(PriceFormatter.getVatPercentage())));
                // Visibility follows the global VAT percentage, not the vatAmount argument.
                ViewUtils.setVisibleOrGone(binding.rubikVatGroup, PriceFormatter.getVatPercentage() > 0);
                // Runs after the formatted total is set, so a zero total replaces it with the free
                // label; the comparison is exact, so any non-zero double still shows as a price.
                if (totalAmount == 0) {
                    binding.rubikPriceTotal.setPrice(getContext().getString(R.string.scr_1700_cf_free));
                }
                // When outstandingAmount is zero or less, this branch does not run and the
                // outstanding group keeps whatever visibility it already had.
                if (outstandingAmount > 0) {
                    ViewUtils.show(binding.outstandingPaymentGroup);
                    binding.labelOutstandingBalance.setText(getContext().getString(R.string.src_1700_lbl_outstanding_balance));
                    binding.priceOutstandingBalanceAmount.setPrice(outstandingAmount);
                }
                // A discount of 15 is shown as "-" followed by the formatted 15; a zero or
                // negative discount hides the row.
                if (discountedAmount > 0) {
                    ViewUtils.show(binding.offerAppliedPaymentGroup);
                    binding.priceOfferAppliedAmount.setPrice("-" + FormattingUtils.formatPrice(discountedAmount));
                } else {
                    ViewUtils.hide(binding.offerAppliedPaymentGroup);
                }
                break;
            case typeFirst:
                // With zero VAT, both total and payment rows show totalWithoutVAT, and the VAT row
                // and the toggle are turned off.
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.vatGroup);
                    binding.priceTotal.setPrice(totalWithoutVAT);
                    binding.pricePaymentAmount.setPrice(totalWithoutVAT);
                    hideSummaryRow();
                } else {
                    ViewUtils.show(binding.vatGroup);
                    binding.priceTotal.setPrice(totalAmount);
                    binding.pricePaymentAmount.setPrice(totalWithoutVAT);
                    binding.priceVatAmount.setPrice(vatAmount);
                    // The raw double percentage is passed to the format string here, whereas mode
                    // 2 first formats it to at most two fraction digits.
                    binding.labelVat.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 behaves exactly as in setPricesPlain. In mode 2 the total row takes totalWithoutVAT
     * and the payment amount row takes totalAmount, with no discount added back.
     */
    public void setPricesSwapped(double totalAmount, double totalWithoutVAT, double vatAmount, double outstandingAmount, double discountedAmount) {
        switch (mode) {
            case typeSecond:
                break;
            case typeThird:
                binding.rubikPriceTotal.setPrice(FormattingUtils.formatPrice(totalWithoutVAT));
                binding.rubikPricePaymentAmount.setPrice(FormattingUtils.formatPrice(totalAmount));
                binding.rubikPriceVatAmount.setPrice(FormattingUtils.formatPrice(vatAmount));
                binding.rubikLabelVat.setText(getContext().getString(R.string.scr_7_0_vat, FormattingUtils.formatUpToTwoFractionDigits(PriceFormatter.getVatPercentage())));
                ViewUtils.setVisibleOrGone(binding.rubikVatGroup, PriceFormatter.getVatPercentage() > 0);
                // The free label is chosen by totalAmount, although this row was just filled with
                // totalWithoutVAT; with totalAmount 0 the row reads free whatever totalWithoutVAT
                // is.
                if (totalAmount == 0) {
                    binding.rubikPriceTotal.setPrice(getContext().getString(R.string.scr_1700_cf_free));
                }
                if (outstandingAmount > 0) {
                    ViewUtils.show(binding.outstandingPaymentGroup);
                    binding.labelOutstandingBalance.setText(getContext().getString(R.string.src_1700_lbl_outstanding_balance));
                    binding.priceOutstandingBalanceAmount.setPrice(outstandingAmount);
                }
                if (discountedAmount > 0) {
                    ViewUtils.show(binding.offerAppliedPaymentGroup);
                    binding.priceOfferAppliedAmount.setPrice("-" + FormattingUtils.formatPrice(discountedAmount));
                } else {
                    ViewUtils.hide(binding.offerAppliedPaymentGroup);
                }
                break;
            case typeFirst:
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.vatGroup);
                    binding.priceTotal.setPrice(totalWithoutVAT);
                    binding.pricePaymentAmount.setPrice(totalWithoutVAT);
                    hideSummaryRow();
                } else {
                    ViewUtils.show(binding.vatGroup);
                    binding.priceTotal.setPrice(totalAmount);
                    binding.pricePaymentAmount.setPrice(totalWithoutVAT);
                    binding.priceVatAmount.setPrice(vatAmount);
                    binding.labelVat.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a new layout pass for the total container only; the top-up and mode 2 containers
     * are not re-measured.
     */
    public void refreshDetails() {
        binding.containerTotal.requestLayout();
    }

    /**
     * Unlike the other setters, this takes the VAT percentage from the model, so a model reporting
     * 0 hides the VAT row even when the global percentage is non-zero. Each branch formats the
     * model's amounts through PriceFormatter.format.
     */
    public void setPriceSummary(PlanSummaryModel planSummaryModel) {
        switch (mode) {
            case typeSecond:
                if (planSummaryModel.getVatPercentage() == 0d) {
                    ViewUtils.hide(binding.groupVatTopUp);
                    // Both VAT branches show the same total; they differ only in the VAT group and
                    // its label.
                    binding.labelPriceAmountUp.setPrice(PriceFormatter.format(planSummaryModel.getTotalAmount()));
                } else {
                    ViewUtils.show(binding.groupVatTopUp);
                    binding.labelPriceAmountUp.setPrice(PriceFormatter.format(planSummaryModel.getTotalAmount()));
                    binding.priceVatAmount.setPrice(PriceFormatter.format(planSummaryModel.getVatAmount()));
                    binding.labelVatUp.setText(getContext().getString(R.string.scr_7_0_vat, FormattingUtils.formatUpToTwoFractionDigits(planSummaryModel.getVatPercentage())));
                }
                break;
            case typeThird:
                if (planSummaryModel.getVatPercentage() == 0d) {
                    ViewUtils.hide(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(PriceFormatter.format(planSummaryModel.getTotalAmount()));
                    binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(planSummaryModel.getWithoutVatAmount()));
                } else {
                    ViewUtils.show(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(PriceFormatter.format(planSummaryModel.getTotalAmount()));
                    binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(planSummaryModel.getWithoutVatAmount()));
                    binding.rubikPriceVatAmount.setPrice(PriceFormatter.format(planSummaryModel.getVatAmount()));
                    // Mode 2 uses its own label string, scr_1700_a_vat_lbl, here instead of
                    // scr_7_0_vat.
                    binding.rubikLabelVat.setText(getContext().getString(R.string.scr_1700_a_vat_lbl, FormattingUtils.formatUpToTwoFractionDigits(planSummaryModel.getVatPercentage())));
                }
                break;
            case typeFirst:
                if (planSummaryModel.getVatPercentage() == 0d) {
                    ViewUtils.hide(binding.vatGroup);
                    binding.priceTotal.setPrice(PriceFormatter.format(planSummaryModel.getTotalAmount()));
                    binding.pricePaymentAmount.setPrice(PriceFormatter.format(planSummaryModel.getWithoutVatAmount()));
                    hideSummaryRow();
                } else {
                    ViewUtils.show(binding.vatGroup);
                    binding.priceTotal.setPrice(PriceFormatter.format(planSummaryModel.getTotalAmount()));
                    binding.pricePaymentAmount.setPrice(PriceFormatter.format(planSummaryModel.getWithoutVatAmount()));
                    binding.priceVatAmount.setPrice(PriceFormatter.format(planSummaryModel.getVatAmount()));
                    binding.labelVat.setText(getContext().getString(R.string.scr_7_0_vat, FormattingUtils.formatUpToTwoFractionDigits(planSummaryModel.getVatPercentage())));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows strings the model already formatted, through getPriceFormatted, instead of formatting
     * numbers here. The offer group is toggled first, whatever the mode: an original total of 120
     * against a discounted total of 100 shows it, while equal totals or a null numbersPlans hide
     * it.
     */
    public void setPriceTotalAccordingBackend(PlansSummary savedPlansSummary) {
        SavedNumbersPlans numbersPlans = savedPlansSummary.getNumbersPlans();
        if (numbersPlans != null && numbersPlans.getOriginalPrice().getTotalPrice() > numbersPlans.getDiscountedPrice().getTotalPrice()) {
            ViewUtils.show(binding.offerGroup);
        } else {
            ViewUtils.hide(binding.offerGroup);
        }
        switch (mode) {
            case typeSecond:
                break;
            case typeThird:
                // With zero VAT, the total row shows the VAT-excluded total and the payment row
                // the original VAT-included amount; the offer row gets the VAT-excluded discounted
                // total passed through formatNegativePrice.
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(savedPlansSummary.getTotalAmountVatExcluded().getPriceFormatted());
                    binding.rubikPricePaymentAmount.setPrice(savedPlansSummary.getTotalOriginalAmountVatIncluded().getPriceFormatted());
                    // When numbersPlans is null, the offer amount keeps the text from earlier
                    // calls.
                    if (numbersPlans != null) {
                        binding.rubikPriceOfferAmount.setPrice(FormattingUtils.formatNegativePrice(numbersPlans.getDiscountedPriceVATExc().getTotalPrice()));
                    }
                } else {
                    ViewUtils.show(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(savedPlansSummary.getTotalAmountVatIncluded().getPriceFormatted());
                    binding.rubikPricePaymentAmount.setPrice(savedPlansSummary.getTotalOriginalAmountVatExcluded().getPriceFormatted());
                    if (numbersPlans != null) {
                        binding.rubikPriceOfferAmount.setPrice(FormattingUtils.formatNegativePrice(numbersPlans.getDiscountedPriceVATExc().getTotalPrice()));
                    }
                    binding.rubikPriceVatAmount.setPrice(savedPlansSummary.getVatAmount().getPriceFormatted());
                    binding.rubikLabelVat.setText(getContext().getString(R.string.scr_7_0_vat, FormattingUtils.formatUpToTwoFractionDigits(PriceFormatter.getVatPercentage())));
                }
                break;
            case typeFirst:
                // Both branches write the VAT-included total to the total row; they differ only in
                // the VAT row and the toggle.
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.vatGroup);
                    binding.priceTotal.setPrice(savedPlansSummary.getTotalAmountVatIncluded().getPriceFormatted());
                    // Without numbersPlans, the payment amount row is left as earlier calls set
                    // it.
                    if (numbersPlans != null) {
                        binding.pricePaymentAmount.setPrice(numbersPlans.getOriginalPriceVATExc().getPriceFormatted());
                    }
                    hideSummaryRow();
                } else {
                    ViewUtils.show(binding.vatGroup);
                    binding.priceTotal.setPrice(savedPlansSummary.getTotalAmountVatIncluded().getPriceFormatted());
                    if (numbersPlans != null) {
                        binding.pricePaymentAmount.setPrice(numbersPlans.getOriginalPriceVATExc().getPriceFormatted());
                    }
                    binding.priceVatAmount.setPrice(savedPlansSummary.getVatAmount().getPriceFormatted());
                    binding.labelVat.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the same formatted amount into both the total and payment rows and hides the VAT row,
     * for example 40 in both; mode 1 is left untouched.
     */
    public void setPriceTotalNoVat(double totalAmount) {
        switch (mode) {
            case typeSecond:
                break;
            case typeThird:
                binding.rubikPriceTotal.setPrice(PriceFormatter.format(totalAmount));
                binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                hideVatRow();
                break;
            case typeFirst:
                binding.priceTotal.setPrice(PriceFormatter.format(totalAmount));
                binding.pricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                hideVatRow();
                hideSummaryRow();
                // The mode 2 fields are filled in mode 0 as well, though that container was hidden
                // at construction.
                binding.rubikPriceTotal.setPrice(PriceFormatter.format(totalAmount));
                binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                hideVatRow();
                break;
            default:
                break;
        }
    }

    /**
     * Returns before touching any view when the payload has no SIM card. Otherwise the offer group
     * is visible for any non-zero discount total, including a negative one.
     */
    public void setPriceTotalOnPaymentSummary(LorlaLio lorlaLio) {
        if (lorlaLio.getSimCard() == null)
            return;
        ViewUtils.setVisibleOrGone(binding.offerGroup, lorlaLio.getPayment().getTotalDiscountAmount().getTotalPrice() == 0 ? false : true);
        switch (mode) {
            case typeSecond:
                break;
            case typeThird:
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(lorlaLio.getPayment().getPaymnetAmount().getPriceFormatted());
                    binding.rubikPricePaymentAmount.setPrice(lorlaLio.getPayment().getTotalOriginalAmountVatIncluded().getPriceFormatted());
                    binding.rubikPriceOfferAmount.setPrice(FormattingUtils.formatNegativePrice(lorlaLio.getPayment().getTotalDiscountAmount().getTotalPrice()));
                } else {
                    ViewUtils.show(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(lorlaLio.getPayment().getTotalVatIncluded().getPriceFormatted());
                    binding.rubikPricePaymentAmount.setPrice(lorlaLio.getPayment().getTotalOriginalAmountVatIncluded().getPriceFormatted());
                    binding.rubikPriceOfferAmount.setPrice(FormattingUtils.formatNegativePrice(lorlaLio.getPayment().getTotalDiscountAmount().getTotalPrice()));
                    binding.rubikPriceVatAmount.setPrice(lorlaLio.getPayment().getVatAmount().getPriceFormatted());
                    binding.rubikLabelVat.setText(getContext().getString(R.string.scr_7_0_vat, FormattingUtils.formatUpToTwoFractionDigits(PriceFormatter.getVatPercentage())));
                }
                break;
            // Mode 0 shows the VAT group even at a zero percentage, with the VAT-included total in
            // the total row and the payment amount in the payment row.
            case typeFirst:
                ViewUtils.show(binding.vatGroup);
                binding.priceTotal.setPrice(lorlaLio.getPayment().getTotalVatIncluded().getPriceFormatted());
                binding.pricePaymentAmount.setPrice(lorlaLio.getPayment().getPaymnetAmount().getPriceFormatted());
                binding.priceVatAmount.setPrice(lorlaLio.getPayment().getVatAmount().getPriceFormatted());
                binding.labelVat.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                break;
            default:
                break;
        }
    }

    /**
     * totalAmount is treated as the amount before VAT; PriceFormatter derives the VAT-inclusive
     * total and the VAT amount from it.
     */
    public void setPriceTotalWithVat(double totalAmount) {
        switch (mode) {
            case typeSecond:
                // Mode 1 uses formatTotalWithVat for its total, while modes 0 and 2 pass the
                // percentage to formatWithVat explicitly.
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.groupVatTopUp);
                    binding.labelPriceAmountUp.setPrice(PriceFormatter.format(totalAmount));
                } else {
                    ViewUtils.show(binding.groupVatTopUp);
                    binding.labelPriceAmountUp.setPrice(PriceFormatter.formatTotalWithVat(totalAmount));
                    binding.priceVatAmount.setPrice(PriceFormatter.formatVatAmount(totalAmount));
                    binding.labelVatUp.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                }
                break;
            case typeThird:
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(PriceFormatter.format(totalAmount));
                    binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                } else {
                    ViewUtils.show(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setPrice(PriceFormatter.formatWithVat(totalAmount, PriceFormatter.getVatPercentage()));
                    binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                    binding.rubikPriceVatAmount.setPrice(PriceFormatter.formatVatAmount(totalAmount));
                    binding.rubikLabelVat.setText(getContext().getString(R.string.scr_1700_a_vat_lbl, FormattingUtils.formatUpToTwoFractionDigits(PriceFormatter.getVatPercentage())));
                }
                break;
            case typeFirst:
                // With zero VAT the amount is shown unchanged in both rows, so 50 appears as both
                // the total and the payment amount.
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.vatGroup);
                    binding.priceTotal.setPrice(PriceFormatter.format(totalAmount));
                    binding.pricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                    hideSummaryRow();
                } else {
                    ViewUtils.show(binding.vatGroup);
                    binding.priceTotal.setPrice(PriceFormatter.formatWithVat(totalAmount, PriceFormatter.getVatPercentage()));
                    binding.pricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                    binding.priceVatAmount.setPrice(PriceFormatter.formatVatAmount(totalAmount));
                    binding.labelVat.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                }
                break;
            default:
                break;
        }
    }
}
