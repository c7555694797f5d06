/*
 * Shows a confirmation dialog built from a parcelable DialogViewModel passed in the arguments.
 * onCreate reads that model. onViewCreated gets a click helper, lays out the vertical or
 * horizontal button set, title, message (with an optional link), labels, icons and gravity, and
 * then wires up the clicks. Each button handler notifies its listener, if one is set, and
 * dismisses the dialog with state loss allowed. The window is first set to full width and then
 * resized in onResume to 90% of the display width, centred.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.binding.DialogVmConfirmationBinding;

import app.payment.ui.BaseDialogFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.CancelListener;

import callbacks2.ConfirmListener;

import callbacks2.LinkClickListener;

public class ConfirmDialogFragment extends BaseDialogFragment {

	public static final String TAG = "t";

	private DialogVmConfirmationBinding binding;
	private ConfirmListener confirmListener;
	private CancelListener cancelListener;
	private LinkClickListener linkClickListener;

	private DialogViewModel viewModel;
	private DefaultBaseViewModel rxViewHelper;

	/**
	 * These adapters let the vertical-layout buttons share the horizontal buttons' handlers; the
	 * view argument is ignored.
	 */
	private void handleConfirmClick(final View view) throws Exception {
		onConfirmClick();
	}

	private void handleCancelClick(final View view) throws Exception {
		onCancelClick();
	}

	private void handleOkClick(final View view) throws Exception {
		onOkClick();
	}

	public static ConfirmDialogFragment newInstance(final DialogViewModel dialogViewModel) {

		final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
		final Bundle args = new Bundle();

		args.putParcelable("arg_initialization", dialogViewModel);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * All six controls are bound whether shown or not. The positive icon view confirms, and each
	 * vertical button matches its horizontal counterpart.
	 */
	private void setupListeners() {
		rxViewHelper.addRxClick(binding.positiveButton, view -> onConfirmClick());
		rxViewHelper.addRxClick(binding.negativeButton, view -> onCancelClick());
		rxViewHelper.addRxClick(binding.neutralButton, view -> onOkClick());
		rxViewHelper.addRxClick(binding.positiveIconView, this::handleConfirmClick);
		rxViewHelper.addRxClick(binding.negativeVerticalButton, this::handleCancelClick);
		rxViewHelper.addRxClick(binding.neutralVerticalButton, this::handleOkClick);
	}

	private void setupView() {


		// The neutral button is shown only when both the positive and negative titles are empty.
		// For example, titles "" and "" leave only the neutral button visible.
		if (viewModel.getButtonType() == Orientation.VERTICAL) {

			ViewUtils.showAll(binding.neutralVerticalButton, binding.negativeVerticalButton,
					binding.positiveVerticalLabel);

			ViewUtils.hideAll(binding.neutralButton, binding.negativeButton, binding.positiveButton);

			binding.neutralVerticalButton.setVisibility(TextUtils.isEmpty(viewModel.getPositiveTitle())
					&& TextUtils.isEmpty(viewModel.getNegativeTitle()) ? View.VISIBLE : View.GONE);

				// An icon resource of 0 means the button has no icon.
				if (viewModel.getBtnPositiveIconResource() != 0) {
					binding.buttonIcon.setImageResource(viewModel.getBtnPositiveIconResource());
					ViewUtils.show(binding.buttonIcon);
				} else {
					ViewUtils.hide(binding.buttonIcon);
				}

		} else {

			ViewUtils.hideAll(binding.neutralVerticalButton, binding.negativeVerticalButton,
					binding.positiveVerticalLabel);

			ViewUtils.showAll(binding.neutralButton, binding.negativeButton, binding.positiveButton);

			binding.neutralButton.setVisibility(TextUtils.isEmpty(viewModel.getPositiveTitle())
					&& TextUtils.isEmpty(viewModel.getNegativeTitle()) ? View.VISIBLE : View.GONE);

		}

		if (ViewUtils.isNotEmpty(viewModel.getTitle())) {

			binding.titleText.setText(viewModel.getTitle());
		}

		// This uses the same non-empty test as the text assignment above, so an empty title hides
		// the view rather than leaving stale text.
		ViewUtils.setVisibleOrGone(binding.titleText, ViewUtils.isNotEmpty(viewModel.getTitle()));

		if (ViewUtils.isNotEmpty(viewModel.getMessage())) {
			if (linkClickListener != null) {
				// Colours and makes clickable the message from the "<r>" marker to the end.
				final SpannableStringBuilder str = new SpannableStringBuilder();
				final SpannableString spanseString = new SpannableString(Html.fromHtml(viewModel.getMessage()));
				// The marker is found in the raw HTML, but the spans apply to rendered text. The
				// start is therefore the rendered length of the prefix. For example,
				// "<b>A</b><r>B" has its marker at index 8, the prefix renders as "A" (length 1),
				// and the link covers 1..2. With no marker, the start equals the length, which
				// gives an empty span.
				final int markerIndex = viewModel.getMessage().indexOf("<r>");
				final int startIndexLink = markerIndex < 0 ? spanseString.length()
						: Math.min(Html.fromHtml(viewModel.getMessage().substring(0, markerIndex)).length(), spanseString.length());
				spanseString.setSpan(new ForegroundColorSpan(
								ResourcesCompat.getColor(requireContext().getResources(), R.color.color_text_interactive_primary, null)), startIndexLink,
						spanseString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				str.append(spanseString);
				// The click span covers the same range as the colour span. It checks the listener
				// again at click time because setLinkClickListener can replace it or set it to
				// null afterwards.
				str.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull final View widget) {
						if(linkClickListener == null)
							return;
						linkClickListener.onLinkClicked();
					}
				}, startIndexLink, spanseString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				binding.messageText.setText(str);
				// Without LinkMovementMethod, taps would not reach the ClickableSpan.
				binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				// With no link listener, the message is rendered as plain HTML with no link
				// handling.
				HtmlTextUtils.setHtmlText(viewModel.getMessage(), binding.messageText);
			}
		} else {
			binding.messageText.setVisibility(View.GONE);
		}

		// This runs after the layout branch, so an empty title hides both variants of the button
		// even though showAll made them visible.
		if (!TextUtils.isEmpty(viewModel.getPositiveTitle())) {
			binding.positiveButton.setText(viewModel.getPositiveTitle());
			binding.positiveVerticalLabel.setText(viewModel.getPositiveTitle());
		} else {
			binding.positiveButton.setVisibility(View.GONE);
			binding.positiveVerticalLabel.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(viewModel.getNegativeTitle())) {
			binding.negativeButton.setText(viewModel.getNegativeTitle());
			binding.negativeVerticalButton.setText(viewModel.getNegativeTitle());
		} else {
			binding.negativeButton.setVisibility(View.GONE);
			binding.negativeVerticalButton.setVisibility(View.GONE);
		}

		if (viewModel.getImageResource() != 0) {
			binding.typeIcon.setImageResource(viewModel.getImageResource());
			ViewUtils.show(binding.typeIcon);
		} else {
			ViewUtils.hide(binding.typeIcon);
		}


		// The gravity comes from the model and applies only to the message text.
		binding.messageText.setGravity(viewModel.getGravity());
	}

	private void setupViewModel() {
		rxViewHelper = getBaseViewModel();
	}

	@Override
	protected View bindView() {
		binding = DialogVmConfirmationBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected boolean notifyBackKeyClicks() {
		return false;
	}

	@Override
	public void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		// If the host context implements ConfirmListener, it replaces any listener set through
		// setConfirmListener before attach.
		if (context instanceof ConfirmListener) {
			confirmListener = (ConfirmListener) context;
		}
	}

	protected void onCancelClick() {
		if (cancelListener != null)
			cancelListener.onCancel();

		// Allowing state loss lets the dismissal go ahead even after the host has saved its state.
		dismissAllowingStateLoss();
	}

	protected void onConfirmClick() {
		if (confirmListener != null)
			confirmListener.onConfirm();

		dismissAllowingStateLoss();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments must hold the model, so the fragment has to be created through
		// newInstance.
		viewModel = getArguments().getParcelable("arg_initialization");

	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	protected void onOkClick() {
		// OK counts as a confirmation only when the positive button is GONE, as happens when the
		// positive title is empty; otherwise it only dismisses.
		if (binding.positiveButton.getVisibility() == View.GONE && confirmListener != null)
			confirmListener.onConfirm();

		dismissAllowingStateLoss();
	}

	@Override
	public void onResume() {
		Window window = getDialog().getWindow();
		Point size = new Point();

		// Without a window or window manager, the resize is skipped.
		if (window == null || window.getWindowManager() == null)
			return;
		window.getWindowManager().getDefaultDisplay().getSize(size);

		// For example, a display 1080 pixels wide gives a dialog width of 972.
		int width = (int) (size.x * 0.90);

		window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);

		super.onResume();
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		// The helper must be set before setupListeners uses it. setupView relies on the model that
		// onCreate read.
		setupViewModel();
		setupView();
		setupListeners();
	}

	public void setCancelListener(final CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setConfirmListener(final ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void setLinkClickListener(final LinkClickListener linkClickListener) {
		this.linkClickListener = linkClickListener;
	}

	@Override
	protected void unBindView() {
		// After this, the click handlers and setupView must not touch binding.
		binding = null;
	}
}
