/*
 * Bundles the app theme's visual assets as Gson fills them from JSON: 41 maps from string keys to
 * either MediaFileDetail entries (id and url) or plain strings, plus one SvgAnimation for the
 * intro. Callers look up an asset by key through the getters, which hand back the stored maps
 * themselves. To pass between components the object is parceled field by field. Every map goes
 * through Java serialization and the animation through its own Parcelable code, in one fixed
 * sequence that the parcel constructor must read in exactly the same order.
 */
package sa.dalnevan.vm.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import sa.dalnevan.vm.model.ObjectDataModel;

public class Theme extends ObjectDataModel {

    /**
     * Android calls createFromParcel to rebuild a Theme, which runs the parcel constructor and its
     * 42 reads. newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    /**
     * Each map stays null when its key is absent from the JSON, since Gson only sets fields whose
     * keys it finds. Callers should expect null from any getter.
     */
    @SerializedName("content_services")
    private HashMap<String, MediaFileDetail> contentServiceImages;

    /**
     * The keys are matched exactly and case-sensitively against the JSON. Renaming a Java field
     * leaves the JSON mapping alone, but changing the string breaks it.
     */
    @SerializedName("stf_content_services_img_mobile")
    private HashMap<String, MediaFileDetail> contentServiceDescriptionImages;

    @SerializedName("content_service_logos")
    private HashMap<String, MediaFileDetail> contentServiceLogosImages;

    /**
     * This field is filled from "garvito_promotion_images" and read back through
     * getContentServicePromotionImages().
     */
    @SerializedName("garvito_promotion_images")
    private HashMap<String, MediaFileDetail> contentServicePromotionImages;

    /**
     * Two getters, getCvmPromotion and getCvmPromotionImages, return this same map.
     */
    @SerializedName("cvm_promotion")
    private HashMap<String, MediaFileDetail> cvmPromotion;

    @SerializedName("eligibility_type_images")
    private HashMap<String, MediaFileDetail> eligibilityTypeImages;

    @SerializedName("line_status_image")
    private HashMap<String, MediaFileDetail> lineStatusImage;

    @SerializedName("operators_list")
    private HashMap<String, MediaFileDetail> operatorsList;

    @SerializedName("social_networks")
    private HashMap<String, MediaFileDetail> socialNetworks;

    @SerializedName("pack_banner_image")
    private HashMap<String, MediaFileDetail> packsBanners;

    @SerializedName("promotion_events")
    private HashMap<String, MediaFileDetail> promotionEvents;

    @SerializedName("pack_social_network")
    private HashMap<String, MediaFileDetail> packSocialNetwork;

    @SerializedName("faq_topics_images")
    private HashMap<String, MediaFileDetail> faqTopicsImages;

    @SerializedName("intro_images")
    private HashMap<String, MediaFileDetail> introImages;

    /**
     * Like the other MediaFileDetail maps, these landing page assets are kept only as id and url
     * pairs; nothing here loads the files.
     */
    @SerializedName("landing_page")
    private HashMap<String, MediaFileDetail> landingPage;

    @SerializedName("language_flag")
    private HashMap<String, MediaFileDetail> languageFlag;

    @SerializedName("offers_images")
    private HashMap<String, MediaFileDetail> offersImages;

    @SerializedName("offers_advertising")
    private HashMap<String, MediaFileDetail> offersAdvertisingImages;

    @SerializedName("dashboard_header")
    private HashMap<String, MediaFileDetail> dashboardHeaderImages;

    @SerializedName("dashboard_banner_images")
    private HashMap<String, MediaFileDetail> dashboardBannerImage;

    /**
     * This map holds plain string values instead of MediaFileDetail entries, and it is parceled
     * the same way as the other maps.
     */
    @SerializedName("plan_colors")
    private HashMap<String, String> planColors;

    @SerializedName("plan_images")
    private HashMap<String, MediaFileDetail> planImages;

    /**
     * This field is filled from "onboarding_extras" and returned by getExtraImages().
     */
    @SerializedName("onboarding_extras")
    private HashMap<String, MediaFileDetail> extraImages;

    @SerializedName("placeholder_images")
    private HashMap<String, MediaFileDetail> placeholderImages;

    @SerializedName("plan_font_colors")
    private HashMap<String, String> planFontColors;

    /**
     * Predefined plan images come in two maps from different keys, this one and
     * "stf_predefined_img_for_mobile" below. They are parceled in separate slots, 15 and 36.
     */
    @SerializedName("predefinedplan_images")
    private HashMap<String, MediaFileDetail> planPredefinedImages;

    @SerializedName("stf_predefined_img_for_mobile")
    private HashMap<String, MediaFileDetail> planPredefinedStorefrontImage;

    @SerializedName("roaming_and_international")
    private HashMap<String, MediaFileDetail> roamingAndInternationalImages;

