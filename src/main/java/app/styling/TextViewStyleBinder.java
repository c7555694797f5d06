/*
 * Applies a style source to a TextView through a TextViewProxy. getAttributeIds names the TextView
 * attributes, and applyStyle passes each one present in a to the matching proxy setter, leaving
 * absent ones untouched. It then records the style source on the proxy. applyRootStyle hands the
 * generic view attributes to a separate ViewStyleApplier for the same view. The class is marked
 * for use on the UI thread.
 */
package app.styling;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.resids.StyleBinder;
import app.resids.TextViewAttrs;
import app.style.StyleSource;
import app.ui.attributes.StyleableAttributes;

import proxy.TextViewProxy;
import proxy.ViewProxy;

import ui.style.ViewStyleApplier;

@UiThread
public final class TextViewStyleBinder extends StyleBinder<TextViewProxy, TextView> {

    public TextViewStyleBinder(TextView textView) {
        super(new TextViewProxy(textView));
    }

    @Override
    protected void applyRootStyle(StyleSource styleSource) {
        // A separate applier for the same view binds the plain-view attributes, with no parent,
        // after prepare() has run.
        StyleBinder<ViewProxy, View> parentStyleBinder = new ViewStyleApplier(getView());
        prepare();
        parentStyleBinder.setParent(null);
        parentStyleBinder.bindStyle(styleSource);
    }

    @Override protected int[] getAttributeIds() {
        return TextViewAttrs.styleableIds;
    }

    @Override protected void applyStyle(StyleSource styleSource, StyleableAttributes a) {
        Resources res = getView().getContext().getResources();
        int type;

        type = TextViewAttrs.textAppearance;
        // textAppearance is set first, so any single attribute below is set after it and is the
        // value left on the view.
        if (a.hasValue(type)) {
            getProxy().setTextAppearance(a.getResourceId(type));
        }
        type = TextViewAttrs.drawableStart;
        if (a.hasValue(type)) {
            getProxy().setDrawableStart(a.getDrawable(type));
        }
        type = TextViewAttrs.drawableTop;
        if (a.hasValue(type)) {
            getProxy().setDrawableTop(a.getDrawable(type));
        }
        type = TextViewAttrs.drawableEnd;
        if (a.hasValue(type)) {
            getProxy().setDrawableEnd(a.getDrawable(type));
        }
        type = TextViewAttrs.drawableBottom;
        if (a.hasValue(type)) {
            getProxy().setDrawableBottom(a.getDrawable(type));
        }
        type = TextViewAttrs.drawablePadding;
        if (a.hasValue(type)) {
            // Dimensions are read as whole pixels.
            getProxy().setDrawablePadding(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.maxLines;
        if (a.hasValue(type)) {
            getProxy().setMaxLines(a.getInt(type));
        }
        type = TextViewAttrs.fontFamily;
        if (a.hasValue(type)) {
            getProxy().setFontFamily(a.getFont(type));
        }
        type = TextViewAttrs.text;
        if (a.hasValue(type)) {
            getProxy().setText(a.getText(type));
        }
        type = TextViewAttrs.textStyle;
        if (a.hasValue(type)) {
            getProxy().setTextStyle(a.getInt(type));
        }
        type = TextViewAttrs.maxEms;
        if (a.hasValue(type)) {
            getProxy().setMaxEms(a.getInt(type));
        }
        type = TextViewAttrs.letterSpacing;
        if (a.hasValue(type)) {
            // Letter spacing and shadow radius are read as plain floats, not dimensions.
            getProxy().setLetterSpacing(a.getFloat(type));
        }
        type = TextViewAttrs.ellipsize;
        if (a.hasValue(type)) {
            getProxy().setEllipsize(a.getInt(type));
        }
        type = TextViewAttrs.minWidth;
        if (a.hasValue(type)) {
            getProxy().setMinWidth(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.lineSpacingExtra;
        if (a.hasValue(type)) {
            getProxy().setLineSpacingExtra(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.maxHeight;
        if (a.hasValue(type)) {
            getProxy().setMaxHeight(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.minHeight;
        if (a.hasValue(type)) {
            getProxy().setMinHeight(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.paddingStart;
        if (a.hasValue(type)) {
            getProxy().setPaddingStart(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.paddingEnd;
        if (a.hasValue(type)) {
            getProxy().setPaddingEnd(a.getDimensionPixelSize(type));
        }
        type = TextViewAttrs.singleLine;
        if (a.hasValue(type)) {
            getProxy().setSingleLine(a.getBoolean(type));
        }
        type = TextViewAttrs.hint;
        if (a.hasValue(type)) {
            getProxy().setHint(a.getText(type));
        }
        type = TextViewAttrs.allCaps;
        if (a.hasValue(type)) {
            getProxy().setAllCaps(a.getBoolean(type));
        }
        type = TextViewAttrs.textColor;
        if (a.hasValue(type)) {
            getProxy().setTextColor(a.getColorStateList(type));
        }
        type = TextViewAttrs.hintTextColor;
        if (a.hasValue(type)) {
            getProxy().setHintTextColor(a.getColorStateList((type)));
        }
        type = TextViewAttrs.gravity;
        if (a.hasValue(type)) {
            getProxy().setGravity(a.getInt(type));
        }
        type = TextViewAttrs.textAlignment;
        if (a.hasValue(type)) {
            getProxy().setTextAlignment(a.getInt(type));
        }
        type = TextViewAttrs.shadowRadius;
        if (a.hasValue(type)) {
            getProxy().setShadowRadius(a.getFloat(type));
        }

        // Apply the style
        getProxy().setStyleSource(styleSource);
    }

    @Override protected void applyDefaults(StyleSource styleSource, StyleableAttributes a) {
        // No defaults are set, so attributes absent from a style keep the view's current values.
        Resources res = getView().getContext().getResources();
    }
}
