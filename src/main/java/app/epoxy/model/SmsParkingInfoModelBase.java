/*
 * Base for the SMS parking instruction block. The whole job sits in the holder: when Epoxy creates
 * the item view, the holder binds its views and styles the description text once. Nothing changes
 * on later binds because the text is fixed and the model carries no data. The styling is built as
 * a SpannableStringModel and applied through SpannableTextUtils.
 */
package app.epoxy.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.InstructionBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;

public abstract class SmsParkingInfoModelBase extends BaseRxController<SmsParkingInfoModelBase.SmsParkingInfoHolder> {

    public static class SmsParkingInfoHolder extends EpoxyHolder {
        InstructionBinding binding;
        /**
         * Set from the description view in bindView. applyStyledText needs it for fonts,
         * dimensions and colors, so it must be assigned before that call.
         */
        Context context;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = InstructionBinding.bind(itemView);
            context = binding.tvDescription.getContext();
            // The text is applied here rather than in a bind method, so it is set once for each
            // created view, not on every rebind.
            applyStyledText(binding.tvDescription, context.getString(R.string.scr_3720_A_description));

        }

        private void applyStyledText(final TextView textView, final String value) {
            // The same string is passed as both the full text and the clickable text. Both use the
            // same size and color but differ in typeface, regular versus bold.
            SpannableStringModel spannableStringModel =
                    new SpannableStringModel.Builder().setTextView(textView).
                            setContext(context).setFullText(value)
                            .setFullTextTypeface(R.font.virgin_font_regular)
                            .setFullTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_16))
                            .setFullTextFontColor(ContextCompat.getColor(context, R.color.color_text_secondary))
                            .setClickableText(value)
                            .setClickAbleTextTypeface(R.font.virgin_font_bold)
                            .setClickableTextFontSize(context.getResources().getDimensionPixelSize(R.dimen.font_16))
                            .setClickableTextFontColor(ContextCompat.getColor(context, R.color.color_text_secondary))
                            .build();

            // The helper applies the built model to the TextView that was stored in it through
            // setTextView.
            SpannableTextUtils.setSpannableText(spannableStringModel);
        }
    }
}