    @SerializedName("quick_service_images")
    private HashMap<String, MediaFileDetail> quickServicesImages;

    /**
     * This is the only field that is not a map. It is parceled as a Parcelable rather than
     * serialized, and it takes the sixth slot in the parcel.
     */
    @SerializedName("intro_animation")
    private SvgAnimation introAnimation;

    /**
     * This field is filled from "freeplan_promotion_images" and returned by getPromotionImages().
     * It is separate from generalPromotionImages.
     */
    @SerializedName("freeplan_promotion_images")
    private HashMap<String, MediaFileDetail> promotionImages;

    @SerializedName("general_promotion_images")
    private HashMap<String, MediaFileDetail> generalPromotionImages;

    @SerializedName("stf_app_screen_avatar_images")
    private HashMap<String, MediaFileDetail> stfAppScreenAvatarImages;

    /**
     * This key is capitalized, unlike the rest. JSON matching is case-sensitive, so "vanities"
     * would not fill this map.
     */
    @SerializedName("Vanities")
    private HashMap<String, String> vanitiesMap;

    /**
     * With the next two string maps it fills parcel slots 37 to 39, ahead of the two storefront
     * image maps in slots 40 and 41.
     */
    @SerializedName("stf_category_text_colors")
    private HashMap<String, String> storefrontCategoryTextColors;

    @SerializedName("stf_cards_banner_text_color")
    private HashMap<String, String> storefrontCardBannerTextColors;

    @SerializedName("stf_cards_banner_bg_color")
    private HashMap<String, String> storefrontBannerBgColors;

    @SerializedName("stf_cards_banner_img_mobile")
    private HashMap<String, MediaFileDetail> storefrontCardBannerImages;

    @SerializedName("stf_category_icons_mobile")
    private HashMap<String, MediaFileDetail> storefrontCategoryIcons;

    /**
     * The field name uses an underscore but is exposed as getSplashVideo().
     */
    @SerializedName("splash_video")
    private HashMap<String, MediaFileDetail> splash_video;

    /**
     * This map is string-valued like planColors, alongside the MediaFileDetail map
     * lineStatusImage.
     */
    @SerializedName("line_status_color")
    private HashMap<String, String> lineStatusColor;

    /**
     * Declared last and parceled last, in slot 42.
     */
    @SerializedName("spin_the_wheel_banner")
    private HashMap<String, MediaFileDetail> spinTheWheelBanner;

