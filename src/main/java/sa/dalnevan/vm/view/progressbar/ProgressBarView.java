/*
 * Shows a chart with a base progress series and up to two boost series, together with the texts of
 * a ProgressBarUiModel. setProgress is the entry point: it stores the progress value and adds the
 * base series, then bindModel adds whichever boost series the model supplies and picks one of
 * three text layouts (unlimited, single value or two values). Each series builder reads the shared
 * progress field, so that field must be set before any builder runs. The constructor inflates the
 * binding and reads an optional attribute that shrinks the chart to a small square, and
 * makeSmaller does the same at run time.
 */
package sa.dalnevan.vm.view.progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewProgressBarBinding;

import chart.SeriesItem;

import model.ProgressBarUiModel;

import sa.friendimobile.vm.R;

import app.styles.StyleableIds;

import okhttp.tracing.Trace;

public class ProgressBarView extends ConstraintLayout {

    private boolean progressBarIsSmaller;

    /**
     * Shared input of the three series builders; holds the model value from the latest setProgress
     * call, and 0 before the first call.
     */
    private float progress;
    /**
     * Holds the value returned by addSeries for the base series; the two Integer fields below stay
     * null until the model supplies the matching boost progress.
     */
    private int progressDrawable;
    private Integer firstBoostDrawable;
    private Integer secondBoostDrawable;

    /**
     * Kept from the constructor so initViews can read the styled attributes after the layout is
     * inflated.
     */
    private final Context context;
    private final AttributeSet attrs;

    private ViewProgressBarBinding binding;

