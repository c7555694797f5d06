/*
 * Base Epoxy row for a mobile number: bind fills the name, number, arrow, primary label and 5G
 * icon from numberDetails, wires a click handler on the root layout and subscribes to
 * DashboardNumbersBus under the number's string. The bound holder is kept in a field so bus
 * events, which arrive outside bind, can run the highlight animation on it. A row is highlighted
 * when the event's NumberDetails, or currentNumber for any other payload, equals numberDetails.
 * bind must run before populate, since it sets the context populate reads.
 */
package numbers;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.NumberItemBinding;
import app.dashboard.callbacks.NumberClickListener;
import app.events.DashboardNumbersBus;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.Objects;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class NumberItem extends BaseRxController<NumberItem.NumberItemHolder> {

    NumberDetails numberDetails;

    NumberDetails currentNumber;

    NumberClickListener listener;

    boolean noPrimaryLabel;

    boolean rightArrow;

    /**
     * Last holder passed to bind with non-null details; onNumberUpdated animates this view.
     */
    private NumberItemHolder holder;
    private Context context;

    /**
     * Reports the root layout and this row's details; returns without action when no listener is
     * set.
     */
    private void onItemClick(NumberItem.NumberItemHolder holder, View v) throws Exception {
        if (listener == null)
            return;

        listener.onNumberClicked(holder.binding.rootLayout, (numberDetails));
    }

    private void onNumberUpdated(Object o) throws Exception {
        // Payloads that are not NumberDetails fall back to currentNumber, so any other event
        // re-checks the stored current number.
        if (o instanceof NumberDetails)
            highlightIfCurrent((NumberDetails) o, holder);
        else
            highlightIfCurrent(currentNumber, holder);
    }

    private void highlightIfCurrent(NumberDetails ni, NumberItem.NumberItemHolder holder) {
        if (ni == null)
            return;

        // Objects.equals makes the match depend on NumberDetails.equals rather than identity.
        if (Objects.equals(numberDetails, ni)) {
            beginAnimationTogether(holder.binding.rootLayout);
        }
    }


    private void bindClickListener(NumberItem.NumberItemHolder holder) {
        // Registers through the base class's addRxClick; the lambda captures this holder, not the
        // field.
        addRxClick(holder.binding.rootLayout, v -> this.onItemClick(holder, v));
    }

    private void observeNumberChanges() {
        // Dereferences numberDetails and its mobile number, so it must only run after bind's null
        // check.
        DashboardNumbersBus.getInstance().subscribe(numberDetails.getMobileNumber().getNumber(), this::onNumberUpdated);
    }

    @Override
    public void bind(@NonNull NumberItem.NumberItemHolder holder) {

        super.bind(holder);

        // Set before the null check so the context always belongs to the latest bound view.
        context = holder.binding.rootLayout.getContext();

        // Without details nothing is filled, no click is wired and no subscription is made; the
        // holder field keeps its earlier value.
        if (numberDetails == null)
            return;

        this.holder = holder;
        populate(holder, numberDetails);
        bindClickListener(holder);
        observeNumberChanges();
    }

    void populate(NumberItem.NumberItemHolder holder, NumberDetails numberDetails) {

        String nickName = numberDetails.getName();

        // load data into views:
        String defaultName = numberDetails.isIs5G()
                ? context.getString(sa.friendimobile.vm.R.string.scr_3102_a_lbl_5G_name_placeholder)
                : context.getString(sa.friendimobile.vm.R.string.scr_3102_a_lbl_number_name_placeholder);

        // load number name:
        holder.binding.lblNumberName.setText(UserSessionHelper.firstNonEmpty(defaultName, nickName));

        holder.binding.lblNumber.setText(numberDetails.getMobileNumber().getNumberForDisplayFull());

        // The color is applied only when rightArrow is true; when false the number keeps whatever
        // color the view already had.
        if (rightArrow) {
            holder.binding.lblNumber.setTextColor(context.getResources().getColor(sa.friendimobile.vm.R.color.color_text_primary));
        }

        ViewUtils.setVisibleOrGone(holder.binding.ivRightArrow, rightArrow);

        // Highlights on the first fill as well, not only when a bus event arrives.
        highlightIfCurrent(currentNumber, holder);

        // getProductCategory must be non-null here. A category matching none of the six config
        // values leaves lblPrimary as it was. The family/IoT branch hides the label even when
        // noPrimaryLabel is false.
        if (numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getRegular()) || numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getESimCommitment())) {
            // also mark primary label:
            if (!noPrimaryLabel)
                ViewUtils.setVisibleOrGone(holder.binding.lblPrimary, numberDetails.isUniqePrimaryNumber());
        } else if (numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getFamily5G()) || numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getRegular5G())) {
            if (!noPrimaryLabel)
                ViewUtils.setVisibleOrGone(holder.binding.lblPrimary, numberDetails.isUniqePrimaryNumber());
        } else if (numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getFamily()) || numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getIot())) {
            ViewUtils.hide(holder.binding.lblPrimary);
        }

        if (numberDetails.isIs5G())
            ViewUtils.show(holder.binding.ivFiveG);
        else
            ViewUtils.hide(holder.binding.ivFiveG);

    }

    public static class NumberItemHolder extends EpoxyHolder {

        NumberItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // binding stays null until Epoxy calls bindView with the inflated row.
            binding = NumberItemBinding.bind(itemView);
        }
    }

}
