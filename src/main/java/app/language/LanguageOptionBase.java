/*
 * Binds one selectable language row. bind fills the flag image, the radio state and the label from
 * language and defaultLanguage, and sends row clicks through onOptionClicked to listener. Holder
 * must have run bindView first, because bind reads its binding.
 */
package app.language;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.LanguageOptionBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import languageselection.LanguageSelectionListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class LanguageOptionBase extends BaseRxController<LanguageOptionBase.Holder> {
    Language language;
    String defaultLanguage;
    private Context context;
    LanguageSelectionListener listener;

    @Override
    public void bind(@NonNull @NotNull Holder holder) {
        super.bind(holder);
        context = holder.binding.getRoot().getContext();
        // Without a language or a context the method stops here, so no image, radio state, click
        // handler or label is set on the row.
        if (language == null || context == null) return;
        ThemeImageResolver.loadImageWithAnimation(
                context,
                language.getFlagImage(),
                holder.binding.languageImage,
                R.drawable.image_overlay_gradient_card);
        // The radio is checked only when the code equals defaultLanguage exactly, so a null
        // defaultLanguage leaves it unchecked.
        holder.binding.languageRadio.setChecked(language.getCode().equals(defaultLanguage));
        addRxClick(holder.binding.getRoot(), this::onOptionClicked);
        holder.binding.languageLabel.setText(context.getString(language.getName()));
    }

    private void onOptionClicked(View v) throws Exception {
        // listener must be set before a click reaches this method; it receives the language that
        // was bound to this row.
        listener.onLanguageSelected(language);
    }

    public static class Holder extends EpoxyHolder {
        LanguageOptionBinding binding;

        @Override
        protected void bindView(@NonNull @NotNull View itemView) {
            binding = LanguageOptionBinding.bind(itemView);
        }
    }
}
