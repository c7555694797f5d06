/*
 * A replace-SIM order summary panel built like the payment summary: it inflates its own layout,
 * reads a mode from index 0 of the same styleable set, and its switch-based setters write prices
 * only into that mode's views. Mode 1 shows the top-up container, mode 2 the container whose views
 * carry the rubik prefix, and mode 0 hides both. There is no toggle to disable, so zero VAT only
 * hides VAT groups.
 */
package sa.dalnevan.vm.view.totalsummarymodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.OrderSummaryBinding;

import pricing.PriceFormatter;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.styles.StyleableIds;

public class TotalSummaryViewReplaceSim extends ConstraintLayout {
    /**
     * Mode codes compared with the attribute value; being final and constant-initialised, they
     * work as switch case labels.
     */
    private final int typeFirst = 0;
    private final int typeSecond = 1;
    private final int typeThird = 2;
    private int mode;
    private OrderSummaryBinding binding;

    public TotalSummaryViewReplaceSim(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View container = inflate(context, R.layout.view_total_summary_replace_sim, this);
        binding = OrderSummaryBinding.bind(container);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.totalSummaryViewAttrs);
        // Defaults to 0 when the attribute is absent; a value outside 0 to 2 toggles no container,
        // and every setter below then writes nothing.
        mode = a.getInt(0, 0);
        switch (mode) {
            case typeSecond:
                ViewUtils.hide(binding.containerRubik);
                ViewUtils.show(binding.containerTopUp);
                break;
            case typeFirst:
                ViewUtils.hide(binding.containerTopUp);
                ViewUtils.hide(binding.containerRubik);
                break;
            case typeThird:
                ViewUtils.hide(binding.containerTopUp);
                ViewUtils.show(binding.containerRubik);
                break;
            default:
                break;
        }
        a.recycle();
    }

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
     * Mode 1 and unknown modes return at once. Modes 2 and 0 both reach the shared tail, so mode 0
     * fills its own rows and then the mode 2 rows as well; the same amount fills the total and
     * payment rows, for example 40 in both.
     */
    public void setPriceTotalNoVat(double totalAmount) {
        switch (mode) {
            case typeSecond:
                return;
            case typeThird:
                break;
            case typeFirst:
                binding.priceTotal.setPrice(PriceFormatter.format(totalAmount));
                binding.pricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                hideVatRow();
                break;
            default:
                return;
        }
        // rubikPriceTotal is set through setText here, while the other price fields use setPrice.
        binding.rubikPriceTotal.setText(PriceFormatter.format(totalAmount));
        binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
        // In mode 2 this is the only step that hides rubikVatGroup; in mode 0 it hides vatGroup a
        // second time.
        hideVatRow();
    }


    /**
     * totalAmount is the pre-VAT amount. With zero VAT the same value goes to both rows and the
     * VAT group is hidden; otherwise the total shows the VAT-inclusive figure from PriceFormatter
     * and the VAT row shows the VAT amount and a percentage label.
     */
    public void setPriceTotalWithVat(double totalAmount) {
        switch (mode) {
            case typeSecond:
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.groupVatTopUp);
                    binding.labelPriceAmountUp.setPrice(PriceFormatter.format(totalAmount));
                } else {
                    ViewUtils.show(binding.groupVatTopUp);
                    binding.labelPriceAmountUp.setPrice(PriceFormatter.formatTotalWithVat(totalAmount));
                    binding.priceVatAmount.setPrice(PriceFormatter.formatVatAmount(totalAmount));
                    // The label receives the raw double percentage, whereas mode 2 formats it to
                    // at most two fraction digits and uses a different string.
                    binding.labelVatUp.setText(getContext().getString(R.string.scr_7_0_vat, PriceFormatter.getVatPercentage()));
                }
                break;
            case typeThird:
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setText(PriceFormatter.format(totalAmount));
                    binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                } else {
                    ViewUtils.show(binding.rubikVatGroup);
                    binding.rubikPriceTotal.setText(PriceFormatter.formatWithVat(totalAmount, PriceFormatter.getVatPercentage()));
                    binding.rubikPricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
                    binding.rubikPriceVatAmount.setPrice(PriceFormatter.formatVatAmount(totalAmount));
                    binding.rubikLabelVat.setText(getContext().getString(R.string.scr_1700_a_vat_lbl, FormattingUtils.formatUpToTwoFractionDigits(PriceFormatter.getVatPercentage())));
                }
                break;
            case typeFirst:
                if (PriceFormatter.getVatPercentage() == 0) {
                    ViewUtils.hide(binding.vatGroup);
                    binding.priceTotal.setPrice(PriceFormatter.format(totalAmount));
                    binding.pricePaymentAmount.setPrice(PriceFormatter.format(totalAmount));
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
