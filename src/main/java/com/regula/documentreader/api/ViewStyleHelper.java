/*
 * Turns the scan helper's optional style settings into concrete values for the scanning UI.
 * Colours are parsed from hex strings, sizes are converted from dp to pixels, and drawables and
 * scale types get resource or built-in fallbacks. Frame width and height ratios are chosen from
 * the configuration and the document model. Nothing is cached: each getter asks
 * DocumentReader.getInstance() for the scan helper again, so a setting changed between calls shows
 * on the next call. getTextColor, getBorderColor and getHighlightColor chain to getDefaultColor,
 * which ends at a colour resource. The ratio getters compare against "max" and "document", two of
 * the values ReaderSettings.resolveMode can return.
 */
package com.regula.documentreader.api;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.ImageView;

import resources.ColorIds;
import resources.Dimens;
import resources.IconRes;

import app.docreader.model.DocumentTypeInfo2;

import app.support.DeviceInfo;
import app.support.AppLogger;

import org.json.JSONObject;

/**
 * Reads all values from the singleton's scan helper; a null or out-of-range setting falls back to
 * a built-in default.
 */
class ViewStyleHelper {
   /**
    * The matrix getters apply no fallback, unlike the scale-type and drawable getters; the
    * helper's value is passed through unchanged.
    */
   static Matrix getOverlayMatrix() {
      return DocumentReader.getInstance().getScanHelper().getOverlayMatrix();
   }

