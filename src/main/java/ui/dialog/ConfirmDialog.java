/*
 * onViewCreated reads the arguments written by newInstance and builds a DialogViewModel with fixed
 * title and button labels. It then fills the views, styles the message and attaches click
 * handlers, in that order, because each step needs dialogData and binding to be set. When the
 * renew flag is set, the message text from a "<r>" marker to its end is coloured and clickable and
 * calls the listener's onLegalClick. Confirm notifies the listener through onConfirmClick and
 * dismisses, while cancel only dismisses.
 */
package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.binding.PlanPopupDialogBinding;

import app.changeplan.ChangePlanFragment;

import app.payment.ui.BaseDialogFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Confirmation dialog filled from the description and price stored in its arguments, with the
 * confirm and cancel buttons. A button with an empty title is hidden.
 */
public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Supplies addRxClick for the buttons. It is set in onViewCreated and is not used before that.
     */
    private DefaultBaseViewModel viewHelper;
    /**
     * Built in onViewCreated; every bind method reads it.
     */
    private DialogViewModel dialogData;

    /**
     * Set in bindView and cleared in unBindView. onOkClick reads it, so that method needs a live
     * view.
     */
    private PlanPopupDialogBinding binding;


    /**
     * Set through setDismissListener. It can be null, and the two confirm paths skip the call in
     * that case.
     */
    private ChangePlanFragment.DialogListener dismissListener;
    /**
     * Copied from renewPlanArg, defaulting to false, and decides which branch bindMessage takes.
     */
    private boolean linkEnabled;

    private void bindMessage() {
        if (linkEnabled) {

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

            // the part from the "<r>" marker on is coloured and clickable
            SpannableString termsSpan = new SpannableString(Html.fromHtml(dialogData.getMessage()));
            // The marker is found in the raw string, but spans need positions in the rendered
            // text. Html.fromHtml drops tags and decodes entities, so the prefix is rendered and
            // its length measured. For example, the raw prefix "a&amp;b" is 7 chars but renders to
            // "a&b", which gives textPoint 3.
            int markerIndex = dialogData.getMessage().indexOf("<r>");
            // With no marker, textPoint equals the length and the spans cover an empty range.
            // Math.min keeps the start inside the rendered text.
            int textPoint = markerIndex < 0 ? termsSpan.length()
                    : Math.min(Html.fromHtml(dialogData.getMessage().substring(0, markerIndex)).length(), termsSpan.length());

            termsSpan.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(requireContext().getResources(), R.color.color_icon_interactive_primary, null)), textPoint, termsSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanBuilder.append(termsSpan);

            // The builder holds only termsSpan, so the same offsets mark the same characters in
            // both.
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    dismissListener.onLegalClick();
                }
            }, textPoint, termsSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            binding.bodyDialogLabel.setText(spanBuilder);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            binding.bodyDialogLabel.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // This branch sets the message string as-is, without HTML parsing.
            binding.bodyDialogLabel.setText(dialogData.getMessage());
            binding.bodyDialogLabel.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    private void bindClickListeners() {

        // The neutral button goes to onOkClick rather than straight to a dismiss.
        viewHelper.addRxClick(binding.planConfirmButton, this::onPositiveClick);
        viewHelper.addRxClick(binding.cancelButton, this::onNegativeClick);
        viewHelper.addRxClick(binding.neutralButton, this::onConfirmClick);
    }

    /**
     * The listener is told before dismissal. dismissAllowingStateLoss avoids the exception a plain
     * dismiss throws after the state is saved.
     */
    private void onPositiveClick(View view) throws Exception {
        if (dismissListener != null) dismissListener.onConfirmClick();
        dismissAllowingStateLoss();
    }

    private void onNegativeClick(View view) throws Exception {
        dismissAllowingStateLoss();
    }

    private void onConfirmClick(View view) throws Exception {
        onOkClick();
    }

    /**
     * descText is a format string whose placeholder gets renewPlanPrice in onViewCreated. For
     * example, "Renew for %s" with "10.00" gives "Renew for 10.00".
     */
    public static ConfirmDialog newInstance(Price newPlanPrice, String descText, boolean isRenewPlan, String renewPlanPrice) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("newPlanPriceArg", newPlanPrice);
        bundle.putString("descTextArg", descText);
        bundle.putBoolean("renewPlanArg", isRenewPlan);
        bundle.putString("renewPlanPriceArg", renewPlanPrice);

        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void bindDialogContent() {

        if (ViewUtils.isNotEmpty(dialogData.getTitle())) {
            binding.titleDialogLabel.setText(dialogData.getTitle());
        }

        if (!TextUtils.isEmpty(dialogData.getPositiveTitle())) {
            binding.planConfirmButton.setText(dialogData.getPositiveTitle());
        } else {
            binding.planConfirmButton.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(dialogData.getNegativeTitle())) {
            binding.cancelButton.setText(dialogData.getNegativeTitle());
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }

        // A resource id of 0 means no image, so the image view is hidden.
        if (dialogData.getImageResource() != 0) {
            binding.typeImage.setImageResource(dialogData.getImageResource());
            ViewUtils.show(binding.typeImage);
        } else {
            ViewUtils.hide(binding.typeImage);
        }

        binding.bodyDialogLabel.setGravity(dialogData.getGravity());

        // Shows the neutral button only when the confirm and cancel buttons are both hidden, so
        // the dialog always keeps one way to close.
        binding.neutralButton.setVisibility(TextUtils.isEmpty(dialogData.getPositiveTitle()) && TextUtils.isEmpty(dialogData.getNegativeTitle()) ? View.VISIBLE : View.GONE);

    }

    @Override
    protected View bindView() {
        binding = PlanPopupDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is bound, and the dialog keeps its layout defaults and has no
        // click handlers.
        if (getArguments() == null) return;

        viewHelper = getBaseViewModel();
        // String.format throws if descTextArg is absent, because a null format string is rejected.
        dialogData = DialogViewModel.newBuilder()
                .withTitle(getString(R.string.scr_9040_q_title))
                .withMessage(String.format(getArguments().getString("descTextArg"), getArguments().getString("renewPlanPriceArg")))
                .withPositiveTitle(getString(R.string.popup_8_2_f_action_validation_confirm))
                .withNegativeTitle(getString(R.string.popup_8_2_f_action_validation_cancel))
                .build();
        linkEnabled = getArguments().getBoolean("renewPlanArg", false);

        bindDialogContent();
        bindMessage();
        bindClickListeners();

    }

    public void setDismissListener(ChangePlanFragment.DialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public boolean adjustWindow() {
        return true;
    }

    protected void onOkClick() {
        // The confirm callback fires here only while the confirm button is hidden. That is the
        // case whenever the neutral button is showing, so a neutral click still reports a
        // confirmation.
        if (binding.planConfirmButton.getVisibility() == View.GONE) {
            if (dismissListener != null) dismissListener.onConfirmClick();
        }

        dismissAllowingStateLoss();
    }

}
