/*
 * Holds style overrides for the reader's screens as private fields read through getters. Reference
 * fields start null, and the numeric ones are boxed (Float, Integer) so that null can mean unset
 * instead of 0. Only the five boolean flags have real defaults: overlay, text and frame are shown,
 * the logo is hidden and hideOverlay is false. Each getter hands out the stored object itself, so
 * a caller that changes a returned Matrix or SpannableString changes it for every later caller.
 */
package com.regula.documentreader.api;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import org.json.JSONObject;

/**
 * The look of the reader's screens (DocumentReader.getScanHelper()): colours as hex strings, fonts,
 * sizes, icons, scale types and matrices. A null value means "not customised": ViewStyleHelper then
 * uses its built-in default, so every value starts unset but the visibility flags.
 */
public class ScanHelper {
    /**
     * All five matrices start null, so a consumer must check before concatenating or inverting
     * them.
     */
    private Matrix overlayMatrix;
    private Matrix transformMatrix;
    private Matrix inverseMatrix;
    private Matrix previewMatrix;
    private Matrix frameMatrix;
    /**
     * Null rather than an ImageView default such as FIT_CENTER, so a consumer can tell an override
     * from none.
     */
    private ImageView.ScaleType imageScaleType;
    private ImageView.ScaleType altFrameScaleType;
    private ImageView.ScaleType previewScaleType;
    private ImageView.ScaleType defaultScaleType;
    private ImageView.ScaleType frameScaleType;
    /**
     * Twelve drawables, all null until assigned.
     */
    private Drawable backgroundDrawable;
    private Drawable logoDrawable;
    private Drawable hintDrawable;
    private Drawable iconDrawable;
    private Drawable closeIconDrawable;
    private Drawable overlayDrawable;
    private Drawable defaultIcon;
    private Drawable warningIcon;
    private Drawable successIcon;
    private Drawable errorIcon;
    private Drawable infoIcon;
    private Drawable cardDrawable;
    private Float alphaScale;
    private Float alpha;
    private Float cornerRadius;
    private Float subtitleFontColor;
    private Float strokeWidth;
    private Float frameStrokeWidth;
    private Float widthRatio;
    private Float heightRatio;
    private Float scaleRatio;
    private Float extraDimension;
    /**
     * Seven boxed integers; their getters return null, not 0, when unset.
     */
    private Integer titleFontSize;
    private Integer subtitleFontSize;
    private Integer borderRadius;
    private Integer strokeHeight;
    private Integer strokeWidthDp;
    private Integer strokeRadius;
    private Integer gravity;
    /**
     * Colours and the font name as strings such as "#FF0000"; nothing here parses or validates
     * them, so a malformed value only surfaces where a consumer parses it.
     */
    private String textColor;
    private String fontName;
    private String borderColor;
    private String fontColor;
    private String subtitleColor;
    private String subtitleScaleColor;
    private String subtitleTextColor;
    private String defaultColor;
    private String highlightColor;
    private String successColor;
    private String backgroundColor;
    private String shadowColor;
    /**
     * Typefaces as objects, beside fontName, which names a font as a string; either may be null
     * independently.
     */
    private Typeface textFont;
    private Typeface subtitleFont;
    private Paint.Cap strokeCap;
    /**
     * Extra JSON, null by default; the getter returns the live object, so values a caller puts
     * into it persist.
     */
    private JSONObject extraJson;
    /**
     * A SpannableString keeps its spans, so a hint can carry styling; it is also mutable.
     */
    private SpannableString hintText;
    /**
     * The only primitives here, so their getters never return null.
     */
    private boolean hideOverlay = false;
    private boolean overlayVisible = true;
    private boolean textVisible = true;
    private boolean frameVisible = true;
    /**
     * Unlike the other visibility flags this one starts false, so a consumer following it shows no
     * logo by default.
     */
    private boolean logoVisible = false;

