package model;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

/**
 * What a usage bar (ProgressBarView) shows: the kind of allowance (type) and its size (plan), the
 * used share as progress in percent with its colour, the remaining amount with its description, a
 * line above it, and up to two boosts drawn on top of the bar. Made with its {@link Builder}.
 */
public class ProgressBarUiModel {

    private final float progress;
    @ColorRes
    private final int progressColor;
    private final boolean unlimited;
    private final boolean highlighted;
    @Nullable
    private final CharSequence type;
    @Nullable
    private final CharSequence plan;
    @Nullable
    private final CharSequence firstProgress;
    @Nullable
    private final CharSequence firstProgressDescription;
    @Nullable
    private final CharSequence secondProgress;
    @Nullable
    private final CharSequence secondProgressDescription;
    @Nullable
    private final CharSequence topDescription;
    @Nullable
    private final Float firstBoostProgress;
    @ColorRes
    private final int firstBoostColor;
    @Nullable
    private final Float secondBoostProgress;
    @ColorRes
    private final int secondBoostColor;
    @Nullable
    private final String firstBoost;
    @Nullable
    private final String secondBoost;
    private final boolean boostAction;

    private ProgressBarUiModel(Builder builder) {
        progress = builder.max > 0 ? Math.min(100f, builder.used * 100f / builder.max) : 0f;
        progressColor = builder.progressColor;
        unlimited = builder.unlimited;
        highlighted = builder.highlighted;
        type = builder.label;
        plan = builder.value;
        firstProgress = builder.remaining;
        firstProgressDescription = builder.remainingDescription;
        secondProgress = builder.secondProgress;
        secondProgressDescription = builder.secondProgressDescription;
        topDescription = builder.unit;
        firstBoostProgress = builder.firstBoostProgress;
        firstBoostColor = builder.firstBoostColor;
        secondBoostProgress = builder.secondBoostProgress;
        secondBoostColor = builder.secondBoostColor;
        firstBoost = builder.firstBoost;
        secondBoost = builder.secondBoost;
        boostAction = builder.boostAction;
    }

    /** Used share of the allowance, 0 to 100. */
    public float getProgress() {
        return progress;
    }

    @ColorRes
    public int getProgressColor() {
        return progressColor;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Nullable
    public CharSequence getType() {
        return type;
    }

    @Nullable
    public CharSequence getPlan() {
        return plan;
    }

    @Nullable
    public CharSequence getFirstProgress() {
        return firstProgress;
    }

    @Nullable
    public CharSequence getFirstProgressDescription() {
        return firstProgressDescription;
    }

    @Nullable
    public CharSequence getSecondProgress() {
        return secondProgress;
    }

    @Nullable
    public CharSequence getSecondProgressDescription() {
        return secondProgressDescription;
    }

    @Nullable
    public CharSequence getTopDescription() {
        return topDescription;
    }

    @Nullable
    public Float getFirstBoostProgress() {
        return firstBoostProgress;
    }

    @ColorRes
    public int getFirstBoostColor() {
        return firstBoostColor;
    }

    @Nullable
    public Float getSecondBoostProgress() {
        return secondBoostProgress;
    }

    @ColorRes
    public int getSecondBoostColor() {
        return secondBoostColor;
    }

    @Nullable
    public String getFirstBoost() {
        return firstBoost;
    }

    @Nullable
    public String getSecondBoost() {
        return secondBoost;
    }

    public boolean hasBoostAction() {
        return boostAction;
    }

    public static class Builder {
        private final float max;
        private float used;
        @ColorRes
        private int progressColor;
        private final boolean unlimited;
        private boolean highlighted;
        private CharSequence label;
        private CharSequence value;
        private CharSequence remaining;
        private CharSequence remainingDescription;
        private CharSequence secondProgress;
        private CharSequence secondProgressDescription;
        private CharSequence unit;
        private Float firstBoostProgress;
        private int firstBoostColor;
        private Float secondBoostProgress;
        private int secondBoostColor;
        private String firstBoost;
        private String secondBoost;
        private boolean boostAction;

        /**
         * @param max           size of the allowance, in the unit of the used amount
         * @param progressColor colour of the bar
         * @param unlimited     an unlimited allowance shows the unlimited text instead of amounts
         */
        public Builder(float max, @ColorRes int progressColor, boolean unlimited) {
            this.max = max;
            this.progressColor = progressColor;
            this.unlimited = unlimited;
        }

        /** Kind of allowance, e.g. "Data". */
        public Builder setLabel(CharSequence label) {
            this.label = label;
            return this;
        }

        /** Size of the allowance, e.g. "5 GB". */
        public Builder setValue(CharSequence value) {
            this.value = value;
            return this;
        }

        /** Remaining amount and the word under it, e.g. "1.5 GB" and "left". */
        public Builder setRemaining(CharSequence remaining, CharSequence description) {
            this.remaining = remaining;
            this.remainingDescription = description;
            return this;
        }

        /** Line shown above the remaining amount (e.g. the validity); empty hides it. */
        public Builder setUnit(CharSequence unit) {
            this.unit = unit;
            return this;
        }

        /** Colour of the bar and the amount used so far. */
        public Builder setProgressColor(@ColorRes int progressColor, float used) {
            this.progressColor = progressColor;
            this.used = used;
            return this;
        }

        public Builder setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public ProgressBarUiModel build() {
            return new ProgressBarUiModel(this);
        }
    }
}
