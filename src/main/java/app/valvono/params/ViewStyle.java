/*
 * Holds the style values for the scanning screen's icons, image scaling, fonts, spacing, texts and
 * overlay drawing, and hands each one out through a getter. Nothing in the class assigns a field
 * after construction, so every getter returns the field's initial value. That is null for the
 * Drawable, Matrix, Typeface, String, JSONObject and SpannableString fields and for most boxed
 * numbers, false for isCompact, and the literal defaults set on the declarations from showHeader
 * through strokeWidth. Callers reading a boxed Float or Integer must check for null before
 * unboxing, because only the fields with initializers are known to be non-null here.
 */
package app.valvono.params;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import org.json.JSONObject;

/**
 * Style settings used in UI handling.
 */
public class ViewStyle {

    /**
     * Each Drawable, ScaleType and Matrix field starts null, so the matching getter such as
     * getRotateIcon() or getCloseMatrix() returns null, and code applying it to an ImageView has
     * to handle that case.
     */
    private Drawable rotateIcon;
    private Drawable helpIcon;
    private Drawable headerIcon;
    private Drawable infoIcon;
    private Drawable prevIcon;
    private Drawable nextIcon;
    private Drawable galleryIcon;
    private Drawable doneIcon;
    private Drawable skipIcon;
    private ImageView.ScaleType closeScale;
    private ImageView.ScaleType cameraScale;
    private ImageView.ScaleType rotateScale;
    private ImageView.ScaleType flashScale;
    private ImageView.ScaleType helpScale;
    private Matrix closeMatrix;
    private Matrix cameraMatrix;
    private Matrix rotateMatrix;
    private Matrix flashMatrix;
    private Matrix helpMatrix;
    /**
     * The fonts and spacing fields have no initializer, so getTitleFont() and getTitleSpacing()
     * return null. Unboxing a spacing such as getBodySpacing() into a float would throw
     * NullPointerException.
     */
    private Typeface titleFont;
    private Typeface bodyFont;
    private Float titleSpacing;
    private Float bodySpacing;
    private Float iconSpacing;
    private Float buttonSpacing;
    private Float logoSpacing;
    private String title;
    private String body;
    private String label;
    private String hint;
    private String subtitle;
    private Float labelSpacing;
    private String caption;
    private SpannableString styledText;
    private String footnote;
    private JSONObject extras;
    private String note;
    private String footer;
    private String tip;
    private String message;
    private String button;
    /**
     * A primitive, so isCompact() returns false rather than null, unlike the boxed Integer layout
     * fields that follow.
     */
    private boolean isCompact;
    private Integer margin;
    private Integer padding;
    private Integer offset;
    private Integer columns;
    private Integer rows;
    private Drawable closeIcon;
    private Drawable flashIcon;
    private Drawable cameraIcon;
    /**
     * showHeader, showFooter, showButtons and showHints start true, so their is-getters return
     * true while the other flags in the class return false.
     */
    private boolean showHeader = true;
    private boolean showFooter = true;
    /**
     * maxLines starts at 0 rather than null, so getMaxLines() can be unboxed without a null check,
     * as can getGridSize(), which returns 25.
     */
    private Integer maxLines = 0;
    private boolean showButtons = true;
    private boolean showHints = true;
    private Integer gridSize = 25;
    /**
     * dimAlpha starts at 0.3F and cornerRadius at 10.0F. Being boxed Floats with initializers,
     * both getters return non-null values.
     */
    private Float dimAlpha = 0.3F;
    private Float cornerRadius = 10.0F;
    /**
     * strokeCap starts as Paint.Cap.ROUND, so getStrokeCap() never returns null in this class.
     */
    private Paint.Cap strokeCap = Paint.Cap.ROUND;
    /**
     * strokeWidth must stay declared above strokeScale. Field initializers run in textual order
     * and strokeScale reads strokeWidth, so declaring it later would be an illegal forward
     * reference and would not compile.
     */
    private Float strokeWidth = 1.0F;
    // Starts with the same value as strokeWidth
    private Float strokeScale = strokeWidth;

