/*
 * Names the layout shapes a banner can take, as Gson reads them from JSON. Each annotated constant
 * accepts its main name and one alternate spelling, and getValue returns that main name. UNDEFINED
 * has no annotation, so Gson matches it only by its constant name.
 */
package banner;

import com.google.gson.annotations.SerializedName;

public enum BannerShape {
    @SerializedName(value = "SwipeBanner", alternate = {"SliderBanner"})
    SHAPE_SWIPE_BANNER("SwipeBanner"),
    @SerializedName(value = "VerticalCard", alternate = {"Vertical Card"})
    SHAPE_VERICAL_CARD("VerticalCard"),
    @SerializedName(alternate = {"Single Banner"}, value = "SingleBanner")
    SHAPE_SINGLE_BANNER("SingleBanner"),

    @SerializedName(value = "HorizontalCard", alternate = {"Horizontal Card"})
    SHAPE_HORIZONATAL_CARD("HorizontalCard"),
    @SerializedName(value = "NumberCard", alternate = {"Number Card"})
    SHAPE_NUMBER_CARD("NumberCard"),
    UNDEFINED("Undefined");

    private final String shape;

    BannerShape(String shape) {
        this.shape = shape;
    }

    public String getValue() {
        return this.shape;
    }
}
