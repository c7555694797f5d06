/*
 * Reads the attributes listed by getAttributeIds from a style and pushes each one the style
 * defines through the proxy's setters. The proxy is then finished with afterStyle. The proxy and
 * view come from the StyleBinder base class through getProxy and getView. Setters run in a fixed
 * order, so when a style sets overlapping attributes, the one applied later runs last. For
 * example, the per-side margins come before the combined margin, and padding runs bottom, left,
 * right, top, horizontal, vertical, padding, end, start. Reordering these blocks changes which
 * call has the final say.
 */
package ui.style;

import proxy.ViewProxy;
import app.resids.StyleBinder;
import app.resids.StyleIds;
import app.style.StyleSource;
import app.ui.attributes.StyleableAttributes;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.UiThread;

/**
 * Applies the attributes listed in StyleIds.VIEW to a ViewProxy wrapping the view. Each
 * attribute is applied only when the style sets it, so unset attributes leave the view's current
 * value as it is.
 */
@UiThread
public final class ViewStyleApplier extends StyleBinder<ViewProxy, View> {

    /**
     * The ViewProxy wraps the view passed here, and every setter below goes through that target.
     */
    public ViewStyleApplier(View view) {
        super(new ViewProxy(view));
    }

    /**
     * Returns the shared StyleIds.VIEW array itself, not a copy, so callers must not modify it.
     */
    @Override
    protected int[] getAttributeIds() {
        return StyleIds.VIEW;
    }