    /**
     * Text colors of the single value as inflated, captured before any highlighting so the
     * non-highlighted case can restore them.
     */
    private ColorStateList singleProgressDefaultColors;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initViews();
    }

    public void makeSmaller() {
        setProgressBarIsSmaller(true);
    }

    /**
     * An unlimited model uses its own progress color; otherwise a fixed secondary text color is
     * used and progressBarColor is not read.
     */
    private void buildProgressDrawable(boolean progressBarIsUnlimited, int progressBarColor) {
        int colorId;
        // colorId receives the color resolved from the resource, not a resource id.
        if (progressBarIsUnlimited)
            colorId = context.getResources().getColor(progressBarColor);
        else
            colorId = context.getResources().getColor(R.color.color_text_secondary);
        // The base series passes progress as both of the last two range arguments, while each
        // boost series passes its boost value as the last one.
        SeriesItem seriesDefinition = new SeriesItem.Builder(colorId)
                .setRange(0, progress, progress)
                .setVisible(true)
                .setRounded(false)
                .build();
        progressDrawable = binding.decoView.addSeries(seriesDefinition);
    }

    /**
     * Same shape as the base series, but with the caller's color and firstBoost as the last range
     * argument; bindModel calls it only when the model's first boost progress is non-null.
     */
    private void buildFirstBoostDrawable(float firstBoost, int firstBoostDrawableColor) {
        SeriesItem seriesDefinition = new SeriesItem.Builder(context.getResources().getColor(firstBoostDrawableColor))
                .setRange(0, progress, firstBoost)
                .setVisible(true)
                .setRounded(false)
                .build();
        firstBoostDrawable = binding.decoView.addSeries(seriesDefinition);
    }

    /**
     * Mirror of the first boost builder for the second boost value and color.
     */
    private void buildSecondBoostDrawable(float boostedProgress, int boostedProgressDrawableColor) {
        SeriesItem seriesDefinition = new SeriesItem.Builder(context.getResources().getColor(boostedProgressDrawableColor))
                .setRange(0, progress, boostedProgress)
                .setVisible(true)
                .setRounded(false)
                .build();
        secondBoostDrawable = binding.decoView.addSeries(seriesDefinition);
    }

    /**
     * Progress is stored first because the series builders read the field rather than the model.
     * The series of an earlier call are removed, then the base series is added before any boost
     * series.
     */
    public void setProgress(ProgressBarUiModel progressBarUiModel) {
        progress = progressBarUiModel.getProgress();
        binding.decoView.d();
        buildProgressDrawable(progressBarUiModel.isUnlimited(), progressBarUiModel.getProgressColor());
        bindModel(progressBarUiModel);
    }


    /**
     * Boost series are added after the base series, the first boost before the second, and the
     * texts are bound after that.
     */
    private void bindModel(ProgressBarUiModel progressBarUiModel) {

        if (progressBarUiModel.getFirstBoostProgress() != null)
            buildFirstBoostDrawable(progressBarUiModel.getFirstBoostProgress(), progressBarUiModel.getFirstBoostColor());

        if (progressBarUiModel.getSecondBoostProgress() != null)
            buildSecondBoostDrawable(progressBarUiModel.getSecondBoostProgress(), progressBarUiModel.getSecondBoostColor());

        binding.tvType.setText(progressBarUiModel.getType());
        binding.tvPlan.setText(progressBarUiModel.getPlan());
        bindBoosts(progressBarUiModel.getFirstBoost(), progressBarUiModel.getSecondBoost(), progressBarUiModel.hasBoostAction());

        // Only one text layout is shown: unlimited wins over the values, single needs a first
        // value and no second, and couple needs both. If the first value is empty and the model is
        // not unlimited, no branch runs and the three layouts keep the visibility they already
        // had.
        if (progressBarUiModel.isUnlimited()) {
            binding.tvUnlimited.setVisibility(View.VISIBLE);
            binding.singleLayout.setVisibility(View.GONE);
            binding.coupleLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(progressBarUiModel.getFirstProgress()) && TextUtils.isEmpty(progressBarUiModel.getSecondProgress())) {
            binding.singleLayout.setVisibility(View.VISIBLE);
            binding.coupleLayout.setVisibility(View.GONE);
            binding.tvUnlimited.setVisibility(View.GONE);
            // Splits on spaces: "5 GB" gives the number "5" and the unit "GB". "5" alone sets only
            // the number and leaves the unit text as it was, and any words after the second are
            // ignored.
            String[] stringArray = progressBarUiModel.getFirstProgress().toString().split(" ");
            binding.tvSingleProgress.setText(stringArray[0]);
            if (stringArray.length > 1)
                binding.tvSingleProgressUnit.setText(stringArray[1]);
            binding.tvSingleProgressBottomDescription.setText(progressBarUiModel.getFirstProgressDescription());
            if (TextUtils.isEmpty(progressBarUiModel.getTopDescription()))
                binding.tvSingleProgressTopDescription.setVisibility(View.GONE);
            else {
                binding.tvSingleProgressTopDescription.setVisibility(View.VISIBLE);
                binding.tvSingleProgressTopDescription.setText(progressBarUiModel.getTopDescription());
            }
            // Highlighting shows the top icon and uses the interactive text color; otherwise the
            // default colors captured in initViews are restored.
            if (progressBarUiModel.isHighlighted()) {
                binding.ivSingleProgressTop.setVisibility(View.VISIBLE);
                binding.tvSingleProgress.setTextColor(context.getResources().getColor(R.color.color_text_interactive_primary));
            } else {
                binding.ivSingleProgressTop.setVisibility(GONE);
                binding.tvSingleProgress.setTextColor(singleProgressDefaultColors);
            }
        } else if (!TextUtils.isEmpty(progressBarUiModel.getFirstProgress()) && !TextUtils.isEmpty(progressBarUiModel.getSecondProgress())) {
            binding.singleLayout.setVisibility(View.GONE);
            binding.tvUnlimited.setVisibility(View.GONE);
            binding.coupleLayout.setVisibility(View.VISIBLE);
            binding.tvFirstProgress.setText(progressBarUiModel.getFirstProgress());
            binding.tvFirstProgressDescription.setText(progressBarUiModel.getFirstProgressDescription());
            binding.tvSecondProgress.setText(progressBarUiModel.getSecondProgress());
            binding.tvSecondProgressDescription.setText(progressBarUiModel.getSecondProgressDescription());
        }
        // The boost action is only ever made visible here; a model without the action leaves its
        // visibility unchanged.
        if (progressBarUiModel.hasBoostAction()) {
            binding.actionBoost.setVisibility(View.VISIBLE);
            binding.actionBoost.setOnClickListener(view -> dispatchFirstClick(view));
        }
    }

    // Wraps the click handler with the tracing enter/exit callbacks.
    private static void dispatchFirstClick(View view) {
        Trace.enter(view);
        try {
            onFirstClick(view);
        } finally {
            // Placed in finally so exit runs even if the handler throws, keeping each enter paired
            // with an exit.
            Trace.exit();
        }
    }

    private static void onFirstClick(View view) {
    }

    /**
     * Each boost label is shown only for non-empty text; an empty label leaves its views as
     * earlier calls set them. The free action depends on the same flag as actionBoost in
     * bindModel.
     */
    private void bindBoosts(String firstBoost, String secondBoost, boolean boost) {
        if (!TextUtils.isEmpty(firstBoost))
            setFirstBoost(firstBoost);
        if (boost) {
            binding.actionFree.setVisibility(View.VISIBLE);
            binding.actionFree.setOnClickListener(view -> dispatchSecondClick(view));
        }
        if (!TextUtils.isEmpty(secondBoost))
            setSecondBoost(secondBoost);
    }

    // Wraps the click handler with the tracing enter/exit callbacks.
    private static void dispatchSecondClick(View view) {
        Trace.enter(view);
        try {
            onSecondClick(view);
        } finally {
            // Placed in finally so exit runs even if the handler throws.
            Trace.exit();
        }
    }

    private static void onSecondClick(View view) {
    }

    private void setFirstBoost(String firstBoost) {
        binding.tvFirstBoost.setVisibility(View.VISIBLE);
        binding.ivFirstBolt.setVisibility(View.VISIBLE);
        binding.tvFirstBoost.setText(firstBoost);
    }

    /**
     * Only the true case changes the layout: the chart gets width and height from the same
     * dimension, so it becomes a square. False only records the flag.
     */
    private void setProgressBarIsSmaller(boolean progressBarIsSmaller) {
        this.progressBarIsSmaller = progressBarIsSmaller;
        if (progressBarIsSmaller) {
            int width = (int) context.getResources().getDimension(R.dimen.circle_progress_bar_small_size);
            int height = (int) context.getResources().getDimension(R.dimen.circle_progress_bar_small_size);
            // These new params replace the ones from the layout file, so margins and constraints
            // set there are not carried over.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
            binding.decoView.setLayoutParams(layoutParams);
        }
    }

    private void setSecondBoost(String secondBoost) {
        binding.tvSecondBoost.setVisibility(View.VISIBLE);
        binding.ivSecondBolt.setVisibility(View.VISIBLE);
        binding.tvSecondBoost.setText(secondBoost);
    }

    private void initViews() {
        binding = ViewProgressBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Read right after inflation, so it holds the layout's color before bindModel changes it.
        singleProgressDefaultColors = binding.tvSingleProgress.getTextColors();

        // Without attrs the chart keeps its inflated size.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.progressBarView);
            // Index 0 of the styleable array is the small flag, false when absent; recycle
            // releases the array, so it must come after the last read.
            setProgressBarIsSmaller(typedArray.getBoolean(0, false));
            typedArray.recycle();
        }
    }
}
