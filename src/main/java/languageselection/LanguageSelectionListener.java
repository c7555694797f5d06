package languageselection;

import sa.dalnevan.vm.model.languages.Language;

/**
 * Told which language the user picked in the language list.
 */
public interface LanguageSelectionListener {
    void onLanguageSelected(Language language);
}
