/*
 * Turns a list of languages into one selectable row model each, marking the current default
 * language and giving every row the same selection listener. Each setter stores its state and
 * requests a rebuild; as an AsyncEpoxyController, the rebuild can run buildModels off the main
 * thread.
 */
package sa.dalnevan.vm.ui.languagepicker.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.language.LanguageOptionModel;

import com.annimon.stream.Stream;

import java.util.List;

import languageselection.LanguageSelectionListener;

import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.util.ListUtils;

public class LanguageOptionController extends AsyncEpoxyController {

    private List<Language> languageOptions;
    private String defaultLanguage;
    private LanguageSelectionListener languageSelectionListener;

    public LanguageOptionController(LanguageSelectionListener languageSelectionListener) {
        this.languageSelectionListener = languageSelectionListener;
    }

    @Override
    protected void buildModels() {
        // Builds nothing while the option list is unset or empty, so calling setDefaultLanguage
        // before setupOptions still yields an empty list.
        if (ListUtils.isNotEmpty(languageOptions)) {
            Stream.of(languageOptions)
                    .forEachIndexed((index, language) -> {
                        // Ids come from the position, so the first row is always "language option
                        // 0" whatever language it holds.
                        new LanguageOptionModel()
                                .id("language option " + index)
                                .language(language)
                                .defaultLanguage(defaultLanguage)
                                .languageSelectionListener(languageSelectionListener)
                                .addTo(this);

                    });
        }
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
        requestModelBuild();
    }

    public void setupOptions(List<Language> languageOptions, String defaultLanguage) {
        this.languageOptions = languageOptions;
        this.defaultLanguage = defaultLanguage;
        requestModelBuild();
    }
}
