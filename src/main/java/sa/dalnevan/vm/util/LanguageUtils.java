/*
 * Turns locale codes into language data. toLanguage builds a Language carrying the code, a flag
 * URL from ThemeImageResolver and a display-name resource, and getLanguageNames resolves display
 * names for an array of codes through the same seven-code mapping. Unknown codes are logged on
 * both paths, but toLanguage still returns a Language while getLanguageNames drops them.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.languages.Language;
import com.annimon.stream.Stream;

public class LanguageUtils {

    /**
     * Codes are matched exactly and case-sensitively, so EN falls to the default; a null locale
     * throws NullPointerException from the string switch. The default keeps the given code and its
     * flag URL but uses the English name resource.
     */
    public static Language toLanguage(String locale){
        Language result;

        switch (locale) {
            case "en": {// English
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_en);
                break;
            }
            case "ar": {// Arabic
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_ar);
                break;
            }
            case "ur": { // Urdu
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_ur);
                break;
            }
            case "hi": { // Hindi
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_hi);
                break;
            }
            case "ml": {// Malayalam
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_ml);
                break;
            }
            case "bn": {// Bengali
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_bn);
                break;
            }
            case "da": {// Tagalog
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_tl);
                break;
            }
            default: {
                AppLog.info("Check get language process an Unexpected language: " + locale);
                result = new Language(locale, 0, ThemeImageResolver.getLanguageFlagUrl(locale), R.string.general_country_language_en);
                break;
            }
        }

        return result;
    }

    /**
     * Returns an empty array for null locales. Unknown codes add no entry, so the result can be
     * shorter than the input and its indexes need not line up: {en, fr, ar} gives two names.
     */
    public static String[] getLanguageNames(Context context, String[] locales) {
        List<String> result = new ArrayList<>();
        if(locales != null) {
            // addLanguageName appends into result in input order.
            Stream.of(locales).forEach(locale ->
                    addLanguageName(result, context, locale));
        }

        return result.toArray(new String[0]);
    }

    /**
     * Appends the localized name for one code. The default case only logs, which is what lets
     * getLanguageNames skip unknown codes.
     */
    private static void addLanguageName(List<String> languageList, Context context, String locale){
        switch (locale) {
            case "en": {// English
                languageList.add(context.getString(R.string.general_country_language_en));
                break;
            }
            case "ar": {// Arabic
                languageList.add(context.getString(R.string.general_country_language_ar));
                break;
            }
            case "ur": { // Urdu
                languageList.add(context.getString(R.string.general_country_language_ur));
                break;
            }
            case "hi": { // Hindi
                languageList.add(context.getString(R.string.general_country_language_hi));
                break;
            }
            case "ml": {// Malayalam
                languageList.add(context.getString(R.string.general_country_language_ml));
                break;
            }
            case "bn": {// Bengali
                languageList.add(context.getString(R.string.general_country_language_bn));
                break;
            }
            case "da": {// Tagalog
                languageList.add(context.getString(R.string.general_country_language_tl));
                break;
            }
            default: {
                AppLog.info("Check get languages process an Unexpected language: " + locale);
            }
        }
    }
}
