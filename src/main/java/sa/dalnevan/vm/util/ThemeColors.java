/*
 * Resolves color hex strings for plans, banners, categories, vanity numbers and line statuses from
 * server theme maps, falling back to app color resources. Each getter loads its map once from the
 * cached Theme, blocking the calling thread until the repository emits, and keeps it in a static
 * field shared by later calls. Most getters first try the key with "_dark" appended while
 * isDarkMode holds, and a missing key leads to a default resource color.
 */
package sa.dalnevan.vm.util;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.repository.ConfigRepository;

import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.ThemeMode;

public final class ThemeColors {

    /**
     * Each map stays null until a non-empty theme is loaded; an empty theme leaves it null so the
     * next call queries the cache again.
     */
    private static Map<String, String> planColors;
    private static Map<String, String> planFontColors;
    private static Map<String, String> vanityColors;
    private static Map<String, String> bannerBgColors;
    private static Map<String, String> categoryTextColors;
    /**
     * Shared by getStorefrontCardBannerTextColor and getCardBannerTextColor; whichever runs first
     * loads it.
     */
    private static Map<String, String> cardBannerTextColors;
    private static Map<String, String> lineStatusColors;

    @NonNull
    public static String getPlanColor(String planType) {
        if (planColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                planColors = theme.getPlanColors();
            }
        }

        // Dark mode prefers, say, "basic_dark" over "basic" when the map has it; missing both
        // falls back to the brand interactive color.
        if (isDarkMode() && planColors != null && planColors.containsKey(planType + "_dark")) {
            return planColors.get(planType + "_dark");
        }

        if (planColors != null) {
            if (planColors.containsKey(planType)) {
                try {
                    return planColors.get(planType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.interactive_brand);
    }

    public static String getPlanFontColor(String planType) {
        if (planFontColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                planFontColors = theme.getPlanFontColors();
            }
        }
        if (isDarkMode() && planFontColors != null && planFontColors.containsKey(planType + "_dark")) {
            return planFontColors.get(planType + "_dark");
        }
        // Without a plan-specific entry the wallet foreground color is used.
        return planFontColors != null && planFontColors.containsKey(planType) ? planFontColors.get(planType) :
                ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.foreground_wallet);
    }

    /**
     * Banner backgrounds default to the interactive primary text color.
     */
    public static String getBannerBgColor(String planType) {
        if (bannerBgColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                bannerBgColors = theme.getStorefrontBannerBgColors();
            }
        }
        if (isDarkMode() && bannerBgColors != null && bannerBgColors.containsKey(planType + "_dark")) {
            return bannerBgColors.get(planType + "_dark");
        }
        return bannerBgColors != null && bannerBgColors.containsKey(planType) ?
                bannerBgColors.get(planType) :
                ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_interactive_primary);
    }

    public static String getStorefrontCardBannerTextColor(String type) {
        if (cardBannerTextColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                cardBannerTextColors = theme.getStorefrontCardBannerTextColors();
            }
        }
        // In dark mode only the "_dark" key counts; a missing one gives the primary text color and
        // the plain key is never tried.
        if (isDarkMode()) {
            if (cardBannerTextColors != null && cardBannerTextColors.containsKey(type + "_dark")) {
                return cardBannerTextColors.get(type + "_dark");
            } else {
                return ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_primary);
            }
        }
        // In light mode a missing key falls back to the light text color, unlike
        // getCardBannerTextColor, which uses the primary text color.
        return cardBannerTextColors != null && cardBannerTextColors.containsKey(type) ?
                cardBannerTextColors.get(type) :
                ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_light);
    }

    public static String getCategoryTextColor(String type, boolean isSelected) {
        if (categoryTextColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                categoryTextColors = theme.getStorefrontCategoryTextColors();
            }
        }
        // Selection adds a suffix before the dark suffix: type "music" selected looks up
        // "music_selected_dark" in dark mode, then "music_selected".
        String key = type + (isSelected ? "_selected" : "");
        if (isDarkMode() && categoryTextColors != null
                && categoryTextColors.containsKey(key + "_dark")) {
            return categoryTextColors.get(key + "_dark");
        }
        return categoryTextColors != null && categoryTextColors.containsKey(key) ?
                categoryTextColors.get(key) :
                ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_primary);
    }

    public static String getCardBannerTextColor(String type) {
        if (cardBannerTextColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                cardBannerTextColors = theme.getStorefrontCardBannerTextColors();
            }
        }
        // A missing key in either mode gives the primary text color; dark mode never falls back to
        // the plain key.
        if (cardBannerTextColors != null) {
            if (isDarkMode()) {
                if (cardBannerTextColors.containsKey(type + "_dark")) {
                    return cardBannerTextColors.get(type + "_dark");
                }
            } else {
                if (cardBannerTextColors.containsKey(type)) {
                    return cardBannerTextColors.get(type);
                }
            }
        }
        return ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_primary);
    }

    @NonNull
    public static String getVanityColor(String msisdn) {
        if (vanityColors == null) {
            Theme theme = ConfigRepository.getInstance()
                    .getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                vanityColors = theme.getVanitiesMap();
            }
        }

        // Keys combine a prefix with the number: msisdn "500" looks up "vanity_500_dark" in dark
        // mode, then "vanity_500"; an empty msisdn goes straight to the default.
        if (vanityColors != null && ViewUtils.isNotEmpty(msisdn)) {
            String key = "vanity_" + msisdn;
            if (isDarkMode() && vanityColors.containsKey(key + "_dark")) {
                return vanityColors.get(key + "_dark");
            }
            if (vanityColors.containsKey(key)) {
                return vanityColors.get(key);
            }
        }
        return ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_primary);
    }

    public static String getLineStatusColor(String status) {
        if (lineStatusColors == null) {
            Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingSingle();
            if (theme.isNotEmptyObject()) {
                lineStatusColors = theme.getLineStatusColor();
            }
        }
        // No dark variant is looked up for line statuses.
        return lineStatusColors != null && lineStatusColors.containsKey(status) ?
                lineStatusColors.get(status) :
                ColorUtils.getColorHex(BaseApplication.getInstance(), R.color.color_text_interactive_primary);
    }

    /**
     * True when the system night-mode flag is set, otherwise when the saved dark-mode preference
     * maps to ThemeMode.DARK_MODE; the system setting can only force dark, never light.
     */
    public static boolean isDarkMode() {
        if ((BaseApplication.getInstance().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        return ThemeMode.ofValue(PreferenceHelper.getString3(BaseApplication.getInstance(), "fmksa_pref_dark_mode_type"))
                == ThemeMode.DARK_MODE;
    }
}
