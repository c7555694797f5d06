/*
 * Drives a promo-code entry row made of a text input, an apply button and an invalid-code message.
 * When errorPromo is true, bind paints the row in its error state and remembers the text already
 * in the input as the rejected code. The text watcher restores the normal look once the input no
 * longer matches that code, ignoring case. Pressing apply passes the current input text to
 * promoListener.
 */
package offer.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.PromoCodeBinding;

import com.airbnb.epoxy.EpoxyHolder;

import offers.listeners.TextValueListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class AddRemovePromoBaseModel extends BaseRxController<AddRemovePromoBaseModel.AddRemovePromoHolder> {

    /**
     * The rejected code captured by an error bind. While it stays empty, every edit resets the
     * styling, because the isEmpty test short-circuits the match.
     */
    private String invalidCode = "";
    private Context context;

    /**
     * Boxed flag that bind and the text watcher unbox directly, so a subclass must set it before
     * the row is bound.
     */
    Boolean errorPromo;

    TextValueListener promoListener;

    @Override
    public void bind(@NonNull AddRemovePromoBaseModel.AddRemovePromoHolder holder) {
        super.bind(holder);
        if (errorPromo) {
            invalidCode = holder.binding.promoCodeInput.getText().toString();
            context = holder.binding.layout.getContext();
            holder.binding.layout.setBackgroundResource(R.drawable.ic_add_promo_invalid_code_background);
            holder.binding.promoCodeInput.setTextColor(ContextCompat.getColor(context, R.color.error));
            holder.binding.notValidPromo.setVisibility(View.VISIBLE);
            holder.binding.applyButton.setEnabled(false);
            holder.binding.applyButton.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
        }
        // Listeners are attached on every bind, in both the error and the normal path, so typing
        // and apply work either way.
        bindListeners(holder);
    }

    private void bindListeners(AddRemovePromoBaseModel.AddRemovePromoHolder holder) {
        addRxClick(holder.binding.applyButton, unit -> applyPromoCode(holder, unit));
        addTextWatcherNoFilter(holder.binding.promoCodeInput, text -> onPromoCodeChanged(holder, text));
    }

    private void applyPromoCode(AddRemovePromoBaseModel.AddRemovePromoHolder holder, View unit) throws Exception {
        // Only text that ViewUtils.isNotEmpty accepts reaches the listener, and it is passed
        // unchanged.
        if (ViewUtils.isNotEmpty(holder.binding.promoCodeInput.getText().toString())) {
            promoListener.onTextSelected(holder.binding.promoCodeInput.getText().toString());
        }
    }

    private void onPromoCodeChanged(AddRemovePromoBaseModel.AddRemovePromoHolder holder, CharSequence s) throws Exception {
        // Example: after an error bind with "SAVE10" in the field, typing "save10" matches
        // ignoring case and keeps the error look, while "SAVE1" differs and restores the normal
        // border and colour.
        if (!invalidCode.equalsIgnoreCase(s.toString()) || invalidCode.isEmpty()) {
            context = holder.binding.layout.getContext();
            holder.binding.layout.setBackgroundResource(R.drawable.ic_add_promo_border);
            holder.binding.promoCodeInput.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
            // While errorPromo is true, the invalid-code message stays visible after edits; only
            // the border, the text colour and the button revert.
            if (!errorPromo) ViewUtils.hide(holder.binding.notValidPromo);
            // An empty input both hides and disables apply. Any text enables it, gives it the
            // brand colour and shows it.
            if (TextUtils.isEmpty(s.toString())) {
                ViewUtils.hide(holder.binding.applyButton);
                holder.binding.applyButton.setEnabled(false);
            } else {
                holder.binding.applyButton.setEnabled(true);
                holder.binding.applyButton.setTextColor(ContextCompat.getColor(context, R.color.interactive_brand));
                ViewUtils.show(holder.binding.applyButton);
            }
        }
    }

    public static class AddRemovePromoHolder extends EpoxyHolder {
        /**
         * Null until bindView runs; bind and both listeners read it through the holder.
         */
        PromoCodeBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PromoCodeBinding.bind(itemView);
        }
    }
}