    @Override
    protected void applyStyle(StyleSource style, StyleableAttributes attrs) {
        this.getView().getContext().getResources();
        // Every block is guarded by hasValue, so an attribute the style leaves out never reaches
        // the proxy.
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_WIDTH))
            getProxy().setLayoutWidth(attrs.getLayoutDimension(StyleIds.VIEW_LAYOUT_WIDTH));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_HEIGHT))
            getProxy().setLayoutHeight(attrs.getLayoutDimension(StyleIds.VIEW_LAYOUT_HEIGHT));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_GRAVITY)) {
            // Gravity is read as a raw int and handed over unchanged.
            int gravity = attrs.getInt(StyleIds.VIEW_LAYOUT_GRAVITY);
            getProxy().setLayoutGravity(gravity);
        }
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_WEIGHT))
            getProxy().setLayoutWeight(attrs.getFloat(StyleIds.VIEW_LAYOUT_WEIGHT));

        // Both horizontal and vertical margins are applied only on Android O or later; on older
        // versions these attributes are skipped even when the style sets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_HORIZONTAL))
            getProxy().setLayoutMarginHorizontal(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_HORIZONTAL));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_VERTICAL))
            getProxy().setLayoutMarginVertical(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_VERTICAL));

        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_BOTTOM))
            getProxy().setLayoutMarginBottom(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_BOTTOM));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_LEFT))
            getProxy().setLayoutMarginLeft(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_LEFT));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_RIGHT))
            getProxy().setLayoutMarginRight(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_RIGHT));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_TOP))
            getProxy().setLayoutMarginTop(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_TOP));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_END))
            getProxy().setLayoutMarginEnd(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_END));
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN_START))
            getProxy().setLayoutMarginStart(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN_START));
        // The combined margin is applied after the seven per-side and start/end margins above.
        if (attrs.hasValue(StyleIds.VIEW_LAYOUT_MARGIN))
            getProxy().setLayoutMargin(attrs.getDimensionPixelSize(StyleIds.VIEW_LAYOUT_MARGIN));
        if (attrs.hasValue(StyleIds.VIEW_ALPHA))
            getProxy().setAlpha(attrs.getFloat(StyleIds.VIEW_ALPHA));

        // The background drawable is set before the tint and tint mode below, so those two act on
        // the new background when both are present.
        if (attrs.hasValue(StyleIds.VIEW_BACKGROUND)) {
            Drawable background = attrs.getDrawable(StyleIds.VIEW_BACKGROUND);
            getProxy().setBackground(background);
        }

        if (attrs.hasValue(StyleIds.VIEW_BACKGROUND_TINT))
            getProxy().setBackgroundTint(attrs.getColorStateList(StyleIds.VIEW_BACKGROUND_TINT));

        // The tint mode is passed as the raw int stored in the style, not as a mode object.
        if (attrs.hasValue(StyleIds.VIEW_BACKGROUND_TINT_MODE))
            getProxy().setBackgroundTintMode(attrs.getInt(StyleIds.VIEW_BACKGROUND_TINT_MODE));

        if (attrs.hasValue(StyleIds.VIEW_CLICKABLE))
            getProxy().setClickable(attrs.getBoolean(StyleIds.VIEW_CLICKABLE));

        if (attrs.hasValue(StyleIds.VIEW_CONTENT_DESCRIPTION))
            getProxy().setContentDescription(attrs.getText(StyleIds.VIEW_CONTENT_DESCRIPTION));

        // Elevation is read through getDimensionPixelSize, so it reaches the proxy as a pixel int,
        // not a float.
        if (attrs.hasValue(StyleIds.VIEW_ELEVATION))
            getProxy().setElevation(attrs.getDimensionPixelSize(StyleIds.VIEW_ELEVATION));

        if (attrs.hasValue(StyleIds.VIEW_FOCUSABLE))
            getProxy().setFocusable(attrs.getBoolean(StyleIds.VIEW_FOCUSABLE));

        if (attrs.hasValue(StyleIds.VIEW_FOREGROUND))
            getProxy().setForeground(attrs.getDrawable(StyleIds.VIEW_FOREGROUND));

        if (attrs.hasValue(StyleIds.VIEW_MIN_HEIGHT))
            getProxy().setMinHeight(attrs.getDimensionPixelSize(StyleIds.VIEW_MIN_HEIGHT));

        if (attrs.hasValue(StyleIds.VIEW_MIN_WIDTH))
            getProxy().setMinWidth(attrs.getDimensionPixelSize(StyleIds.VIEW_MIN_WIDTH));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_BOTTOM))
            getProxy().setPaddingBottom(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_BOTTOM));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_LEFT))
            getProxy().setPaddingLeft(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_LEFT));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_RIGHT))
            getProxy().setPaddingRight(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_RIGHT));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_TOP))
            getProxy().setPaddingTop(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_TOP));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_HORIZONTAL))
            getProxy().setPaddingHorizontal(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_HORIZONTAL));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_VERTICAL))
            getProxy().setPaddingVertical(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_VERTICAL));

        // The combined padding is applied after the four per-side and the horizontal/vertical
        // paddings, but before start and end.
        if (attrs.hasValue(StyleIds.VIEW_PADDING))
            getProxy().setPadding(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_END))
            getProxy().setPaddingEnd(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_END));

        if (attrs.hasValue(StyleIds.VIEW_PADDING_START))
            getProxy().setPaddingStart(attrs.getDimensionPixelSize(StyleIds.VIEW_PADDING_START));

        // The state list animator is passed as a resource id; the proxy is left to resolve it.
        if (attrs.hasValue(StyleIds.VIEW_STATE_LIST_ANIMATOR))
            getProxy().setStateListAnimator(attrs.getResourceId(StyleIds.VIEW_STATE_LIST_ANIMATOR));

        if (attrs.hasValue(StyleIds.VIEW_VISIBILITY))
            getProxy().setVisibility(attrs.getInt(StyleIds.VIEW_VISIBILITY));

        if (attrs.hasValue(StyleIds.VIEW_IGNORE_LAYOUT_WIDTH_AND_HEIGHT))
            getProxy().setIgnoreLayoutWidthAndHeight(attrs.getBoolean(StyleIds.VIEW_IGNORE_LAYOUT_WIDTH_AND_HEIGHT));

        if (attrs.hasValue(StyleIds.VIEW_IMPORTANT_FOR_ACCESSIBILITY))
            getProxy().setImportantForAccessibility(attrs.getInt(StyleIds.VIEW_IMPORTANT_FOR_ACCESSIBILITY));

        // afterStyle runs once, after every setter, with the same style that was applied.
        getProxy().afterStyle(style);
    }

    /**
     * Sends nothing to the proxy, so applying defaults leaves the view's values as they are.
     */
    @Override
    protected void applyDefaults(StyleSource style, StyleableAttributes attrs) {
        this.getView().getContext().getResources();
    }
}
