/*
 * Fills one price row of the usage history from a PaymentTransaction2. bind caches the view's
 * Context in a field, hides the country image and writes the 24-hour time. It then dispatches on
 * the service type to a helper that sets the price label, the value label and the source icon, and
 * recharge transactions dispatch a second time on payment method. The helpers read the transaction
 * and context fields that bind has just set, so they are only called from bind.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.PriceRowBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import app.payment.PaymentTransaction2;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class TransactionItemModel extends BaseRxController<TransactionItemModel.TransactionItemHolder> {
    /**
     * Set through the subclass setter. bind reads it without a null check, so it must be present
     * before binding.
     */
    PaymentTransaction2 transaction;
    boolean showBottomDivider;
    /**
     * Refreshed on each bind from the row's root view; the bind helpers use it for strings and
     * drawables.
     */
    private Context context;

    @Override public void bind(@NonNull @NotNull TransactionItemHolder holder) {
        super.bind(holder);

        context = holder.binding.getRoot().getContext();

        ViewUtils.hide(holder.binding.countryImage);

        // Applied before the switch for every service type, so a row gets its time even when its
        // type has no case below.
        holder.binding.durationLabel.setText(DateTimeUtils3.formatTime24Hour(transaction.getDateTime()));

        // getServiceType must not return null, since switching on a null enum throws
        // NullPointerException.
        switch (transaction.getServiceType()) {
            case CREDIT_TRANSFER:
                bindCreditTransfer(holder.binding);
                break;
            case DATA_TRANSFER:
                bindDataTransfer(holder.binding);
                break;
            // Quick and wallet recharges share the card layout. ADVANCE_RECHARGE uses
            // bindAdvanceCredit, and ADVANCE_PURCHASE uses bindAdvanceRecharge.
            case QUICK_RECHARGE:
            case WALLET_RECHARGE:
                bindCard(holder.binding);
                break;
            case VOUCHER_RECHARGE:
                bindVoucher(holder.binding);
                break;
            case ADVANCE_RECHARGE:
                bindAdvanceCredit(holder.binding);
                break;
            case PURCHASES_HISTORY:
                bindPurchasesHistory(holder.binding);
                break;
            case ADVANCE_PURCHASE:
                bindAdvanceRecharge(holder.binding);
                break;
            case RECHARGE:
                // Plain recharges branch on payment method: credit card and voucher reuse the
                // matching helpers, and any other method clears the price, value and icon so the
                // row shows no content from an earlier bind.
                switch (transaction.getPaymentMethod()) {
                    case CREDIT_CARD: bindCard(holder.binding); break;
                    case VOUCHER: bindVoucher(holder.binding); break;
                    default:
                        holder.binding.priceLabel.setText(null);
                        holder.binding.valueLabel.setText(null);
                        holder.binding.sourceImage.setImageDrawable(null);
                        break;
                }
                break;
        }
    }

    private void bindCreditTransfer(PriceRowBinding binding) {
        // Only credit transfers use the signed price format; the value label shows the destination
        // number.
        binding.priceLabel.setText(context.getString(R.string.general_price_format, FormattingUtils.formatSignedPrice(transaction.getAmount())));
        binding.valueLabel.setText(transaction.getDestinatonNumber());
        binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_credit_transfer_usage));
    }

    private void bindDataTransfer(PriceRowBinding binding) {
        // The amount is shown in the unit of the first service-type detail. When the details are
        // null or empty, the price label is not set and only the number and icon are shown.
        if(transaction.getServiceTypeDetails() != null && !transaction.getServiceTypeDetails().isEmpty()) {
            String usage = UsageValueFactory.create(transaction.getAmount(), transaction.getServiceTypeDetails().get(0).getUnit()).withFullType(context);
            binding.priceLabel.setText(usage);
        }
        binding.valueLabel.setText(transaction.getDestinatonNumber());
        binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_data_usage));
    }

    private void bindCard(PriceRowBinding binding) {
        binding.priceLabel.setText(context.getString(R.string.general_price_format, FormattingUtils.formatPrice(transaction.getAmount())));

        String valueLabel;
        // Value label precedence: a card type of "KNET" is shown on its own. A missing type or
        // number falls back to a localized string keyed by the prefix plus the service type's
        // string form. Otherwise the label is the type followed by the masked number.
        if ("KNET".equals(transaction.getCardType())) {
            valueLabel = transaction.getCardType();
        } else if(transaction.getCardType() == null || transaction.getCardNumber() == null) {
            valueLabel = LocaleStrings.getStringFromLokaliseOrResources(context, "general_history_trans_" + transaction.getServiceType());
        } else {
            // Masks all but the last four characters, so "1234567890" becomes "••••  7890"; a
            // number of four or fewer characters is shown whole after the mask.
            String cardNumber = transaction.getCardNumber().length() > 4 ? String.format("••••  %s", transaction.getCardNumber().substring(transaction.getCardNumber().length() - 4)) : String.format("••••  %s", transaction.getCardNumber());

            valueLabel = transaction.getCardType() + " " + cardNumber;
        }

        binding.valueLabel.setText(valueLabel);
        binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_card));
    }

    private void bindVoucher(PriceRowBinding binding) {
        binding.priceLabel.setText(context.getString(R.string.general_price_format, FormattingUtils.formatPrice(transaction.getAmount())));
        // Vouchers show a fixed label rather than any detail from the transaction.
        String valueLabel = context.getString(R.string.src_4421_a_lbl_voucher);
        binding.valueLabel.setText(valueLabel);
        binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history_voucher));
    }

    private void bindAdvanceRecharge(PriceRowBinding binding) {
        binding.priceLabel.setText(context.getString(R.string.general_price_format, FormattingUtils.formatPrice(transaction.getAmount())));
        // Reached for ADVANCE_PURCHASE. It shares its icon with bindAdvanceCredit and differs only
        // in the label.
        binding.valueLabel.setText(context.getString(R.string.scr_4421_a_lbl_advance_recharge));
        binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history_advance_recharge));
    }

    private void bindAdvanceCredit(PriceRowBinding binding) {
        binding.priceLabel.setText(context.getString(R.string.general_price_format, FormattingUtils.formatPrice(transaction.getAmount())));
        binding.valueLabel.setText(context.getString(R.string.scr_4421_a_lbl_advance_credit));
        binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history_advance_recharge));
    }

    private void bindPurchasesHistory(PriceRowBinding binding) {
        // Without a standalone pack nothing is set, not even the price.
        if (transaction.getStandalonePack() == null) return;

        binding.priceLabel.setText(context.getString(R.string.general_price_format, FormattingUtils.formatPrice(transaction.getAmount())));

        // The pack description is the default value text; the first two package types below
        // replace it with a fixed plan name.
        binding.valueLabel.setText(PlanDescriptionHelper.buildPackSpannable(context, transaction.getStandalonePack()).getText());
        // A null package type keeps the description and sets no icon; data and voice types set
        // only the icon.
        if (transaction.getStandalonePack().getPackageType() != null) {
            switch (transaction.getStandalonePack().getPackageType()) {
                case CRICKET_SERVICE:
                    binding.valueLabel.setText(context.getString(R.string.general_plan_type_cricket));
                    binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_operator_data));
                    break;
                case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                    binding.valueLabel.setText(context.getString(R.string.general_plan_type_starzplay));
                    binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_operator_data));
                    break;
                case DATA:
                case DATA_SOCIAL:
                    binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_operator_data));
                    break;
                case VOICE_INT:
                case VOICE_LCL:
                case VOICE_ON_NET:
                    binding.sourceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_history_add_calls));
                    break;
            }

        }
    }

    public static class TransactionItemHolder extends EpoxyHolder {
        /**
         * Created in bindView when Epoxy builds the holder, and reused for every later bind of
         * that view.
         */
        PriceRowBinding binding;

        @Override protected void bindView(@NonNull @NotNull View itemView) {
            binding = PriceRowBinding.bind(itemView);
        }
    }

}