    /**
     * Gson can use this constructor. Every field starts null until Gson or the parcel constructor
     * sets it.
     */
    public Theme() {
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Like every getter here, this returns the stored map itself, not a copy, so changes a caller
     * makes are seen by every other holder of this Theme.
     */
    public HashMap<String, MediaFileDetail> getContentServiceDescriptionImages() {
        return this.contentServiceDescriptionImages;
    }

    public HashMap<String, MediaFileDetail> getContentServiceImages() {
        return this.contentServiceImages;
    }

    public HashMap<String, MediaFileDetail> getContentServiceLogoImages() {
        return this.contentServiceLogosImages;
    }

    public HashMap<String, MediaFileDetail> getContentServicePromotionImages() {
        return this.contentServicePromotionImages;
    }

    public HashMap<String, MediaFileDetail> getCvmPromotion() {
        return cvmPromotion;
    }

    /**
     * This returns the same map as getCvmPromotion().
     */
    public HashMap<String, MediaFileDetail> getCvmPromotionImages() {
        return this.cvmPromotion;
    }

    public HashMap<String, MediaFileDetail> getDashboardBannerImage() {
        return this.dashboardBannerImage;
    }

    public HashMap<String, MediaFileDetail> getDashboardHeaderImages() {
        return dashboardHeaderImages;
    }

    public HashMap<String, MediaFileDetail> getEligibilityTypeImages() {
        return this.eligibilityTypeImages;
    }

    public HashMap<String, MediaFileDetail> getExtraImages() {
        return this.extraImages;
    }

    public HashMap<String, MediaFileDetail> getFaqTopicImages() {
        return this.faqTopicsImages;
    }

    public HashMap<String, MediaFileDetail> getGeneralPromotionImages() {
        return this.generalPromotionImages;
    }

    public SvgAnimation getIntroAnimation() {
        return this.introAnimation;
    }

    public HashMap<String, MediaFileDetail> getIntroImages() {
        return this.introImages;
    }

    public HashMap<String, MediaFileDetail> getLandingPage() {
        return this.landingPage;
    }

    public HashMap<String, MediaFileDetail> getLanguageFlag() {
        return this.languageFlag;
    }

    public HashMap<String, String> getLineStatusColor() {
        return this.lineStatusColor;
    }

    public HashMap<String, MediaFileDetail> getLineStatusImage() {
        return this.lineStatusImage;
    }

    public HashMap<String, MediaFileDetail> getOffersAdvertisingImages() {
        return this.offersAdvertisingImages;
    }

    public HashMap<String, MediaFileDetail> getOffersImages() {
        return this.offersImages;
    }

    public HashMap<String, MediaFileDetail> getOperatorsList() {
        return this.operatorsList;
    }

    public HashMap<String, MediaFileDetail> getPackBanners() {
        // This reads the packsBanners field, filled from "pack_banner_image".
        return this.packsBanners;
    }

    public HashMap<String, MediaFileDetail> getPackSocialNetwork() {
        return this.packSocialNetwork;
    }

    public HashMap<String, MediaFileDetail> getPlaceholderImages() {
        return this.placeholderImages;
    }

    public HashMap<String, String> getPlanColors() {
        return this.planColors;
    }

    public HashMap<String, String> getPlanFontColors() {
        return this.planFontColors;
    }

    public HashMap<String, MediaFileDetail> getPlanImages() {
        return this.planImages;
    }

    public HashMap<String, MediaFileDetail> getPlanPredefinedImages() {
        return this.planPredefinedImages;
    }

    public HashMap<String, MediaFileDetail> getPlanPredefinedStorefrontImage() {
        return planPredefinedStorefrontImage;
    }

    public HashMap<String, MediaFileDetail> getPromotionEvents() {
        return this.promotionEvents;
    }

    public HashMap<String, MediaFileDetail> getPromotionImages() {
        return this.promotionImages;
    }

    public HashMap<String, MediaFileDetail> getQuickServicesImages() {
        return this.quickServicesImages;
    }

    public HashMap<String, MediaFileDetail> getRoamingAndInternationalImages() {
        return this.roamingAndInternationalImages;
    }

    public HashMap<String, MediaFileDetail> getSocialNetworks() {
        return this.socialNetworks;
    }

    public HashMap<String, MediaFileDetail> getSpinTheWheelBanner() {
        return spinTheWheelBanner;
    }

    public HashMap<String, MediaFileDetail> getSplashVideo() {
        return this.splash_video;
    }

    public HashMap<String, MediaFileDetail> getStfAppScreenAvatarImages() {
        return stfAppScreenAvatarImages;
    }

    public HashMap<String, String> getStorefrontBannerBgColors() {
        return storefrontBannerBgColors;
    }

    public HashMap<String, MediaFileDetail> getStorefrontCardBannerImage() {
        // The getter name is singular, but it returns the whole map filled from
        // "stf_cards_banner_img_mobile".
        return storefrontCardBannerImages;
    }

    public HashMap<String, String> getStorefrontCardBannerTextColors() {
        return storefrontCardBannerTextColors;
    }

    public HashMap<String, MediaFileDetail> getStorefrontCategoryIcons() {
        return storefrontCategoryIcons;
    }

    public HashMap<String, String> getStorefrontCategoryTextColors() {
        return storefrontCategoryTextColors;
    }

    public HashMap<String, String> getVanitiesMap() {
        return this.vanitiesMap;
    }

    /**
     * Writes 42 values. The 41 maps go through writeSerializable, which records a null map as null
     * so it reads back as null, and the intro animation goes through writeParcelable. The sequence
     * follows neither alphabetical nor declaration order, so a new field should be appended at the
     * end here and at the end of the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is slot 1 of 42, so the constructor's first read must be this map.
        dest.writeSerializable(this.vanitiesMap);
        dest.writeSerializable(this.planColors);
        dest.writeSerializable(this.planImages);
        dest.writeSerializable(this.extraImages);
        dest.writeSerializable(this.placeholderImages);
        // Slot 6 delegates to SvgAnimation.writeToParcel, which writes its counter and two nested
        // MediaFileDetail entries inline. When there is no animation, a null marker is written
        // instead.
        dest.writeParcelable(this.introAnimation, flags);
        // Slots 7 to 42 are all serialized maps. Each write here is one writeSerializable call
        // paired with one readSerializable call in the constructor.
        dest.writeSerializable(this.promotionImages);
        dest.writeSerializable(this.generalPromotionImages);
        dest.writeSerializable(this.roamingAndInternationalImages);
        dest.writeSerializable(this.dashboardHeaderImages);
        dest.writeSerializable(this.contentServiceImages);
        dest.writeSerializable(this.contentServiceLogosImages);
        dest.writeSerializable(this.lineStatusImage);
        dest.writeSerializable(this.introImages);
        dest.writeSerializable(this.planPredefinedImages);
        dest.writeSerializable(this.contentServicePromotionImages);
        dest.writeSerializable(this.offersImages);
        dest.writeSerializable(this.offersAdvertisingImages);
        dest.writeSerializable(this.socialNetworks);
        dest.writeSerializable(this.packsBanners);
        dest.writeSerializable(this.faqTopicsImages);
        dest.writeSerializable(this.stfAppScreenAvatarImages);
        dest.writeSerializable(this.promotionEvents);
        dest.writeSerializable(this.packSocialNetwork);
        dest.writeSerializable(this.languageFlag);
        dest.writeSerializable(this.dashboardBannerImage);
        dest.writeSerializable(this.planFontColors);
        dest.writeSerializable(this.operatorsList);
        dest.writeSerializable(this.splash_video);
        dest.writeSerializable(this.quickServicesImages);
        dest.writeSerializable(this.lineStatusColor);
        dest.writeSerializable(this.contentServiceDescriptionImages);
        // cvmPromotion is written once even though two getters expose it.
        dest.writeSerializable(this.cvmPromotion);
        dest.writeSerializable(this.eligibilityTypeImages);
        dest.writeSerializable(this.landingPage);
        dest.writeSerializable(this.planPredefinedStorefrontImage);
        dest.writeSerializable(this.storefrontCategoryTextColors);
        dest.writeSerializable(this.storefrontCardBannerTextColors);
        dest.writeSerializable(this.storefrontBannerBgColors);
        dest.writeSerializable(this.storefrontCardBannerImages);
        dest.writeSerializable(this.storefrontCategoryIcons);
        // This is the last slot, and its read is the final line of the constructor.
        dest.writeSerializable(this.spinTheWheelBanner);
    }

    // Reads must follow the exact order used in writeToParcel.
    protected Theme(Parcel in) {
        // The raw HashMap cast is unchecked. Key and value types are not verified at runtime, so a
        // map holding other types would only fail where an entry is used.
        this.vanitiesMap = (HashMap) in.readSerializable();
        this.planColors = (HashMap) in.readSerializable();
        this.planImages = (HashMap) in.readSerializable();
        this.extraImages = (HashMap) in.readSerializable();
        this.placeholderImages = (HashMap) in.readSerializable();
        // This uses SvgAnimation's class loader so readParcelable can find SvgAnimation.CREATOR.
        // It must stay as the sixth read to match the write.
        this.introAnimation = (SvgAnimation) in.readParcelable(SvgAnimation.class.getClassLoader());
        this.promotionImages = (HashMap) in.readSerializable();
        this.generalPromotionImages = (HashMap) in.readSerializable();
        this.roamingAndInternationalImages = (HashMap) in.readSerializable();
        this.dashboardHeaderImages = (HashMap) in.readSerializable();
        this.contentServiceImages = (HashMap) in.readSerializable();
        this.contentServiceLogosImages = (HashMap) in.readSerializable();
        this.lineStatusImage = (HashMap) in.readSerializable();
        this.introImages = (HashMap) in.readSerializable();
        this.planPredefinedImages = (HashMap) in.readSerializable();
        this.contentServicePromotionImages = (HashMap) in.readSerializable();
        this.offersImages = (HashMap) in.readSerializable();
        this.offersAdvertisingImages = (HashMap) in.readSerializable();
        this.socialNetworks = (HashMap) in.readSerializable();
        this.packsBanners = (HashMap) in.readSerializable();
        this.faqTopicsImages = (HashMap) in.readSerializable();
        this.stfAppScreenAvatarImages = (HashMap) in.readSerializable();
        this.promotionEvents = (HashMap) in.readSerializable();
        this.packSocialNetwork = (HashMap) in.readSerializable();
        this.languageFlag = (HashMap) in.readSerializable();
        this.dashboardBannerImage = (HashMap) in.readSerializable();
        this.planFontColors = (HashMap) in.readSerializable();
        this.operatorsList = (HashMap) in.readSerializable();
        this.splash_video = (HashMap) in.readSerializable();
        this.quickServicesImages = (HashMap) in.readSerializable();
        this.lineStatusColor = (HashMap) in.readSerializable();
        this.contentServiceDescriptionImages = (HashMap) in.readSerializable();
        // cvmPromotion is read once and then backs both of its getters.
        this.cvmPromotion = (HashMap) in.readSerializable();
        this.eligibilityTypeImages = (HashMap) in.readSerializable();
        this.landingPage = (HashMap) in.readSerializable();
        this.planPredefinedStorefrontImage = (HashMap) in.readSerializable();
        this.storefrontCategoryTextColors = (HashMap) in.readSerializable();
        this.storefrontCardBannerTextColors = (HashMap) in.readSerializable();
        this.storefrontBannerBgColors = (HashMap) in.readSerializable();
        this.storefrontCardBannerImages = (HashMap) in.readSerializable();
        this.storefrontCategoryIcons = (HashMap) in.readSerializable();
        // Reading more or fewer values than writeToParcel wrote would leave the parcel position
        // wrong for whatever is read after this Theme.
        this.spinTheWheelBanner = (HashMap) in.readSerializable();
    }
}
