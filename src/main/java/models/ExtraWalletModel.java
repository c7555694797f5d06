/*
 * Epoxy model for the top-up slider row. bind fills the extra_price layout with the wallet icon,
 * the top-up title and, if the extra has a price, its formatted price, then makes a tap on the row
 * call the listener's onExtraTopUpClicked with the extra. Setters call onMutation before changing
 * a field, and equals and hashCode compare the extra but only whether a listener is set.
 */
package models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.Objects;

import app.binding.ExtraPriceBinding;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.ui.extraslider.ExtrasSliderController;

/**
 * Slider row for a top-up (wallet) extra: the wallet icon, its title and price. Tapping the row
 * hands the extra to the listener.
 */
public class ExtraWalletModel extends EpoxyModelWithHolder<ExtraWalletModel.Holder> {

    private Extra extra;
    private ExtrasSliderController.ExtraSliderListener listener;

    public ExtraWalletModel extra(Extra extra) {
        // Lets Epoxy detect a change made to this model after it has been added to a built model
        // list.
        onMutation();
        this.extra = extra;
        return this;
    }

    public ExtraWalletModel listener(ExtrasSliderController.ExtraSliderListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.extra_price;
    }

    @Override
    protected Holder createNewHolder(@NonNull android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // Without an extra nothing is filled in and no click listener is set.
        if (extra == null) {
            return;
        }
        holder.binding.imgExtraLogo.setImageDrawable(ContextCompat.getDrawable(holder.binding.getRoot().getContext(), R.drawable.ic_wallet_black));
        holder.binding.labelName.setText(holder.binding.getRoot().getContext().getString(R.string.scr_9_2_lbl_title_extras_topup));
        if (extra.getPrice() != null) {
            holder.binding.labelExtraPrice.setPrice(extra.getPrice().getPriceFormatted());
        }
        // The lambda reads listener when the row is tapped, so a null listener makes the tap do
        // nothing.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onExtraTopUpClicked(extra);
            }
        });
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        super.unbind(holder);
        // Clears the click listener so a recycled view does not keep calling into this model.
        holder.binding.getRoot().setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ExtraWalletModel) || !super.equals(o)) return false;
        ExtraWalletModel that = (ExtraWalletModel) o;
        // Listeners compare only by presence, so replacing one listener with another does not
        // count as a change and does not make Epoxy rebind the row.
        return Objects.equals(extra, that.extra) && (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + Objects.hashCode(extra)) + (listener != null ? 1 : 0);
    }

    public static class Holder extends EpoxyHolder {
        ExtraPriceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ExtraPriceBinding.bind(itemView);
        }
    }
}
