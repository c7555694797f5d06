package sa.dalnevan.vm.model.languages;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A language the app can be shown in: its code ("en", "ar" ...), its flag (a drawable, 0 for none,
 * and the theme's flag image URL) and the string resource of its name.
 */
public class Language {
    private final String code;
    @DrawableRes
    private final int flag;
    private final String flagImage;
    @StringRes
    private final int name;

    public Language(String code, @DrawableRes int flag, String flagImage, @StringRes int name) {
        this.code = code;
        this.flag = flag;
        this.flagImage = flagImage;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getFlagImage() {
        return flagImage;
    }

    @StringRes
    public int getName() {
        return name;
    }
}
