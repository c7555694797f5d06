/*
 * Shows plan usage as three progress bars (plan, booster and promotion), a combined "amount left"
 * text, a used value, a last-update label and an Epoxy list driven by PlanLabelIoTController.
 * Booster and promotion labels are stored wrapped in HTML font tags of fixed colours. Each of
 * those two setters rebuilds the amount-left text from whichever of the used, booster and
 * promotion parts are non-empty, so the final text depends on the order in which the setters are
 * called.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public class PlanProgressView extends ConstraintLayout {

    protected EpoxyRecyclerView recyclerView;
    protected TextView labelPlanValue;
    protected ProgressBar planProgressBar;
    protected ProgressBar boosterProgressBar;
    protected ProgressBar promotionProgressBar;
    protected TextView labelUsedValue;
    protected TextView lastUpdateLabel;
    protected PlanLabelIoTController labelController;
    /**
     * Field initialisers run after the super constructor, so getContext() is already available
     * here.
     */
    private String amountLeftPrefix = getContext().getString(R.string.general_amount_left_prefix);
    /**
     * The amount-left prefix followed by placeholders for two or three breakdown parts.
     */
    private String amountLeftFormat = getContext().getString(R.string.general_amount_left_prefix) + " (%s + %s)";
    private String amountLeftFormatWithPromo = getContext().getString(R.string.general_amount_left_prefix) + " (%s + %s +%s)";
    /**
     * Parts of the amount-left text; an empty string means the part is not set.
     */
    private String planLabel = "";
    private String usedLabel = "";
    private String boosterLabel = "";
    private String promotionLabel = "";

    public PlanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View rootView = inflate(getContext(), R.layout.view_plan_progress, this);
        recyclerView = rootView.findViewById(R.id.epoxy);
        labelPlanValue = rootView.findViewById(R.id.label_plan_value);
        planProgressBar = rootView.findViewById(R.id.progress_plan);
        boosterProgressBar = rootView.findViewById(R.id.progress_booster);
        promotionProgressBar = rootView.findViewById(R.id.progress_promotion);
        labelUsedValue = rootView.findViewById(R.id.label_used_value);
        lastUpdateLabel = rootView.findViewById(R.id.tv_last_update);

        // Created once and attached to the list; callers reach it through the protected field.
        labelController = new PlanLabelIoTController();
        recyclerView.setController(labelController);
    }

    public void setBoosterLabel(String boosterLabel) {
        // Wrapped in a font tag so that Html.fromHtml renders the booster part in a fixed colour.
        String boosterColorText = String.format("<font color='%s'>%s</font>", "#ff4e00", boosterLabel);
        // An empty label clears the stored part and returns without rewriting the shown text.
        this.boosterLabel = TextUtils.isEmpty(boosterLabel) ? "" : boosterColorText;
        if (TextUtils.isEmpty(boosterLabel)) return;
        // With a used label and a promotion, all parts are combined; with only a used label, it is
        // paired with the booster; with only a promotion, booster and promotion are paired; with
        // none of these, the text is not rewritten.
        if (!TextUtils.isEmpty(usedLabel) && !TextUtils.isEmpty(promotionLabel)) {
            labelPlanValue.setText(Html.fromHtml(String.format(amountLeftFormatWithPromo,
                    planLabel,
                    this.usedLabel,
                    this.boosterLabel,
                    this.promotionLabel)));
        } else if (!TextUtils.isEmpty(usedLabel)) {
            labelPlanValue.setText(Html.fromHtml(String.format(amountLeftFormat,
                    planLabel,
                    this.usedLabel,
                    this.boosterLabel)));
        } else if (!TextUtils.isEmpty(promotionLabel)) {
            labelPlanValue.setText(Html.fromHtml(String.format(amountLeftFormat,
                    planLabel,
                    this.boosterLabel,
                    this.promotionLabel)));
        }
    }

    public void setBoosterProgress(int progress) {
        // Progress of 1 to 4 is raised to 5 so that a small non-zero share still shows on the bar;
        // 2 becomes 5, while 0 and values of 5 or more pass through unchanged.
        if (progress > 0 && progress < 5) {
            progress = 5;
        }
        boosterProgressBar.setProgress(progress);
    }

    public void setLabelLastUpdate(String date) {
        // The label becomes visible on the first date set and stays visible afterwards.
        lastUpdateLabel.setVisibility(VISIBLE);
        lastUpdateLabel.setText(date);
    }

    public void setPlanProgress(int progress) {
        planProgressBar.setProgress(progress);
    }

    public void setPromotionLabel(String promotionLabel) {
        // Same scheme as setBoosterLabel, but with its own font colour and with the roles of
        // booster and promotion swapped in the branch checks.
        String promoColorText = String.format("<font color='%s'>%s</font>", "#87499C", promotionLabel);
        this.promotionLabel = TextUtils.isEmpty(promotionLabel) ? "" : promoColorText;
        if (TextUtils.isEmpty(promotionLabel)) return;
        if (!TextUtils.isEmpty(usedLabel) && !TextUtils.isEmpty(boosterLabel)) {
            labelPlanValue.setText(Html.fromHtml(String.format(amountLeftFormatWithPromo,
                    planLabel,
                    this.usedLabel,
                    this.boosterLabel,
                    this.promotionLabel)));
        } else if (!TextUtils.isEmpty(usedLabel)) {
            labelPlanValue.setText(Html.fromHtml(String.format(amountLeftFormat,
                    planLabel,
                    this.usedLabel,
                    this.promotionLabel)));
        } else if (!TextUtils.isEmpty(boosterLabel)) {
            // Here the promotion part comes before the booster part, the reverse of the order that
            // setBoosterLabel uses.
            labelPlanValue.setText(Html.fromHtml(String.format(amountLeftFormat,
                    planLabel,
                    this.promotionLabel,
                    this.boosterLabel)));
        }
    }

    public void setPromotionProgress(int progress) {
        if (progress > 0 && progress < 5) {
            progress = 5;
        }
        promotionProgressBar.setProgress(progress);
    }

    public void setUsedValue(String usedLabel) {
        labelUsedValue.setText(usedLabel);
    }

}
