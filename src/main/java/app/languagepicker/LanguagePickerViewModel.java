/*
 * Builds the list of languages offered by the picker from the supported language codes in the
 * cached business config, and posts it through a SingleLiveEvent2.
 */
package app.languagepicker;

import app.repository.BusinessConfigRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.LanguageUtils;

public class LanguagePickerViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<List<Language>> languagesLiveData = new SingleLiveEvent2<>();
    private final BusinessConfigRepository repository;
    private List<Language> languageList;

    public LanguagePickerViewModel(BusinessConfigRepository repository) {
        this.repository = repository;
    }

    private void addLanguage(String languageCode) {
        Language language = LanguageUtils.toLanguage(languageCode);
        this.languageList.add(language);
    }

    public void loadLanguages() {
        if (languageList == null) {
            languageList = new ArrayList<>();
        }
        // Blocks the calling thread until the cached config emits its first value.
        BusinessConfig businessConfig = repository.getBusinessConfig(DataSource.CACHE).blockingFirst();
        String[] languages = businessConfig.getSupportedLanguages();
        // The same list object is cleared and refilled on each call, so a repeat call replaces the
        // earlier languages rather than appending to them.
        languageList.clear();
        // Without supported codes an empty list is still posted, which leaves the picker with
        // nothing selected.
        if (languages != null) {
            Stream.of(languages).forEach(this::addLanguage);
        }
        languagesLiveData.setValue(languageList);
    }

    public SingleLiveEvent2<List<Language>> getLanguagesLiveData() {
        return languagesLiveData;
    }
}
