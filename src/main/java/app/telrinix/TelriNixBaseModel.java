/*
 * Epoxy model base that shows one phone number as tappable text. bind formats the number into the
 * holder's text view and registers a click. That click passes the unformatted number to the
 * StringCallback. The holder only wraps the item view in its generated binding.
 */
package app.telrinix;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TextIdTextViewBinding;

import com.airbnb.epoxy.EpoxyHolder;

import callbacks.StringCallback;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class TelriNixBaseModel extends BaseRxController<TelriNixBaseModel.TelriNixHolder> {
    StringCallback listener;
    String number;
    private Context context;

    private void notifyClick(final String number, final View view) throws Exception {
        // Reads the field once into a local so the null check and the call use the same reference.
        StringCallback listener = this.listener;
        if (listener != null) {
            listener.onResult(number);
        }
    }

    private void bindClick(TextIdTextViewBinding holder, final String number) {
        // The lambda captures the number passed in, so a tap reports the value bound at that time.
        addRxClick(holder.text, view -> notifyClick(number, view));
    }

    private void bindNumber(TextIdTextViewBinding holder, String number) {
        // Only the displayed text goes through PhoneNumberUtils2.formatInternationalNoSpaces; the
        // field keeps the raw string.
        holder.text.setText(PhoneNumberUtils2.formatInternationalNoSpaces(number));
    }


    @Override
    public void bind(@NonNull TelriNixHolder holder) {
        super.bind(holder);
        // An empty number clears the text and binds no click; unbind has already removed the
        // previous one.
        if (!ViewUtils.isNotEmpty(number)) {
            holder.binding.text.setText(null);
            return;
        }
        context = holder.binding.text.getContext();
        bindNumber(holder.binding, number);
        bindClick(holder.binding, number);
    }

    public static class TelriNixHolder extends EpoxyHolder {
        private TextIdTextViewBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TextIdTextViewBinding.bind(itemView);
        }
    }
}