   static ImageView.ScaleType getImageScaleType() {
      // Each scale-type getter uses CENTER_INSIDE whenever the helper returns null.
      ImageView.ScaleType fallback = ImageView.ScaleType.CENTER_INSIDE;
      ImageView.ScaleType onFailedBlur = DocumentReader.getInstance().getScanHelper().getImageScaleType();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static Drawable getBackgroundDrawable() {
      return DocumentReader.getInstance().getScanHelper().getBackgroundDrawable();
   }

   static Matrix getTransformMatrix() {
      return DocumentReader.getInstance().getScanHelper().getTransformMatrix();
   }

   static ImageView.ScaleType getFrameScaleTypeA() {
      ImageView.ScaleType fallback = ImageView.ScaleType.CENTER_INSIDE;
      ImageView.ScaleType onFailedBlur = DocumentReader.getInstance().getScanHelper().getAltFrameScaleType();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   /**
    * The bound is inclusive, so a configured 0 passes through as 0.0 and does not fall back to
    * 1.0; the float is widened to double on return.
    */
   static double getAlphaScale() {
      // A null or negative alpha scale gives 1.0.
      return DocumentReader.getInstance().getScanHelper().getAlphaScale() != null && DocumentReader.getInstance().getScanHelper().getAlphaScale() >= 0.0F
         ? DocumentReader.getInstance().getScanHelper().getAlphaScale()
         : 1.0;
   }

   static Drawable getLogoDrawable(Context context) {
      // The fallback is loaded before the helper is asked, so this resource id must resolve on
      // every call, even when a custom logo is set.
      Drawable fallback = context.getResources().getDrawable(BatteryIcons.logoIcon);
      Drawable onFailedBlur = DocumentReader.getInstance().getScanHelper().getLogoDrawable();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static Matrix getInverseMatrix() {
      return DocumentReader.getInstance().getScanHelper().getInverseMatrix();
   }

   static ImageView.ScaleType getPreviewScaleType() {
      ImageView.ScaleType fallback = ImageView.ScaleType.CENTER_INSIDE;
      ImageView.ScaleType onFailedBlur = DocumentReader.getInstance().getScanHelper().getPreviewScaleType();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static Drawable getHintDrawable(Context context) {
      // Same pattern as getLogoDrawable; getCardDrawable reuses this hint icon as its fallback for
      // models other than "CreditCard".
      Drawable fallback = context.getResources().getDrawable(BatteryIcons.hintIcon);
      Drawable onFailedBlur = DocumentReader.getInstance().getScanHelper().getHintDrawable();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static Matrix getPreviewMatrix() {
      return DocumentReader.getInstance().getScanHelper().getPreviewMatrix();
   }

   static ImageView.ScaleType getDefaultScaleType() {
      ImageView.ScaleType fallback = ImageView.ScaleType.CENTER_INSIDE;
      ImageView.ScaleType onFailedBlur = DocumentReader.getInstance().getScanHelper().getDefaultScaleType();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   /**
    * An empty, null or unparsable hex string falls back to getDefaultColor, which itself falls
    * back to a resource colour.
    */
   static int getTextColor(Context context) {
      // The fallback is computed first, so getDefaultColor and its resource lookup run even when
      // the text colour parses. Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB";
      // for example, "#FF0000" returns opaque red.
      int fallback = getDefaultColor(context);
      String hex = DocumentReader.getInstance().getScanHelper().getTextColor();
      // Null and empty text both go straight to the fallback without logging; only a failed parse
      // is logged.
      if (hex != null && !hex.isEmpty()) {
         try {
            // Color.parseColor throws IllegalArgumentException for unknown formats; the catch logs
            // it and uses the fallback.
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return fallback;
         }
      } else {
         return fallback;
      }
   }

   static String getFontName() {
      return DocumentReader.getInstance().getScanHelper().getFontName();
   }

   /**
    * Same chain as getTextColor: the border hex, then getDefaultColor's hex, then the resource
    * colour.
    */
   static int getBorderColor(Context context) {
      int fallback = getDefaultColor(context);
      String hex = DocumentReader.getInstance().getScanHelper().getBorderColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return fallback;
         }
      } else {
         return fallback;
      }
   }

   /**
    * A null or negative radius gives -1.0, so callers can tell "unset" from 0.
    */
   static double getCornerRadius() {
      return DocumentReader.getInstance().getScanHelper().getCornerRadius() != null && DocumentReader.getInstance().getScanHelper().getCornerRadius() >= 0.0F
         ? DocumentReader.getInstance().getScanHelper().getCornerRadius()
         : -1.0;
   }

   /**
    * Takes no Context and has no default chain, so null, empty or unparsable text returns -1
    * directly.
    */
   static int getFontColor() {
      String hex = DocumentReader.getInstance().getScanHelper().getFontColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * Returns a Typeface: the helper's text font, or Typeface.DEFAULT when none is set.
    */
   static Typeface getTextSize() {
      Typeface fallback = Typeface.DEFAULT;
      Typeface onFailedBlur = DocumentReader.getInstance().getScanHelper().getTextFont();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   /**
    * The lower bound is inclusive, so a size of exactly 8 is kept.
    */
   static int getTitle() {
      // Title sizes below 8 are ignored in favour of 14; example: 6 gives 14, 12 stays 12.
      return DocumentReader.getInstance().getScanHelper().getTitleFontSize() != null && DocumentReader.getInstance().getScanHelper().getTitleFontSize() >= 8
         ? DocumentReader.getInstance().getScanHelper().getTitleFontSize()
         : 14;
   }

   static String getSubtitleColor() {
      return DocumentReader.getInstance().getScanHelper().getSubtitleColor();
   }

   static int getSubtitleScale(Context context) {
      getDefaultColor(context);
      // Null, empty or unparsable text returns 0 here, not a default colour.
      String hex = DocumentReader.getInstance().getScanHelper().getSubtitleScaleColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return 0;
         }
      } else {
         return 0;
      }
   }

   /**
    * A null or negative value gives -1.0; the bound is inclusive, so 0.0 is returned as 0.0.
    */
   static double getSubtitleFontColor() {
      return DocumentReader.getInstance().getScanHelper().getSubtitleFontColor() != null && DocumentReader.getInstance().getScanHelper().getSubtitleFontColor() >= 0.0F
         ? DocumentReader.getInstance().getScanHelper().getSubtitleFontColor()
         : -1.0;
   }

   static int getSubtitleTypeface() {
      // Reads the subtitle text colour. Absence or a parse failure gives -1, as in getFontColor.
      String hex = DocumentReader.getInstance().getScanHelper().getSubtitleTextColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return -1;
         }
      } else {
         return -1;
      }
   }

   static Typeface getSubtitleTextSize() {
      // The subtitle font falls back to Typeface.DEFAULT when the helper returns null.
      Typeface fallback = Typeface.DEFAULT;
      Typeface onFailedBlur = DocumentReader.getInstance().getScanHelper().getSubtitleFont();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static int getSubtitleFontSize() {
      // Same rule as getTitle: sizes below 8 become 14.
      return DocumentReader.getInstance().getScanHelper().getSubtitleFontSize() != null && DocumentReader.getInstance().getScanHelper().getSubtitleFontSize() >= 8
         ? DocumentReader.getInstance().getScanHelper().getSubtitleFontSize()
         : 14;
   }

   /**
    * Base fallback for the text, border and highlight colours.
    */
   static int getDefaultColor(Context context) {
      // The resource colour is read first and is replaced only by a helper hex that is set and
      // parses.
      int fallback = context.getResources().getColor(ColorIds.defaultColor);
      String hex = DocumentReader.getInstance().getScanHelper().getDefaultColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return fallback;
         }
      } else {
         return fallback;
      }
   }

   static int getHighlightColor(Context context) {
      // Same chain as getTextColor, driven by the helper's highlight hex.
      int fallback = getDefaultColor(context);
      String hex = DocumentReader.getInstance().getScanHelper().getHighlightColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return fallback;
         }
      } else {
         return fallback;
      }
   }

   static float getStrokeWidth(Context context) {
      // Resources.getDimension already returns pixels, so only the configured value needs
      // applyDimension.
      float fallback = context.getResources().getDimension(Dimens.strokeWidth);
      // Non-positive widths use the resource dimension; unit 1 is dp, so 2 at density 3.0 gives 6
      // px.
      return DocumentReader.getInstance().getScanHelper().getStrokeWidth() != null && DocumentReader.getInstance().getScanHelper().getStrokeWidth() > 0.0F
         ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DocumentReader.getInstance().getScanHelper().getStrokeWidth(), context.getResources().getDisplayMetrics())
         : fallback;
   }

   /**
    * Example: 3 dp at density 1.5 gives 4.5 px, which the int cast truncates to 4.
    */
   static int getBorderRadius(Context context) {
      Integer value = DocumentReader.getInstance().getScanHelper().getBorderRadius();
      // A null or non-positive radius gives 0 px; otherwise dp are converted to pixels and
      // truncated to int.
      return value != null && value > 0 ? (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.intValue(), context.getResources().getDisplayMetrics()) : 0;
   }

   static Drawable getIconDrawable(Context context) {
      // The icon getters read the helper twice and load the resource fallback on every call,
      // whether or not it is used.
      Drawable fallback = context.getResources().getDrawable(IconRes.icon);
      return DocumentReader.getInstance().getScanHelper().getIconDrawable() != null ? DocumentReader.getInstance().getScanHelper().getIconDrawable() : fallback;
   }

   static float getAlpha() {
      // Alpha must lie in [0, 1]; example: 1.5 or null gives 0.3.
      return DocumentReader.getInstance().getScanHelper().getAlpha() != null
            && DocumentReader.getInstance().getScanHelper().getAlpha() >= 0.0F
            && DocumentReader.getInstance().getScanHelper().getAlpha() <= 1.0F
         ? DocumentReader.getInstance().getScanHelper().getAlpha()
         : 0.3F;
   }

   static Drawable getCloseIconDrawable(Context context) {
      Drawable fallback = context.getResources().getDrawable(IconRes.closeIcon);
      return DocumentReader.getInstance().getScanHelper().getCloseIconDrawable() != null ? DocumentReader.getInstance().getScanHelper().getCloseIconDrawable() : fallback;
   }

   static Drawable getOverlayDrawable(Context context) {
      // The fallback is loaded by a literal resource id, not a named constant; it is returned
      // whenever the helper's overlay drawable is null.
      Drawable fallback = context.getResources().getDrawable(17170445);
      return DocumentReader.getInstance().getScanHelper().getOverlayDrawable() != null ? DocumentReader.getInstance().getScanHelper().getOverlayDrawable() : fallback;
   }

   static JSONObject getExtraJson() {
      return DocumentReader.getInstance().getScanHelper().getExtraJson();
   }

   static Matrix getFrameMatrix() {
      return DocumentReader.getInstance().getScanHelper().getFrameMatrix();
   }

   /**
    * model and model.name must be non-null. Example: a model named "Passport" always defers to the
    * helper. A "Capture" model with videoResult 3 and id1Value 3 on a special device returns
    * false.
    */
   static boolean shouldHideOverlay(DocumentTypeInfo2 model, int videoResult, int id1Value) {
      // The overlay is never hidden for Capture/FullAuth models with a matching index on special
      // or infrared devices; otherwise the scan helper decides.
      return !model.name.equals("Capture") && !model.name.equals("FullAuth")
            || !ReaderSettings.isSameIndex(videoResult, id1Value) || !DeviceInfo.isSpecialDevice() && !DeviceInfo.isInfraredDevice()
         ? DocumentReader.getInstance().getScanHelper().shouldHideOverlay()
         : false;
   }

   static ImageView.ScaleType getFrameScaleType() {
      ImageView.ScaleType fallback = ImageView.ScaleType.CENTER_INSIDE;
      // Falls back to CENTER_INSIDE, like the other scale-type getters.
      ImageView.ScaleType onFailedBlur = DocumentReader.getInstance().getScanHelper().getFrameScaleType();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static boolean isOverlayVisible() {
      return DocumentReader.getInstance().getScanHelper().isOverlayVisible();
   }

   /**
    * Absence or a parse failure gives the fixed colour int -16711936, not -1 as getFontColor does.
    */
   static int getSuccessColor() {
      String hex = DocumentReader.getInstance().getScanHelper().getSuccessColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return -16711936;
         }
      } else {
         return -16711936;
      }
   }

   static boolean isTextVisible() {
      return DocumentReader.getInstance().getScanHelper().isTextVisible();
   }

   static int getStrokeHeight(Context context) {
      // The fallback resource dimension is truncated to int. A positive configured value is in dp:
      // for example, 4 at density 2.0 gives 8 px.
      int fallback = (int)context.getResources().getDimension(Dimens.strokeHeight);
      Integer value = DocumentReader.getInstance().getScanHelper().getStrokeHeight();
      if (value != null && value > 0) {
         Resources resources = context.getResources();
         return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.intValue(), resources.getDisplayMetrics());
      } else {
         return fallback;
      }
   }

   static boolean isFrameVisible() {
      return DocumentReader.getInstance().getScanHelper().isFrameVisible();
   }

   static float getFrameStrokeWidth() {
      // Non-positive or null widths fall back to 10.
      return DocumentReader.getInstance().getScanHelper().getFrameStrokeWidth() != null && DocumentReader.getInstance().getScanHelper().getFrameStrokeWidth() > 0.0F
         ? DocumentReader.getInstance().getScanHelper().getFrameStrokeWidth()
         : 10.0F;
   }

   static boolean isLogoVisible() {
      return DocumentReader.getInstance().getScanHelper().isLogoVisible();
   }

   /**
    * Same parse pattern as getFontColor; absence or failure gives -1.
    */
   static int getBackgroundColor() {
      String hex = DocumentReader.getInstance().getScanHelper().getBackgroundColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return -1;
         }
      } else {
         return -1;
      }
   }

   static double getWidthRatio(String type, boolean isConfig, DocumentTypeInfo2 model) {
      // Precedence: "max" means no frame (0), then a positive configured ratio, then the model's
      // double-page ratio when isConfig, then 1.59 for "document" or the model's frame ratio.
      if (type.equals("max")) {
         // type must be non-null, because equals is called on it. model is dereferenced only when
         // isConfig is true or the first two branches fail.
         return 0.0;
      } else if (DocumentReader.getInstance().getScanHelper().getWidthRatio() != null && DocumentReader.getInstance().getScanHelper().getWidthRatio() > 0.0F) {
         return DocumentReader.getInstance().getScanHelper().getWidthRatio();
      } else if (isConfig && model.doublePageSpreadKwhLandscape > 0.0) {
         return model.doublePageSpreadKwhLandscape;
      } else {
         // Example: type "id1", no configured ratio and isConfig false return the model's
         // frameKwhLandscape of 1.42. If that ratio is 0, the result is 1.59. Type "document"
         // returns 1.59 whatever the model's frame ratio.
         return type.equals("document")
            ? 1.59
            : (model.frameKwhLandscape > 0.0 ? model.frameKwhLandscape : 1.59);
      }
   }

   static Paint.Cap getStrokeCap() {
      Paint.Cap fallback = Paint.Cap.ROUND;
      // ROUND is used when the helper gives no stroke cap.
      Paint.Cap onFailedBlur = DocumentReader.getInstance().getScanHelper().getStrokeCap();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }

   static int getStrokeWidthPx(Context context) {
      // Null or non-positive values use 25 dp; at density 2.0 that is 50 px.
      Integer value = DocumentReader.getInstance().getScanHelper().getStrokeWidthDp();
      int defaultDimension = 25;
      int configValue = value == null || value <= 0 ? defaultDimension : value;
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, configValue, context.getResources().getDisplayMetrics());
   }

   /**
    * Null or non-positive values give 0, so a configured 0 and "unset" look the same here, unlike
    * getCornerRadius with its -1.0 sentinel.
    */
   static int getStrokeRadius() {
      return DocumentReader.getInstance().getScanHelper().getStrokeRadius() != null && DocumentReader.getInstance().getScanHelper().getStrokeRadius() > 0
         ? DocumentReader.getInstance().getScanHelper().getStrokeRadius()
         : 0;
   }

   static double getHeightRatio(String state, boolean isPreviewSurfaceCreated, DocumentTypeInfo2 model) {
      // Mirrors getWidthRatio with portrait ratios and a 1.42 default.
      if (state.equals("max")) {
         return 0.0;
      } else if (DocumentReader.getInstance().getScanHelper().getHeightRatio() != null && DocumentReader.getInstance().getScanHelper().getHeightRatio() > 0.0F) {
         return DocumentReader.getInstance().getScanHelper().getHeightRatio();
      } else if (isPreviewSurfaceCreated && model.doublePageSpreadKwhPortrait > 0.0) {
         return model.doublePageSpreadKwhPortrait;
      } else {
         // isPreviewSurfaceCreated gates only the double-page branch. Example: state "document"
         // gives 1.42 even when the model has a positive frameKwhPortrait.
         return state.equals("document")
            ? 1.42
            : (model.frameKwhPortrait > 0.0 ? model.frameKwhPortrait : 1.42);
      }
   }

   static int getGravity() {
      Integer value = DocumentReader.getInstance().getScanHelper().getGravity();
      // Only gravity 0 or 1 is accepted; anything else, e.g. 5, becomes 0.
      return value != null && value >= 0 && value <= 1 ? value : 0;
   }

   /**
    * The fallback is the int literal 1, widened to 1.0. Both bounds are inclusive, so 0.0 and 2.0
    * are kept.
    */
   static double getScaleRatio() {
      // Ratios outside [0, 2], e.g. 2.5, give 1.
      return DocumentReader.getInstance().getScanHelper().getScaleRatio() != null
            && DocumentReader.getInstance().getScanHelper().getScaleRatio() >= 0.0F
            && DocumentReader.getInstance().getScanHelper().getScaleRatio() <= 2.0F
         ? DocumentReader.getInstance().getScanHelper().getScaleRatio()
         : 1;
   }

   static int getShadowColor() {
      // Absence or a parse failure gives Color.BLACK instead of a sentinel.
      String hex = DocumentReader.getInstance().getScanHelper().getShadowColor();
      if (hex != null && !hex.isEmpty()) {
         try {
            int color = Color.parseColor(hex);
            return color;
         } catch (Exception e) {
            AppLogger.logException(e);
            return Color.BLACK;
         }
      } else {
         return Color.BLACK;
      }
   }

   static Drawable getDefaultIcon(Context context) {
      // Same pattern as the other icon getters: the default-icon resource is used when the helper
      // returns null.
      Drawable fallback = context.getResources().getDrawable(IconRes.defaultIcon);
      return DocumentReader.getInstance().getScanHelper().getDefaultIcon() != null ? DocumentReader.getInstance().getScanHelper().getDefaultIcon() : fallback;
   }

   static Drawable getWarningIcon(Context context) {
      // The warning icon follows the same null-check-and-fallback pattern.
      Drawable fallback = context.getResources().getDrawable(IconRes.warningIcon);
      return DocumentReader.getInstance().getScanHelper().getWarningIcon() != null ? DocumentReader.getInstance().getScanHelper().getWarningIcon() : fallback;
   }

   static Drawable getSuccessIcon(Context context) {
      // The success icon follows the same pattern.
      Drawable fallback = context.getResources().getDrawable(IconRes.successIcon);
      return DocumentReader.getInstance().getScanHelper().getSuccessIcon() != null ? DocumentReader.getInstance().getScanHelper().getSuccessIcon() : fallback;
   }

   static Drawable getErrorIcon(Context context) {
      // The error icon follows the same pattern.
      Drawable fallback = context.getResources().getDrawable(IconRes.errorIcon);
      return DocumentReader.getInstance().getScanHelper().getErrorIcon() != null ? DocumentReader.getInstance().getScanHelper().getErrorIcon() : fallback;
   }

   static Drawable getInfoIcon(Context context) {
      // The info icon follows the same pattern.
      Drawable fallback = context.getResources().getDrawable(IconRes.infoIcon);
      return DocumentReader.getInstance().getScanHelper().getInfoIcon() != null ? DocumentReader.getInstance().getScanHelper().getInfoIcon() : fallback;
   }

   static SpannableString getHintText() {
      return DocumentReader.getInstance().getScanHelper().getHintText();
   }

   /**
    * A null or negative extra dimension gives the -1.0 sentinel; 0.0 is kept.
    */
   static double getDimension2() {
      return DocumentReader.getInstance().getScanHelper().getExtraDimension() != null && DocumentReader.getInstance().getScanHelper().getExtraDimension() >= 0.0F
         ? DocumentReader.getInstance().getScanHelper().getExtraDimension()
         : -1.0;
   }

   static Drawable getCardDrawable(Context context, DocumentTypeInfo2 model) {
      Drawable fallback;
      // Only the credit-card fallback is tinted white; a custom drawable from the scan helper is
      // returned untinted.
      if (model.name.equals("CreditCard")) {
         // The name comparison is exact and case-sensitive, and model.name must be non-null.
         fallback = context.getResources().getDrawable(BatteryIcons.creditCardIcon);
         fallback.setColorFilter(context.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
      } else {
         fallback = context.getResources().getDrawable(BatteryIcons.hintIcon);
      }

      // The fallback, tinted or not, is built before the helper is asked, so its resource lookup
      // happens even when a custom card drawable is set.
      Drawable onFailedBlur = DocumentReader.getInstance().getScanHelper().getCardDrawable();
      return onFailedBlur != null ? onFailedBlur : fallback;
   }
}
