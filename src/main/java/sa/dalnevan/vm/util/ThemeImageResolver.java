/*
 * Turns keys for theme media into image and video URLs, and loads, builds and shares images. Most
 * getters read the cached Theme through ConfigRepository with blockingFirst, check that the
 * relevant map of MediaFileDetail entries is non-empty, build a string key and return that entry's
 * URL, or "" when nothing matches. The key is built from a fixed prefix, the caller's id and often
 * the language code from LocaleStrings.resolveLanguage. resolveImageUrl holds the shared fallback
 * order: language key, then plain key, each with an optional "_dark" variant picked through
 * isDarkMode. The rest wraps Glide requests, drawable and bitmap composition, FileProvider sharing
 * and lookup in a media cache directory. No fields are kept, so every call reads the theme again.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.repository.ConfigRepository;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.type.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.theme.MediaFileDetail;
import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;

public class ThemeImageResolver {

    /**
     * Looks up the theme's social-network map with the key lower-cased in Locale.ROOT and prefixed
     * with "social_", so "Twitter" and "twitter" both resolve to "social_twitter"; a missing entry
     * or a null or empty map gives "".
     */
    public static String getSocialNetworkUrl(String socialKey) {
        // blockingFirst blocks the calling thread until the cache source emits its first Theme.
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme != null && !ListUtils.isEmpty(theme.getSocialNetworks())) {
            socialKey = "social_" + socialKey.toLowerCase(Locale.ROOT);
            MediaFileDetail socialMedia = theme.getSocialNetworks().get(socialKey);
            url = (socialMedia != null) ? socialMedia.getUrl() : "";
        }

        return url;

    }

    /**
     * Same lookup as getSocialNetworkUrl but in the pack social-network map and without
     * lower-casing, so "Twitter" looks for "social_Twitter" and will not match a lower-case entry.
     */
    public static String getPackSocialNetworkUrl(String socialKey) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme != null && !ListUtils.isEmpty(theme.getPackSocialNetwork())) {

            socialKey = "social_" + socialKey;
            MediaFileDetail socialMedia = theme.getPackSocialNetwork().get(socialKey);
            url = (socialMedia != null) ? socialMedia.getUrl() : "";
        }

        return url;

    }

    /**
     * Resolves the fixed key "banner" through resolveImageUrl, so the language and dark-mode
     * variants of that key are tried first.
     */
    public static String getSpinTheWheelBannerUrl() {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme != null && !ListUtils.isEmpty(theme.getSpinTheWheelBanner())) {
            String bannerKey = "banner";
            return resolveImageUrl(bannerKey, theme.getSpinTheWheelBanner());
        }

        return url;

    }

    /**
     * The key is the operator id plus the language code, for example operator "3" and language
     * "en" give "3_en"; there is no plain-key or dark-mode fallback.
     */
    public static String getSplashVideoUrl(String operatorId) {
        String videoUrl = "";
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getSplashVideo())) {
            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");
            String key = operatorId + "_" + lang;
            MediaFileDetail image = theme.getSplashVideo().get(key);
            videoUrl = image != null ? image.getUrl() : "";
        }

        return videoUrl;
    }

    /**
     * The plan string is the base key for resolveImageUrl, so language and dark variants of it are
     * preferred.
     */
    public static String getStorefrontCardBannerUrl(String plan) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getStorefrontCardBannerImage()))
            return resolveImageUrl(plan, theme.getStorefrontCardBannerImage());

        return "";
    }

    /**
     * The category id is used as the key unchanged, with no language or dark variant.
     */
    public static String getStorefrontCategoryIconUrl(String categoryID) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getStorefrontCategoryIcons())) {
            MediaFileDetail image = theme.getStorefrontCategoryIcons().get(categoryID);
            return image == null ? url : image.getUrl();
        }
        return url;

    }

    /**
     * "services_" plus the service code goes through resolveImageUrl;
     * getContentServiceBackgroundUrl and getContentServiceFullImageUrl read the same map with
     * other prefixes and suffixes.
     */
    public static String getContentServiceImageUrl(String serviceCode) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getContentServiceImages()))
            return resolveImageUrl("services_" + serviceCode, theme.getContentServiceImages());
        return "";

    }

    /**
     * Uses the "services_background_" prefix in the content-service image map, for example code
     * "music" resolves from "services_background_music".
     */
    public static String getContentServiceBackgroundUrl(String serviceCode) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getContentServiceImages()))
            return resolveImageUrl("services_background_" + serviceCode, theme.getContentServiceImages());

        return "";
    }

    /**
     * Exact lookup of "content_service_" plus the code in the logo map, without language or dark
     * variants; getContentServiceLogoUrlByKey reads the same map through resolveImageUrl instead.
     */
    public static String getContentServiceLogoUrl(String serviceCode) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getContentServiceLogoImages())) {
            String logoName = "content_service_" + serviceCode;
            MediaFileDetail logo = theme.getContentServiceLogoImages().get(logoName);
            return logo == null ? url : logo.getUrl();
        }
        return url;

    }

    /**
     * Tries the language-specific key first, then the plain one; for topic 5 in "en" that is
     * "placeholder_general_5_en", then "placeholder_general_5".
     */
    public static String getFaqTopicImageUrl(int topicId) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getFaqTopicImages())) {
            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "placeholder_general_" + topicId + "_" + lang;
            MediaFileDetail topicImage = theme.getFaqTopicImages().get(key);

            // The plain key is read only when the language entry is missing; an entry that is
            // present but has an empty URL is returned as it is.
            if (topicImage == null) {
                key = "placeholder_general_" + topicId;
                topicImage = theme.getFaqTopicImages().get(key);
                url = (topicImage != null) ? topicImage.getUrl() : "";
            } else
                url = topicImage.getUrl();
        }
        return url;
    }

    /**
     * Base key "services_<code>_full", so resolveImageUrl tries, for code "tv" in "en",
     * "services_tv_full_en", its "_dark" form, then "services_tv_full" and
     * "services_tv_full_dark".
     */
    public static String getContentServiceFullImageUrl(String serviceCode) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getContentServiceImages())) {

            HashMap<String, MediaFileDetail> map = theme.getContentServiceImages();
            return resolveImageUrl("services_" + serviceCode + "_" + "full", map);
        }

        return "";
    }

    /**
     * A negative plan id skips the lookup and returns ""; otherwise the key is, for example,
     * "promo_code_plan_12_en" for plan 12 in "en", with no fallback.
     */
    public static String getPromoCodePlanImageUrl(int planId) {

        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getGeneralPromotionImages()) && planId >= 0) {

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "promo_code_plan_" + planId + "_" + lang;
            MediaFileDetail promoCodeImage = theme.getGeneralPromotionImages().get(key);
            url = promoCodeImage != null ? promoCodeImage.getUrl() : "";
        }

        return url;
    }

    /**
     * A null plan returns ""; the plan is lower-cased with the default locale, so "Gold" in "en"
     * looks up "extras_gold_en".
     */
    public static String getExtraImageUrl(String plan) {

        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getExtraImages()) && plan != null) {

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "extras_" + plan.toLowerCase() + "_" + lang;
            MediaFileDetail imageUrl = theme.getExtraImages().get(key);
            url = imageUrl != null ? imageUrl.getUrl() : "";
        }

        return url;

    }

    /**
     * Builds the same "predefined_<plan>_<lang>" key as getPlanPredefinedImageUrl but reads the
     * plan-image map and has no plain-key fallback.
     */
    public static String getPlanImageUrl(String plan) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getPlanImages()) && plan != null) {

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "predefined_" + plan.toLowerCase() + "_" + lang;
            MediaFileDetail imageUrl = theme.getPlanImages().get(key);
            url = imageUrl != null ? imageUrl.getUrl() : "";
        }

        return url;
    }

    /**
     * Tries "predefined_<plan>_<lang>", then "predefined_<plan>"; for "Silver" in "ar" that is
     * "predefined_silver_ar", then "predefined_silver".
     */
    public static String getPlanPredefinedImageUrl(String plan) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getPlanPredefinedImages()) && plan != null) {

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "predefined_" + plan.toLowerCase() + "_" + lang;
            MediaFileDetail imageUrl = theme.getPlanPredefinedImages().get(key);
            if (imageUrl == null) {

                key = "predefined_" + plan.toLowerCase();
                imageUrl = theme.getPlanPredefinedImages().get(key);
            }
            url = imageUrl != null ? imageUrl.getUrl() : "";
        }

        return url;
    }

    /**
     * Resolves in three steps: plan with language, plan alone, then "default". For plan " Gold "
     * with isSmall true in "en": "gold_small_en", then "gold_small", then "default_small". A null
     * plan starts the chain at "default".
     */
    public static String getPlanPredefinedStorefrontImageUrl(String plan, boolean isSmall) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getPlanPredefinedStorefrontImage())) {
            // A null plan is replaced so the trim and lower-case calls below have a value and the
            // chain runs from "default".
            if (plan == null) {
                plan = "default";
            }

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key;
            if (isSmall) {
                key = plan.trim().toLowerCase() + "_" + "small" + "_" + lang;
            } else {
                key = plan.trim().toLowerCase() + "_" + lang;
            }

            MediaFileDetail imageUrl = theme.getPlanPredefinedStorefrontImage().get(key);

            // The second step drops the language suffix and keeps the small or large choice.
            if (imageUrl == null) {
                if (isSmall) {
                    key = plan.trim().toLowerCase() + "_" + "small";
                } else {
                    key = plan.trim().toLowerCase();
                }
                imageUrl = theme.getPlanPredefinedStorefrontImage().get(key);
            }
            // The last step ignores the plan and takes the default image of the requested size.
            if (imageUrl == null) {
                if (isSmall) {
                    key = "default" + "_" + "small";
                } else {
                    key = "default";
                }
                imageUrl = theme.getPlanPredefinedStorefrontImage().get(key);
            }

            url = imageUrl != null ? imageUrl.getUrl() : "";
        }

        return url;
    }

    /**
     * Language-specific extras placeholder only, for example "extras_placeholder_en";
     * getPlaceholderRequest falls back to getPlaceholderUrl when this returns "".
     */
    private static String getExtrasPlaceholderUrl() {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getPlaceholderImages())) {

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "extras_placeholder_" + lang;
            MediaFileDetail imageUrl = theme.getPlaceholderImages().get(key);
            url = imageUrl != null ? imageUrl.getUrl() : "";

        }

        return url;
    }

    /**
     * General placeholder for the current language, for example "placeholder_general_en", read
     * from the same placeholder map as the extras and predefined placeholders.
     */
    public static String getPlaceholderUrl() {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getPlaceholderImages())) {

            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");

            String key = "placeholder_general_" + lang;
            MediaFileDetail imageUrl = theme.getPlaceholderImages().get(key);
            url = imageUrl != null ? imageUrl.getUrl() : "";

        }

        return url;
    }

    /**
     * Fixed key "predefined_placeholder", with no language or dark variant; used by
     * getPredefinedPlaceholderRequest.
     */
    private static String getPredefinedPlaceholderUrl() {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getPlaceholderImages())) {

            MediaFileDetail imageUrl = theme.getPlaceholderImages().get("predefined_placeholder");
            url = imageUrl != null ? imageUrl.getUrl() : "";

        }

        return url;
    }

    /**
     * The plan type is the base key for resolveImageUrl in the quick-services map.
     */
    public static String getQuickServicesImageUrl(String planType) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getQuickServicesImages()))
            return resolveImageUrl(planType, theme.getQuickServicesImages());

        return "";
    }

    /**
     * The URL of a promotion image named in the promotions config (the theme's CVM promotion images).
     */
    public static String resolveImage(String imageName) {
        return getCvmPromotionUrl(imageName);
    }

    /**
     * The request that loads the image, with the loading spinner and the offer placeholder.
     */
    public static GlideRequestBuilder<?> loadImage(Context context, String url) {
        return createLoadingRequest(context, url);
    }

    /**
     * Exact lookup of the given type in the CVM promotion map; getCvmPromotionOfferUrl reads a
     * different map, getCvmPromotionImages, with an "offer_" prefix.
     */
    public static String getCvmPromotionUrl(String type) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getCvmPromotion())) {
            MediaFileDetail image = theme.getCvmPromotion().get(type);
            return image == null ? url : image.getUrl();
        }
        return url;

    }

    /**
     * Maps a zone name to a bundled drawable; the checks run in order and mix substring and exact
     * matches, so "gcc_europe" gives the GCC drawable because that test comes first. "asia" and
     * "southeastasia" must match exactly after lower-casing, and anything unmatched, null or empty
     * gets the placeholder.
     */
    public static int getZoneDrawableRes(String zoneKey) {
        if (TextUtils.isEmpty(zoneKey))
            return R.drawable.zone_placeholder;
        else if (zoneKey.toLowerCase().contains("gcc"))
            return R.drawable.zone_gcc;
        else if (zoneKey.toLowerCase().equals("asia"))
            return R.drawable.zone_asia;
        else if (zoneKey.toLowerCase().equals("southeastasia"))
            return R.drawable.zone_southeastasia;
        else if (zoneKey.toLowerCase().contains("europe"))
            return R.drawable.zone_europe;
        else if (zoneKey.toLowerCase().equals("bahkuw"))
            return R.drawable.zone_bahkuw;
        else if (zoneKey.toLowerCase().equals("bahkuwuae"))
            return R.drawable.zone_bahkuwuae;
        else if (zoneKey.toLowerCase().contains("subcontinent"))
            return R.drawable.zone_subcontinent;
        else if (zoneKey.toLowerCase().contains("global"))
            return R.drawable.zone_global;
        else if (zoneKey.toLowerCase().contains("africa"))
            return R.drawable.zone_africa;
        else
            return R.drawable.zone_placeholder;


    }

    /**
     * An explicit app-wide night setting wins; for any other default mode, such as follow-system
     * or unspecified, the night bits of the application's current configuration decide.
     */
    public static boolean isDarkMode() {
        int defaultNightMode = AppCompatDelegate.getDefaultNightMode();

        if (defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES)
            return true;
        else if (defaultNightMode == AppCompatDelegate.MODE_NIGHT_NO)
            return false;

        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so the type bits do
        // not affect the comparison.
        int nightModeFlags =
                BaseApplication.getInstance().getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Passes 0 as the placeholder resource, which leaves no placeholder image while the fade-in
     * transition still applies.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithAnimation(context, url, imageView, 0);
    }

    /**
     * Fades the image in with the fadein animation resource and shows placeholderRes while it
     * loads; the request targets the given ImageView.
     */
    public static void loadImageWithAnimation(Context context, String url, ImageView imageView, @DrawableRes int placeholderRes) {
        GlideProvider.getGlide(context)
                .load(url)
                .transition(GenericTransitionOptions.with(R.anim.fadein))

                .placeholder(placeholderRes)
                .into(imageView);
    }

    /**
     * Builds a request with a spinner shown while loading and the offer placeholder drawable shown
     * if loading fails; the caller still has to add a target, for example into(imageView).
     */
    public static GlideRequestBuilder<?> createLoadingRequest(Context context, String imageUrl) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        // Stroke width and center radius are given in pixels, not dp.
        circularProgressDrawable.setStrokeWidth(14f);
        circularProgressDrawable.setCenterRadius(40f);
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_icon_interactive_primary));
        // The spinner only animates once started; without this call it would show as a still arc.
        circularProgressDrawable.start();

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_offer_place_holder);
        requestOptions.error(R.drawable.ic_offer_place_holder);

        // The Drawable placeholder set after apply replaces the resource placeholder from
        // requestOptions, so during loading only the spinner shows, while the error image stays
        // the offer placeholder.
        return GlideProvider.getGlide(context)
                .load(imageUrl)
                .apply(requestOptions)
                .placeholder(circularProgressDrawable);
    }

    /**
     * The resource must be a shape drawable (GradientDrawable) or the cast fails. mutate gives
     * this instance its own state, so setting the color does not change other drawables loaded
     * from the same resource.
     */
    public static Drawable tintDrawable(int color, Context context, int drawable) {
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, drawable).mutate();
        shape.setColor(color);
        return shape;
    }

    public static Drawable combineDrawables(Context context, int drawableId1, int drawableId2) {
        return combineVectorDrawables(context, drawableId1, drawableId2);
    }

    /**
     * Draws two vector drawables side by side into one bitmap with a 6 dp gap. For the "ar" and
     * "ur" languages the two ids are swapped so the order is mirrored for right-to-left text.
     */
    public static Drawable combineVectorDrawables(Context context, int drawableId1, int drawableId2) {
        // Direction based on language
        String language = LocaleStrings.resolveLanguage("friendi_saudi_");

        if (language.equals("ar") || language.equals("ur")) {
            int temp = drawableId1;
            drawableId1 = drawableId2;
            drawableId2 = temp;
        }

        // Both resources must be VectorDrawable or the cast throws ClassCastException.
        VectorDrawable drawable1 = (VectorDrawable) context.getDrawable(drawableId1);
        VectorDrawable drawable2 = (VectorDrawable) context.getDrawable(drawableId2);

        Bitmap bitmap1 = vectorToBitmap(drawable1);
        Bitmap bitmap2 = vectorToBitmap(drawable2);

        int padding = 6;
        int width1 = bitmap1.getWidth();
        int width2 = bitmap2.getWidth();
        int maxHeight = bitmap1.getHeight();

        // Width is the sum of both widths plus the gap; for 48 px and 24 px images at a density
        // where 6 dp is 18 px, the width is 90. The height comes from the first bitmap only.
        Bitmap combinedBitmap = Bitmap.createBitmap(width1 + width2 + UiUtils.dpToPx(padding), maxHeight, bitmap1.getConfig());

        Canvas canvas = new Canvas(combinedBitmap);

        // Centers the second bitmap vertically against the first; heights 48 and 24 give top 12.
        // The subtraction and division are in int before the conversion to float, so an odd
        // difference rounds toward zero, and a taller second bitmap gets a negative top and is
        // clipped.
        float top = (maxHeight - bitmap2.getHeight()) / 2;
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, bitmap1.getWidth() + UiUtils.dpToPx(padding), top, null);

        return new BitmapDrawable(context.getResources(), combinedBitmap);
    }

    /**
     * Encodes the bitmap as PNG and returns it as a single-line Base64 string.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // NO_WRAP keeps the output free of line breaks, so it stays one line, for example inside a
        // data string.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    // Load image without any placeholder stuff
    public static void loadImageDirect(Context context, String url, ImageView imageView) {
        // No placeholder, transition or error image, only the plain load into the view.
        GlideProvider.getGlide(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Reads "offer_<id>" and, in dark mode, switches to "offer_<id>_dark" only when the base entry
     * exists and the dark entry has a non-empty URL. For offer 7 without an "offer_7" entry the
     * result is "" even if "offer_7_dark" exists. No language variant is tried.
     */
    public static String getOfferAdvertisingImageUrl(String offerId) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getOffersAdvertisingImages())) {

            String key = "offer_" + offerId;
            MediaFileDetail advertisingDetail = theme.getOffersAdvertisingImages().get(key);

            if (ThemeImageResolver.isDarkMode()) {
                key += "_dark";
                //################### check if new object contains image or it's just text ##########################//
                MediaFileDetail adInDarkMode = theme.getOffersAdvertisingImages().get(key);
                if (advertisingDetail != null && adInDarkMode != null && !TextUtils.isEmpty(adInDarkMode.getUrl()))
                    advertisingDetail = adInDarkMode;
            }

            url = advertisingDetail != null ? advertisingDetail.getUrl() : "";

        }

        return url;
    }

    /**
     * Builds a File for the name inside the media cache directory without creating or checking the
     * file; when getMediaCacheDir returns null, the File(File, String) constructor treats the name
     * as a path on its own.
     */
    public static File getCacheFile(Context context, String fileName) {
        File mediaCacheDirectory = getMediaCacheDir(context);
        return new File(mediaCacheDirectory, fileName);
    }

    /**
     * The plan string is the key as it stands in the avatar map, with no prefix or language
     * suffix.
     */
    public static String getStfAppScreenAvatarUrl(String plan) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getStfAppScreenAvatarImages())) {

            MediaFileDetail imageUrl = theme.getStfAppScreenAvatarImages().get(plan);

            url = imageUrl != null ? imageUrl.getUrl() : "";

        }

        return url;
    }

    /**
     * Writes the bitmap to images/share.png under the app cache directory, replacing any earlier
     * copy, then offers it to other apps through a chooser. If the write throws an IOException the
     * stack trace is printed and nothing is shared.
     */
    public static void shareBitmap(Context context, Bitmap b) {
        try {
            File imagePath = new File(context.getCacheDir(), "images");
            // mkdirs creates the images folder on first use; when it already exists the call does
            // nothing and the write below still goes ahead.
            imagePath.mkdirs();

            FileOutputStream fs = new FileOutputStream(imagePath + "/share.png");
            b.compress(Bitmap.CompressFormat.PNG, 100, fs);
            fs.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Rebuilds the same path that was just written, so the URI points at the fresh share.png.
        File copyImg1 = new File(context.getCacheDir(), "images");
        File copyFileObject = new File(copyImg1, "share.png");
        // The authority is the app's package name, so a FileProvider with that authority and a
        // path entry covering cache/images must be declared, or getUriForFile throws
        // IllegalArgumentException.
        Uri copyImageUri = FileProvider.getUriForFile(context, context.getPackageName(), copyFileObject);

        if (copyImageUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the content resolver for the FileProvider URI, which it
            // derives from the ".png" extension.
            intent.setDataAndType(copyImageUri, context.getContentResolver().getType(copyImageUri));
            intent.putExtra(Intent.EXTRA_STREAM, copyImageUri);

            // The chooser is started from the given context with an empty title; a non-activity
            // context may need FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
            context.startActivity(Intent.createChooser(intent, ""));
        }

    }

    /**
     * Finds a bundled drawable whose resource name equals remoteImageName, for example
     * "offer_gold" to R.drawable.offer_gold; an empty name or an unknown one gives the pack offer
     * placeholder.
     */
    public static int getDrawableResId(String remoteImageName) {
        int resId = R.drawable.offer_in_pack_placeholder;

        if (TextUtils.isEmpty(remoteImageName))
            return resId;
        Context context = BaseApplication.getInstance();

        // getIdentifier returns 0 when no drawable with that name exists in this package, which
        // the next line treats as not found.
        int drawableResId = context.getResources().getIdentifier(remoteImageName, "drawable", context.getPackageName());

        resId = drawableResId != 0 ? drawableResId : resId;

        return resId;
    }

    /**
     * Draws the vector at its intrinsic size into a new ARGB_8888 bitmap; the intrinsic width and
     * height must be positive for createBitmap to accept them.
     */
    public static Bitmap vectorToBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw or the vector renders into an empty area; they cover the
        // whole canvas.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Passes the key to resolveImageUrl in the content-service logo map, so language and dark
     * variants of it are tried, unlike getContentServiceLogoUrl.
     */
    public static String getContentServiceLogoUrlByKey(String logoKey) {

        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        HashMap<String, MediaFileDetail> logoImages = theme.getContentServiceLogoImages();
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(logoImages))
            return resolveImageUrl(logoKey, logoImages);

        return "";
    }

    /**
     * Exact lookup of "offer_<id>" in the CVM promotion image map, with no language or dark
     * variant.
     */
    public static String getCvmPromotionOfferUrl(String offerId) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getCvmPromotionImages())) {
            String key = "offer_" + offerId;
            MediaFileDetail cvmPromotionImageUrl = theme.getCvmPromotionImages().get(key);
            url = cvmPromotionImageUrl != null ? cvmPromotionImageUrl.getUrl() : "";
        }

        return url;

    }

    /**
     * Prefers "<banner>_<lang>", then the plain banner key; for "home" in "en" that is "home_en",
     * then "home". Dark variants are not checked.
     */
    public static String getDashboardBannerUrl(String bannerKey) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getDashboardBannerImage())) {
            String language = LocaleStrings.resolveLanguage("friendi_saudi_");
            String dashboardImageLocaleKey = bannerKey + "_" + language;
            MediaFileDetail dashboardImageLocale = theme.getDashboardBannerImage().get(dashboardImageLocaleKey);
            if (dashboardImageLocale == null) {
                MediaFileDetail dashboardImage = theme.getDashboardBannerImage().get(bannerKey);
                return dashboardImage != null ? dashboardImage.getUrl() : url;
            } else
                return dashboardImageLocale.getUrl();
        }
        return url;
    }

    /**
     * Key is the lower-cased type plus the selection state, for example "Student" and selected
     * give "student_selected".
     */
    public static String getEligibilityTypeUrl(String eligibilityTypeKey, boolean isSelected) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getEligibilityTypeImages())) {

            String eligibilityImageKey = eligibilityTypeKey.toLowerCase() + "_" + (isSelected ? "selected" : "unselected");

            MediaFileDetail eligibilityTypeImage = theme.getEligibilityTypeImages().get(eligibilityImageKey);

            url = eligibilityTypeImage != null ? eligibilityTypeImage.getUrl() : "";

        }

        return url;
    }

    // Prefers the language-specific key over the plain key; a non-empty "_dark" variant wins in dark mode
    public static String resolveImageUrl(String key, HashMap<String, MediaFileDetail> map) {
        // For key "banner", language "en" and dark mode on, the lookups run "banner_en",
        // "banner_en_dark", then, only if no language entry was picked, "banner" and
        // "banner_dark".
        String language = LocaleStrings.resolveLanguage("friendi_saudi_");
        String newKey = key + "_" + language;
        MediaFileDetail imageUrl = map.get(newKey);

        // A dark entry replaces the language entry only when it has a non-empty URL, so a
        // text-only dark entry leaves the light image in use.
        if (ThemeImageResolver.isDarkMode()) {
            newKey += "_dark";
            MediaFileDetail darkMode = map.get(newKey);
            if (darkMode != null && !TextUtils.isEmpty(darkMode.getUrl()))
                imageUrl = darkMode;

        }

        // The plain key is used only when the language and language-dark lookups found nothing; a
        // language entry with an empty URL stops the chain and yields "".
        if (imageUrl == null) {
            MediaFileDetail urlDefault = map.get(key);
            imageUrl = urlDefault;
            if (ThemeImageResolver.isDarkMode()) {
                newKey = key + "_dark";
                MediaFileDetail darkMode = map.get(newKey);
                if (darkMode != null && !TextUtils.isEmpty(darkMode.getUrl()))
                    imageUrl = darkMode;

            }
        }

        // With no entry found the result is "" rather than null, which is what every caller passes
        // on.
        return imageUrl == null ? "" : imageUrl.getUrl();

    }

    /**
     * Key is the operator id plus the language code, for example "5_en"; a missing entry leaves
     * "".
     */
    public static String getIntroImageUrl(String operatorId) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getIntroImages())) {
            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");
            MediaFileDetail mediaFileDetail = theme.getIntroImages().get(operatorId + "_" + lang);
            if (mediaFileDetail != null) {
                url = mediaFileDetail.getUrl();
            }
        }
        return url;
    }

    /**
     * Only a null landing-page map returns "" here; an empty map also ends as "", because
     * resolveImageUrl finds no entry.
     */
    public static String getLandingPageBannerUrl() {

        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        if (theme.getLandingPage() == null)
            return "";
        else {
            String packageBannerImageKey = "landing_page_banner_image";
            return resolveImageUrl(packageBannerImageKey, theme.getLandingPage());
        }
    }

    /**
     * A null country returns ""; "IN" looks up "country_in", with no language or dark variant.
     */
    public static String getLanguageFlagUrl(String country) {
        String url = "";
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getLanguageFlag()) && country != null) {
            String key = "country_" + country.toLowerCase();
            MediaFileDetail detail = theme.getLanguageFlag().get(key);
            url = detail != null ? detail.getUrl() : "";
        }

        return url;
    }

    /**
     * The line status is the base key for resolveImageUrl in the line-status map.
     */
    public static String getLineStatusUrl(String lineStatus) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        HashMap<String, MediaFileDetail> lineStatusMap = theme.getLineStatusImage();
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(lineStatusMap))
            return resolveImageUrl(lineStatus, lineStatusMap);
        return "";
    }

    /**
     * Returns the media_manager_disk_cache folder under the app cache directory, creating it if
     * needed, or null when the cache directory is unavailable or the folder cannot be made.
     */
    @Nullable
    private static File getMediaCacheDir(@NonNull Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File mediaManagerCacheDir = new File(cacheDir, "media_manager_disk_cache");

        // mkdirs returns false both on failure and when the folder already exists, so null is
        // returned only when there is still no directory at that path.
        if (!mediaManagerCacheDir.mkdirs() &&
                (!mediaManagerCacheDir.exists() || !mediaManagerCacheDir.isDirectory())) {
            return null;
        }
        return mediaManagerCacheDir;
    }

    /**
     * Find a cached file for a given URL
     * Note: This method will return the first cached file found that matches the file name within the Url
     *
     * @param url The image URL
     * @return Return the cached image file, otherwise null if not found
     */
    @Nullable
    public static File findCachedFile(Context context, @Nullable final String url) {
        // A null or empty URL returns null before the cache directory is touched.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        final File cacheDir = getMediaCacheDir(context);
        if (cacheDir == null) {
            return null;
        }

        // Get the file name
        final String filename = URLUtil.guessFileName(url, null, null);

        // Matching is by substring, so for "banner.png" a cached "abc_banner.png" also matches;
        // the first match in listFiles order is returned, and that order is not defined.
        for (final File file : cacheDir.listFiles()) {
            if (file.getName().contains(filename)) {
                return file;
            }
        }

        return null;
    }

    /**
     * Fixed prefix "newcustomer_" plus the language code, for example "newcustomer_en", read from
     * the same intro map as getIntroImageUrl.
     */
    public static String getNewCustomerIntroUrl() {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";
        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getIntroImages())) {
            String lang = LocaleStrings.resolveLanguage("friendi_saudi_");
            String operatorId = "newcustomer_" + lang;
            MediaFileDetail mediaFileDetail = theme.getIntroImages().get(operatorId);
            if (mediaFileDetail != null) {
                url = mediaFileDetail.getUrl();
            }
        }
        return url;
    }

    /**
     * Exact lookup of "offer_<id>" in the offer image map; getOfferImageUrl reads the same map
     * with "offer_image_<id>".
     */
    public static String getOfferUrl(String offerId) {
        String url = "";
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getOffersImages())) {

            String key = "offer_" + offerId;
            MediaFileDetail mediaFileDetail = theme.getOffersImages().get(key);
            url = mediaFileDetail != null ? mediaFileDetail.getUrl() : "";
        }

        return url;

    }

    /**
     * Key is "offer_image_" plus the id, for example "offer_image_7", without language or dark
     * variants.
     */
    public static String getOfferImageUrl(String offerId) {
        String url = "";
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();

        if (theme.isNotEmptyObject() && !ListUtils.isEmpty(theme.getOffersImages())) {

            String key = "offer_image_" + offerId;
            MediaFileDetail mediaFileDetail = theme.getOffersImages().get(key);
            url = mediaFileDetail != null ? mediaFileDetail.getUrl() : "";
        }

        return url;

    }

    /**
     * Accepts ids written as numbers with decimals, so "12.0" becomes "operator_12"; a null or
     * empty id returns "" before parsing.
     */
    public static String getOperatorLogoUrl(String operatorId) {
        String url = "";
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();

        if (operatorId != null && !operatorId.isEmpty() && theme.isNotEmptyObject() && ListUtils.isNotEmpty(theme.getOperatorsList())) {
            // Parsing as double, then casting to int, drops any fraction, so "12.7" also gives 12;
            // a non-numeric id throws NumberFormatException.
            operatorId = (int) Double.parseDouble(operatorId) + "";
            MediaFileDetail imageMedia = theme.getOperatorsList().get("operator_" + operatorId);
            return imageMedia != null ? imageMedia.getUrl() : "";
        }

        return url;
    }

    /**
     * Prefix "banner_" plus the lower-cased type goes through resolveImageUrl; "Prepaid" in "en"
     * tries "banner_prepaid_en" first.
     */
    public static String getPackBannerUrl(String packageType) {
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingFirst();
        String url = "";

        if (theme != null && !ListUtils.isEmpty(theme.getPackBanners())) {

            String packageBannerImageKey = "banner_" + packageType.toLowerCase();
            return resolveImageUrl(packageBannerImageKey, theme.getPackBanners());
        }

        return url;
    }

    /**
     * Uses the extras placeholder when it has a URL, else the general placeholder; the request is
     * bound to the application context, so it follows the app's lifecycle rather than a screen's.
     */
    public static RequestBuilder<Drawable> getPlaceholderRequest() {
        String placeholder = TextUtils.isEmpty(ThemeImageResolver.getExtrasPlaceholderUrl()) ? ThemeImageResolver.getPlaceholderUrl() : ThemeImageResolver.getExtrasPlaceholderUrl();
        return Glide.with(BaseApplication.getInstance()).load(placeholder).fitCenter();
    }

    /**
     * Loads the predefined placeholder URL, which may be "", scaled with fitCenter and bound to
     * the application context.
     */
    public static RequestBuilder<Drawable> getPredefinedPlaceholderRequest() {
        String placeholder = getPredefinedPlaceholderUrl();
        return Glide.with(BaseApplication.getInstance()).load(placeholder).fitCenter();
    }


    /**
     * Returns a new view whose four corners are rounded by 50 pixels; the caller still has to add
     * it to a layout and load an image.
     */
    public static ShapeableImageView createRoundedImageView(Context context) {
        ShapeableImageView imageView = new ShapeableImageView(context);

        // The rounded corner size is given in pixels, so how round it looks depends on screen
        // density.
        ShapeAppearanceModel shapeAppearanceModel =
                new ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, 50f)
                        .build();

        imageView.setShapeAppearanceModel(shapeAppearanceModel);

        return imageView;
    }

    /**
     * Instance method, so it needs a ThemeImageResolver object; the spinner uses its default size
     * and colors, unlike the one in createLoadingRequest.
     */
    public void loadImageWithProgress(Context context, String url, ImageView imageView) {
        // Create a CircularProgressDrawable to show a spinning progress indicator
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.start();

        GlideProvider.getGlide(context)
                .load(url)
                .placeholder(circularProgressDrawable)
                .into(imageView);
    }

    /**
     * Instance counterpart of loadImageWithAnimation without a placeholder; the fade-in uses the
     * same fadein animation resource.
     */
    public void loadImageWithFadeIn(Context context, String url, ImageView imageView) {
        GlideProvider.getGlide(context)
                .load(url)
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .into(imageView);
    }
}
