/*
 * Shows which saved payment card will be used: either an "add card" prompt, or the chosen card's
 * masked number and brand icon. Callers pass a PaymentMethods list to setPaymentMethods, which
 * falls back to the recurring default card, or to setupCCViewNonRecurring, which uses the
 * non-recurring default. Both store the list, pick a card and route it through setSelectedCC,
 * which updates selectedCard and fills the card row. findCardById searches the stored list, so
 * lookups by id only succeed after one of those setters has stored a non-empty list.
 */
package sa.dalnevan.vm.view.payusing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.ViewPayUsingBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.CardType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class PayUsingView extends LinearLayout {

    private ViewPayUsingBinding binding;

    /**
     * Card currently shown, read by hasSelectedCC, isKnetCardSelected and getSelectedCC.
     */
    private CreditCardDetails selectedCard;
    /**
     * Last non-empty list given to a setter; it is the source for findCardById and for the
     * fallback in setSelectedCC(long).
     */
    private PaymentMethods paymentMethods;

    public PayUsingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }


    /**
     * Switches the row to card mode; setSelectedCC fills in the icon and text.
     */
    private void showCardDetails() {
        ViewUtils.hide(binding.addCcLabel);
        ViewUtils.show(binding.ccTypeImage);
        ViewUtils.show(binding.ccNumberLabel);
    }

    private void initView(@Nullable AttributeSet attrs) {
        binding = ViewPayUsingBinding.inflate(LayoutInflater.from(getContext()),
                this,
                true);
        // Two optional colour resources are read from the XML attributes: index 1 for the "pay
        // using" label and index 0 for the card number label. A result of -1 means the attribute
        // is absent, and the layout's own colour stays.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PayUsingView);
        int labelColor = a.getResourceId(1,
                -1);
        int ccLabelColor = a.getResourceId(0,
                -1);
        if (labelColor != -1) {
            binding.payUsingLabel.setTextColor(ContextCompat.getColor(getContext(),
                                                                      labelColor));
        }
        if (ccLabelColor != -1) {
            binding.ccNumberLabel.setTextColor(ContextCompat.getColor(getContext(),
                                                                      ccLabelColor));
        }

        // The TypedArray must be recycled once read, and it is not touched afterwards.
        a.recycle();
    }

    /**
     * The inverse of showCardDetails: the prompt is visible and the card icon and number are
     * hidden.
     */
    private void showNoCard() {
        ViewUtils.show(binding.addCcLabel);
        ViewUtils.hide(binding.ccTypeImage);
        ViewUtils.hide(binding.ccNumberLabel);
    }

    @Nullable
    public CreditCardDetails findCardById(long cardId) {
        // Ids of zero or below never match, so the -1 passed by setSelectedCC(long) always yields
        // null and forces the default-card fallback.
        if (cardId > 0 &&
                paymentMethods != null &&
                paymentMethods.getPaymentMethods() != null &&
                paymentMethods.getPaymentMethods().size() > 0) {
            // If several cards share an id, the earliest in list order wins.
            Optional<CreditCardDetails> firstCc = Stream.of(paymentMethods.getPaymentMethods())
                    .filter(details -> details.getId() == cardId)
                    .findFirst();
            if (firstCc.isPresent()) {
                return firstCc.get();
            }
        }
        return null;
    }

    public boolean hasSelectedCC() {
        return selectedCard != null;
    }

    public boolean isKnetCardSelected() {
        if (selectedCard == null) {
            return false;
        }

        return selectedCard.getCardType() == CardType.KNET;
    }

    @Nullable
    public CreditCardDetails getSelectedCC() {
        return selectedCard;
    }

    /**
     * Stores the list and selects the card with id ccId, else the first card flagged as default
     * for recurring payment, else shows the prompt. For example, with cards 5 and 9 where 9 is the
     * recurring default, ccId 7 matches nothing and card 9 is shown.
     */
    public void setPaymentMethods(PaymentMethods paymentMethods, long ccId) {

        // A null or empty list returns here before the stored list or the selection is touched.
        if (paymentMethods == null || ListUtils.isNullOrEmpty(paymentMethods.getPaymentMethods())) {
            showNoCard();
            return;
        }
        this.paymentMethods = paymentMethods;
        CreditCardDetails selectedCard = findCardById(ccId);

        if (selectedCard == null) {
            Optional<CreditCardDetails> firstDefaultCc = Stream.of(paymentMethods.getPaymentMethods())
                    .filter(CreditCardDetails::isDefaultForRecurringPayment)
                    .findFirst();
            if (firstDefaultCc.isPresent()) {
                selectedCard = firstDefaultCc.get();
            }
        }

        if (selectedCard != null) {
            showCardDetails();
            setSelectedCC(selectedCard);
        } else {
            // Clears the selection so hasSelectedCC reports false while the prompt shows.
            this.selectedCard = null;
            showNoCard();
        }


    }

    /**
     * Null input is ignored, so the previous selection and row stay as they were. Card types the
     * switch does not list keep whatever icon was set before.
     */
    public void setSelectedCC(CreditCardDetails selectedCC) {
        if (selectedCC == null) return;
        this.selectedCard = selectedCC;
        showCardDetails();
        binding.ccNumberLabel.setText(selectedCC.getShortNumberInXX());
        switch (selectedCC.getCardType()) {
            case MADA:
            case MASTERCARD_MADA:
            case VISA_MADA: {
                binding.ccTypeImage.setImageResource(R.drawable.mada_big);
                break;
            }
            case VISA: {
                binding.ccTypeImage.setImageResource(R.drawable.ic_visa);
                break;
            }
            case MASTERCARD: {
                binding.ccTypeImage.setImageResource(R.drawable.ic_mastercard);
                break;
            }
            case KNET: {
                binding.ccTypeImage.setImageResource(R.drawable.knet_logo);
                // For KNET, a fixed label replaces the masked number written above.
                binding.ccNumberLabel.setText(R.string.src_1729_lbl_k_net);
                break;
            }
        }
    }

    /**
     * Same flow as setPaymentMethods but without an id lookup: it shows the first card flagged as
     * default for non-recurring use, or the prompt if no card is flagged.
     */
    public void setupCCViewNonRecurring(PaymentMethods paymentMethods) {
        if (paymentMethods == null || ListUtils.isNullOrEmpty(paymentMethods.getPaymentMethods())) {
            showNoCard();
            return;
        }
        this.paymentMethods = paymentMethods;
        CreditCardDetails selectedCard = null;
        Optional<CreditCardDetails> firstDefaultForNonRecurringCc = Stream.of(paymentMethods.getPaymentMethods())
                .filter(CreditCardDetails::isDefaultForNonRecurring)
                .findFirst();
        if (firstDefaultForNonRecurringCc.isPresent()) {
            selectedCard = firstDefaultForNonRecurringCc.get();
        }
        if (selectedCard != null) {
            showCardDetails();
            setSelectedCC(selectedCard);
        } else {
            this.selectedCard = null;
            showNoCard();
        }
    }

    /**
     * Looks the id up in the stored list. When nothing matches, it re-runs setPaymentMethods with
     * -1, which falls back to the recurring default card, or to the prompt when there is none or
     * no list is stored.
     */
    public void setSelectedCC(long ccId) {
        if (findCardById(ccId) == null) {
            setPaymentMethods(paymentMethods, -1);
        } else {
            setSelectedCC(findCardById(ccId));
        }
    }

}
