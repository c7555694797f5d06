package ui.style;

import app.proxy.StyleTarget;
import app.resids.BaseStyleApplier;
import app.resids.StyleIds;
import app.style.StyleSource;
import app.ui.attributes.StyleableAttributes;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.UiThread;

/**
 * Applies the attributes listed in StyleIds.VIEW to a StyleTarget wrapping the view. Each
 * attribute is applied only when the style sets it, so unset attributes leave the view's current
 * value as it is.
 */
@UiThread
public final class ViewStyleApplier extends BaseStyleApplier<StyleTarget, View> {

    /**
     * The StyleTarget wraps the view passed here, and every setter below goes through that target.
     */
    public ViewStyleApplier(View view) {
        super(new StyleTarget(view));
    }

    @Override
    protected int[] getAttributeIds() {
        return StyleIds.VIEW;
    }

    @Override
    protected void applyStyle(StyleSource style, StyleableAttributes attrs) {
        this.getView().getContext().getResources();
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_WIDTH))
            getTarget().setLayoutWidth(attrs.getLayoutDimension(StyleIds.VIEW_LAYOUT_WIDTH));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_HEIGHT))
            getTarget().setLayoutHeight(attrs.getLayoutDimension(StyleIds.VIEW_LAYOUT_HEIGHT));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_GRAVITY)) {
            int gravity = attrs.getInt(StyleIds.VIEW_LAYOUT_GRAVITY);
            getTarget().setLayoutGravity(gravity);
        }
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_WEIGHT))
            getTarget().setLayoutWeight(attrs.getFloat(StyleIds.VIEW_LAYOUT_WEIGHT));

        // The horizontal and vertical margins are read only on API 26 (O) and above. On older
        // devices they are ignored even when the style sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_HORIZONTAL))
            getTarget().setLayoutMarginHorizontal(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_HORIZONTAL));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_VERTICAL))
            getTarget().setLayoutMarginVertical(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_VERTICAL));

        // Margins run in a fixed order: horizontal and vertical, then each side, then the
        // all-sides margin. If a style sets several of them, moving a block can change which value
        // a side ends up with.
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_BOTTOM))
            getTarget().setLayoutMarginBottom(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_BOTTOM));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_LEFT))
            getTarget().setLayoutMarginLeft(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_LEFT));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_RIGHT))
            getTarget().setLayoutMarginRight(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_RIGHT));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_TOP))
            getTarget().setLayoutMarginTop(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_TOP));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_END))
            getTarget().setLayoutMarginEnd(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_END));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_START))
            getTarget().setLayoutMarginStart(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_START));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN))
            getTarget().setLayoutMargin(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN));
        if (attrs.hasValue(StyleIds.VIEW_ALPHA))
            getTarget().setAlpha(attrs.getFloat(StyleIds.VIEW_ALPHA));

        // The background is set before its tint and tint mode below. Keep that order when a style
        // sets both.
        if (attrs.hasValue(StyleIds.VIEW_BACKGROUND)) {
            Drawable background = attrs.getDrawable(StyleIds.VIEW_BACKGROUND);
            getTarget().setBackground(background);
        }

        if (attrs.hasValue(StyleIds.VIEW_BACKGROUND_TINT))
            getTarget().setBackgroundTint(attrs.getColorStateList(StyleIds.VIEW_BACKGROUND_TINT));

        if (attrs.hasValue(StyleIds.VIEW_BACKGROUND_TINT_MODE))
            getTarget().setBackgroundTintMode(attrs.getInt(StyleIds.VIEW_BACKGROUND_TINT_MODE));

        if (attrs.hasValue(StyleIds.VIEW_CLICKABLE))
            getTarget().setClickable(attrs.getBoolean(StyleIds.VIEW_CLICKABLE));

        if (attrs.hasValue(StyleIds.VIEW_CONTENT_DESCRIPTION))
            getTarget().setContentDescription(attrs.getText(StyleIds.VIEW_CONTENT_DESCRIPTION));

        if (attrs.hasValue(StyleIds.VIEW_ELEVATION))
            getTarget().setElevation(attrs.getDimensionPixelSize(StyleIds.VIEW_ELEVATION));

        if (attrs.hasValue(StyleIds.VIEW_FOCUSABLE))
            getTarget().setFocusable(attrs.getBoolean(StyleIds.VIEW_FOCUSABLE));

        if (attrs.hasValue(StyleIds.VIEW_FOREGROUND))
            getTarget().setForeground(attrs.getDrawable(StyleIds.VIEW_FOREGROUND));

        if (attrs.hasValue(StyleIds.VIEW_MIN_HEIGHT))
            getTarget().setMinHeight(attrs.getDimensionPixelSize(StyleIds.VIEW_MIN_HEIGHT));

        if (attrs.hasValue(StyleIds.VIEW_MIN_WIDTH))
            getTarget().setMinWidth(attrs.getDimensionPixelSize(StyleIds.VIEW_MIN_WIDTH));

        // Padding runs in its own fixed order: each side, then horizontal and vertical, then
        // all-sides, then end and start last. This order differs from the margin order, so don't
        // align the two blindly.
        if (attrs.hasValue(StyleIds.VIEW_PADDING_BOTTOM))
            getTarget().setPaddingBottom(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_BOTTOM));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_LEFT))
            getTarget().setPaddingLeft(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_LEFT));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_RIGHT))
            getTarget().setPaddingRight(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_RIGHT));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_TOP))
            getTarget().setPaddingTop(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_TOP));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_HORIZONTAL))
            getTarget().setPaddingHorizontal(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_HORIZONTAL));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_VERTICAL))
            getTarget().setPaddingVertical(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_VERTICAL));

        if (attrs.hasValue(StyleIds.VIEW_PADDING))
            getTarget().setPadding(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_END))
            getTarget().setPaddingEnd(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_END));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_START))
            getTarget().setPaddingStart(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_START));

        // Only the resource id is passed here; the target gets the id and not a loaded animator.
        if (attrs.hasValue(StyleIds.VIEW_STATE_LIST_ANIMATOR))
            getTarget().setStateListAnimator(attrs.getResourceId(StyleIds.VIEW_STATE_LIST_ANIMATOR));

        if (attrs.hasValue(StyleIds.VIEW_VISIBILITY))
            getTarget().setVisibility(attrs.getInt(StyleIds.VIEW_VISIBILITY));

        if (attrs.hasValue(StyleIds.VIEW_IGNORE_LAYOUT_WIDTH_AND_HEIGHT))
            getTarget().setIgnoreLayoutWidthAndHeight(attrs.getBoolean(StyleIds.VIEW_IGNORE_LAYOUT_WIDTH_AND_HEIGHT));

        if (attrs.hasValue(StyleIds.VIEW_IMPORTANT_FOR_ACCESSIBILITY))
            getTarget().setImportantForAccessibility(attrs.getInt(StyleIds.VIEW_IMPORTANT_FOR_ACCESSIBILITY));

        // Runs exactly once after all attributes, even when the style sets none of them.
        getTarget().afterStyle(style);
    }

    /**
     * No attribute values are applied on this path. Views styled this way keep their current
     * properties.
     */
    @Override
    protected void applyDefaults(StyleSource style, StyleableAttributes attrs) {
        this.getView().getContext().getResources();
    }
}
