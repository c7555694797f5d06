/*
 * Shows one saved payment card as a swipeable list row. bind caches the row's Context first,
 * because the helpers read strings and colors through it. It then sets the radio selection, the
 * title and which labels show, the expiry text and color, the recurring-payment badges, and the
 * two tap handlers, in that order. The data comes from package-private fields that a subclass
 * fills in. Taps go to the card callback only when one is set, and Holder wraps the row view in
 * its generated binding.
 */
package app.payment.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.RecurringCardItemBinding;

import app.payment.callback.CreditCardCallback;

import app.time.DateTimeHolder;

import com.airbnb.epoxy.EpoxyHolder;
import com.daimajia.swipe.SwipeLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.type.CardType;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BaseCreditCardModel extends BaseRxController<BaseCreditCardModel.Holder> {

    /**
     * bind returns before touching any view when this is null.
     */
    CreditCardDetails creditCardDetails;
    CreditCardCallback listener;
    DateTimeHolder timeServer;
    /**
     * The radio button is checked for the card whose id equals this value, and that card is never
     * reported for removal. reset sets it to 0.
     */
    long defaultPaymentId;

    /**
     * Set at the start of each bind and read by the helpers, so they must run after that
     * assignment.
     */
    private Context context;

    /**
     * bindClickListeners wires this to the remove action. It passes the card to
     * onCreditCardSelected only when a listener is set.
     */
    private void onCardClicked(CreditCardDetails details, View view) throws Exception {
        if (listener == null)
            return;

        listener.onCreditCardSelected(details);
    }

    private void onDeleteClicked(CreditCardDetails details, View view) throws Exception {
        if (listener == null)
            return;

        // The default card is blocked from removal. For example, with defaultPaymentId 42, a card
        // with id 42 returns here and the listener is never called.
        if (defaultPaymentId == details.getId())
            return;

        listener.onCreditCardRemoved(details);
    }

    private void bindExpiry(Holder holder, CreditCardDetails details) {
        if (details == null)
            return;

        holder.binding.lblCcNumber.setText(
                context.getString(R.string.general_space, details.getShortNumberInXX(), "|"));

        // A card shows as expired only when a server clock is set and the card's UTC date is
        // strictly before it. With no clock, every card gets the normal expiration label and
        // secondary color.
        if (timeServer != null && details.getUtcDateTime().isBefore(timeServer.getUtcDateTime())) {
            holder.binding.lblExpiry.setText(context.getString(R.string.scr_8_3_2_a_lbl_expired,
                    details.getExpiryDateFormattedShort()));
            holder.binding.lblExpiry.setTextColor(
                    ContextCompat.getColor(context, R.color.color_text_status_error_primary));

        } else {
            holder.binding.lblExpiry.setText(context.getString(R.string.scr_8_3_2_a_lbl_expiration,
                    details.getExpiryDateFormattedShort()));
            holder.binding.lblExpiry.setTextColor(
                    ContextCompat.getColor(context, R.color.color_text_secondary));
        }
    }

    private void bindSelection(Holder holder, long defaultPaymentId) {
        holder.binding.radioButton.setChecked(creditCardDetails.getId() == defaultPaymentId);
    }

    private void bindPaymentMethod(Holder holder, CardType cardType) {
        // The number, remove and expiry views are made visible first, so a recycled row that last
        // showed a KNET card does not keep them hidden.
        ViewUtils.showAll(holder.binding.lblCcNumber, holder.binding.actionRemove,
                holder.binding.lblExpiry);
        holder.binding.lblCreditCard.setText(R.string.scr_8_4_1_lbl_payment_method_credit_card_title);
        // KNET rows replace the credit-card title and hide the number and expiry labels. Of those
        // three views, only the remove action stays visible.
        if (cardType == CardType.KNET) {
            holder.binding.lblCreditCard.setText(R.string.src_1729_lbl_k_net);
            ViewUtils.hideAll(holder.binding.lblCcNumber, holder.binding.lblExpiry);
        }
    }

    private void bindClickListeners(Holder holder, CreditCardDetails details) {
        addRxClick(holder.binding.actionRemove, view -> onCardClicked(details, view));
        addRxClick(holder.binding.radioButton, view -> onDeleteClicked(details, view));
    }

    private void bindRecurringFlags(Holder holder, CreditCardDetails details) {
        // The divider condition is the OR of the two badge conditions below, so it shows whenever
        // at least one badge shows.
        ViewUtils.setVisibleOrGone(holder.binding.dividerRecurring,
                (details.isSupportRecurringPayment()
                        && getBusinessConfig().getShowCardSupportRecurringPaymentHistory())
                        || (details.isDefaultForRecurringPayment()
                                && isFeatureAvailable(FeatureFlag.AUTOTOPUP)));

        ViewUtils.setVisibleOrGone(holder.binding.lblRecurringCard,
                details.isSupportRecurringPayment()
                        && getBusinessConfig().getShowCardSupportRecurringPaymentHistory());

        ViewUtils.setVisibleOrGone(holder.binding.groupAutoRecurring,
                details.isDefaultForRecurringPayment()
                        && isFeatureAvailable(FeatureFlag.AUTOTOPUP));
    }

    /**
     * super.bind runs first. With no card details, the method returns before any view is updated,
     * so a recycled row keeps its earlier contents.
     */
    @Override public void bind(@NonNull Holder holder) {
        super.bind(holder);
        if (creditCardDetails == null)
            return;

        context = holder.binding.lblCreditCard.getContext();
        // In right-to-left layouts, the swipe drawer is dragged from the left edge. No branch sets
        // any other edge.
        if (DeviceUtils.isRtl())
            holder.binding.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);

        bindSelection(holder, defaultPaymentId);
        bindPaymentMethod(holder, creditCardDetails.getCardType());
        bindExpiry(holder, creditCardDetails);
        bindRecurringFlags(holder, creditCardDetails);
        bindClickListeners(holder, creditCardDetails);
    }

    /**
     * Every bind helper reaches its views through the binding that bindView creates from the item
     * view.
     */
    public static class Holder extends EpoxyHolder {
        RecurringCardItemBinding binding;

        @Override protected void bindView(@NonNull View itemView) {
            binding = RecurringCardItemBinding.bind(itemView);
        }
    }

}