    /**
     * Plain accessors with no copying or defaulting; each returns the field as stored.
     */
    public Matrix getOverlayMatrix() { return overlayMatrix; }
    public Matrix getTransformMatrix() { return transformMatrix; }
    public Matrix getInverseMatrix() { return inverseMatrix; }
    public Matrix getPreviewMatrix() { return previewMatrix; }
    public Matrix getFrameMatrix() { return frameMatrix; }
    public ImageView.ScaleType getImageScaleType() { return imageScaleType; }
    public ImageView.ScaleType getAltFrameScaleType() { return altFrameScaleType; }
    public ImageView.ScaleType getPreviewScaleType() { return previewScaleType; }
    public ImageView.ScaleType getDefaultScaleType() { return defaultScaleType; }
    public ImageView.ScaleType getFrameScaleType() { return frameScaleType; }
    public Drawable getBackgroundDrawable() { return backgroundDrawable; }
    public Drawable getLogoDrawable() { return logoDrawable; }
    public Drawable getHintDrawable() { return hintDrawable; }
    public Drawable getIconDrawable() { return iconDrawable; }
    public Drawable getCloseIconDrawable() { return closeIconDrawable; }
    public Drawable getOverlayDrawable() { return overlayDrawable; }
    public Drawable getDefaultIcon() { return defaultIcon; }
    public Drawable getWarningIcon() { return warningIcon; }
    public Drawable getSuccessIcon() { return successIcon; }
    public Drawable getErrorIcon() { return errorIcon; }
    public Drawable getInfoIcon() { return infoIcon; }
    public Drawable getCardDrawable() { return cardDrawable; }
    /**
     * Unboxing a null result, as in float a = getAlpha(), throws NullPointerException; keep it in
     * a Float and test for null first.
     */
    public Float getAlphaScale() { return alphaScale; }
    public Float getAlpha() { return alpha; }
    public Float getCornerRadius() { return cornerRadius; }
    public Float getSubtitleFontColor() { return subtitleFontColor; }
    public Float getStrokeWidth() { return strokeWidth; }
    public Float getFrameStrokeWidth() { return frameStrokeWidth; }
    public Float getWidthRatio() { return widthRatio; }
    public Float getHeightRatio() { return heightRatio; }
    public Float getScaleRatio() { return scaleRatio; }
    public Float getExtraDimension() { return extraDimension; }
    /**
     * The same holds for these Integer getters: compare with null before using the value as an
     * int.
     */
    public Integer getTitleFontSize() { return titleFontSize; }
    public Integer getSubtitleFontSize() { return subtitleFontSize; }
    public Integer getBorderRadius() { return borderRadius; }
    public Integer getStrokeHeight() { return strokeHeight; }
    public Integer getStrokeWidthDp() { return strokeWidthDp; }
    public Integer getStrokeRadius() { return strokeRadius; }
    public Integer getGravity() { return gravity; }
    /**
     * Null unless assigned; a caller should skip null before parsing a colour.
     */
    public String getTextColor() { return textColor; }
    public String getFontName() { return fontName; }
    public String getBorderColor() { return borderColor; }
    public String getFontColor() { return fontColor; }
    public String getSubtitleColor() { return subtitleColor; }
    public String getSubtitleScaleColor() { return subtitleScaleColor; }
    public String getSubtitleTextColor() { return subtitleTextColor; }
    public String getDefaultColor() { return defaultColor; }
    public String getHighlightColor() { return highlightColor; }
    public String getSuccessColor() { return successColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getShadowColor() { return shadowColor; }
    public Typeface getTextFont() { return textFont; }
    public Typeface getSubtitleFont() { return subtitleFont; }
    public Paint.Cap getStrokeCap() { return strokeCap; }
    public JSONObject getExtraJson() { return extraJson; }
    public SpannableString getHintText() { return hintText; }
    /**
     * shouldHideOverlay and isOverlayVisible read two independent flags; with the defaults the
     * first is false and the second true.
     */
    public boolean shouldHideOverlay() { return hideOverlay; }
    public boolean isOverlayVisible() { return overlayVisible; }
    public boolean isTextVisible() { return textVisible; }
    public boolean isFrameVisible() { return frameVisible; }
    public boolean isLogoVisible() { return logoVisible; }
}
