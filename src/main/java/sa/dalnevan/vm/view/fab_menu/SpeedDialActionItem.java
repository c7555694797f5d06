/*
 * Immutable description of one speed-dial action, read by SpeedDialView when it builds the
 * action's row. The Builder takes the required id and icon, and its optional setters fill in the
 * label, the colours and the size. create() copies those values into a new item, so the builder
 * can be changed and reused without affecting items already made. Unset colours stay
 * RESOURCE_NOT_SET and an unset size stays 0, which the view reads as "use its own default".
 */
package sa.dalnevan.vm.view.fab_menu;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * One action of a {@link SpeedDialView}: a small round button with an icon and a label beside it.
 * Made with its {@link Builder}.
 */
public class SpeedDialActionItem {

    /** No colour set: the view's own colour applies. */
    public static final int RESOURCE_NOT_SET = Integer.MIN_VALUE;

    @IdRes
    private final int id;
    @DrawableRes
    private final int fabImageResource;
    @StringRes
    private final int labelRes;
    @ColorInt
    private final int fabBackgroundColor;
    @ColorInt
    private final int labelBackgroundColor;
    private final int fabSize;

    /**
     * Copies the fields at creation time, so later builder calls do not change this item.
     */
    private SpeedDialActionItem(Builder builder) {
        id = builder.id;
        fabImageResource = builder.fabImageResource;
        labelRes = builder.labelRes;
        fabBackgroundColor = builder.fabBackgroundColor;
        labelBackgroundColor = builder.labelBackgroundColor;
        fabSize = builder.fabSize;
    }

    public int getId() {
        return id;
    }

    public int getFabImageResource() {
        return fabImageResource;
    }

    @Nullable
    public String getLabel(Context context) {
        // A label resource of 0 means no label, and the null returned here makes SpeedDialView
        // leave out the label view.
        return labelRes == 0 ? null : context.getString(labelRes);
    }

    public int getFabBackgroundColor() {
        return fabBackgroundColor;
    }

    public int getLabelBackgroundColor() {
        return labelBackgroundColor;
    }

    /** Diameter of the button in pixels, 0 for the default size. */
    public int getFabSize() {
        return fabSize;
    }

    public static class Builder {
        private final int id;
        private final int fabImageResource;
        private int labelRes;
        /**
         * Both colours start as RESOURCE_NOT_SET, which is Integer.MIN_VALUE, so SpeedDialView can
         * tell "not set" apart from any real colour, including 0 (transparent).
         */
        private int fabBackgroundColor = RESOURCE_NOT_SET;
        private int labelBackgroundColor = RESOURCE_NOT_SET;
        /**
         * Left at 0 unless set, which SpeedDialView turns into the mini button size.
         */
        private int fabSize;

        /**
         * The id becomes the action button's view id, and the drawable resource becomes its icon.
         */
        public Builder(@IdRes int id, @DrawableRes int fabImageResource) {
            this.id = id;
            this.fabImageResource = fabImageResource;
        }

        public Builder setLabel(@StringRes int labelRes) {
            this.labelRes = labelRes;
            return this;
        }

        public Builder setFabBackgroundColor(@ColorInt int color) {
            this.fabBackgroundColor = color;
            return this;
        }

        public Builder setLabelBackgroundColor(@ColorInt int color) {
            this.labelBackgroundColor = color;
            return this;
        }

        /** Diameter of the button in pixels. */
        public Builder setFabSize(int fabSize) {
            this.fabSize = fabSize;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values.
         */
        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