    public Matrix getCloseMatrix() {
        return closeMatrix;
    }

    public ImageView.ScaleType getCloseScale() {
        return closeScale;
    }

    public Drawable getFlashIcon() {
        return flashIcon;
    }

    public Matrix getFlashMatrix() {
        return flashMatrix;
    }

    public ImageView.ScaleType getFlashScale() {
        return flashScale;
    }

    /**
     * Returns 1.0F, the value strokeScale took from strokeWidth when the object was built, so
     * getStrokeScale() and getStrokeWidth() report the same number.
     */
    public Float getStrokeScale() {
        return strokeScale;
    }

    public Drawable getRotateIcon() {
        return rotateIcon;
    }

    public Matrix getRotateMatrix() {
        return rotateMatrix;
    }

    public ImageView.ScaleType getRotateScale() {
        return rotateScale;
    }

    public Drawable getCameraIcon() {
        return cameraIcon;
    }

    public Matrix getCameraMatrix() {
        return cameraMatrix;
    }

    public ImageView.ScaleType getCameraScale() {
        return cameraScale;
    }

    public String getFooter() {
        return footer;
    }

    public String getBody() {
        return body;
    }

    public String getNote() {
        return note;
    }

    public Float getBodySpacing() {
        return bodySpacing;
    }

    public String getFootnote() {
        return footnote;
    }

    public Typeface getBodyFont() {
        return bodyFont;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }

    public Float getTitleSpacing() {
        return titleSpacing;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Typeface getTitleFont() {
        return titleFont;
    }

    public Integer getPadding() {
        return padding;
    }

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }

    public Float getLabelSpacing() {
        return labelSpacing;
    }

    public Integer getRows() {
        return rows;
    }

    public Drawable getInfoIcon() {
        return infoIcon;
    }

    public Float getDimAlpha() {
        return dimAlpha;
    }

    public Drawable getHeaderIcon() {
        return headerIcon;
    }

    public Drawable getHelpIcon() {
        return helpIcon;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public Matrix getHelpMatrix() {
        return helpMatrix;
    }

    public boolean isShowHints() {
        return showHints;
    }

    public ImageView.ScaleType getHelpScale() {
        return helpScale;
    }

    /**
     * The getter drops the field's is-prefix, so the public name is isCompact(), not
     * isIsCompact().
     */
    public boolean isCompact() {
        return isCompact;
    }

    public String getHint() {
        return hint;
    }

    public boolean isShowButtons() {
        return showButtons;
    }

    public Integer getMargin() {
        return margin;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public Float getCornerRadius() {
        return cornerRadius;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public String getLabel() {
        return label;
    }

    public Float getIconSpacing() {
        return iconSpacing;
    }

    public Paint.Cap getStrokeCap() {
        return strokeCap;
    }

    public Integer getGridSize() {
        return gridSize;
    }

    public Integer getColumns() {
        return columns;
    }

    public Float getButtonSpacing() {
        return buttonSpacing;
    }

    public Integer getMaxLines() {
        return maxLines;
    }

    public Float getLogoSpacing() {
        return logoSpacing;
    }

    public String getTip() {
        return tip;
    }

    public Drawable getDoneIcon() {
        return doneIcon;
    }

    public Drawable getPrevIcon() {
        return prevIcon;
    }

    public Drawable getNextIcon() {
        return nextIcon;
    }

    public Drawable getGalleryIcon() {
        return galleryIcon;
    }

    public Drawable getSkipIcon() {
        return skipIcon;
    }

    /**
     * Returns null, since styledText has no initializer, unlike the plain String texts, which are
     * also null here.
     */
    public SpannableString getStyledText() {
        return styledText;
    }

    public Float getStrokeWidth() {
        return strokeWidth;
    }

    public Drawable getCloseIcon() {
        return closeIcon;
    }
}
