/*
 * Holds typed references to the views of the dialog_mnp_status layout so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and hand
 * its root to bind. bind finds each required child by ID in a fixed order. It wraps the three
 * included sub-layouts (toolbar, progress and root) in their own binding objects and passes
 * everything to the private constructor. If a child is absent, bind stops at the first missing one
 * and throws with that ID's resource name, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances come only from bind or inflate, because the constructor is private and just stores
 * what bind found.
 */
public final class DialogMnpStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton actionContactUs;

  @NonNull
  public final TextIdButton actionLearnMore;

  @NonNull
  public final TitleLineBinding bottomSheetToolBar;

  @NonNull
  public final CardView cardDelay;

  @NonNull
  public final AppCompatImageView imgEnd;

  @NonNull
  public final AppCompatImageView imgInProgress;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final ImageFilterView imgReceived;

  @NonNull
  public final TextIdTextView lblEnd;

  @NonNull
  public final TextIdTextView lblEndDateTime;

  @NonNull
  public final TextIdTextView lblEndInfo;

  @NonNull
  public final TextIdTextView lblHolidaysInfo;

  @NonNull
  public final TextIdTextView lblInProgress;

  @NonNull
  public final TextIdTextView lblInProgressDateTime;

  @NonNull
  public final TextIdTextView lblInProgressInfo;

  @NonNull
  public final AppCompatTextView lblNumber;

  @NonNull
  public final TextIdTextView lblReceived;

  @NonNull
  public final TextIdTextView lblReceivedDateTime;

  @NonNull
  public final TextIdTextView lblReceivedInfo;

  @NonNull
  public final AppCompatTextView lblStatus;

  @NonNull
  public final AppCompatImageView lineInProgress;

  @NonNull
  public final AppCompatImageView lineReceived;

  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final CustomProgressBar progressIndicator;

  @NonNull
  public final TextIdButton btnContactUs;

  @NonNull
  public final TextIdButton btnLearnMore;

  @NonNull
  public final TitleLabelBinding root;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Many
   * parameters share a type, so a swapped argument in the call would still compile and would put
   * the wrong view in a field.
   */
  private DialogMnpStatusBinding(@NonNull LinearLayout rootView, @NonNull TextIdButton actionContactUs,
      @NonNull TextIdButton actionLearnMore, @NonNull TitleLineBinding bottomSheetToolBar,
      @NonNull CardView cardDelay, @NonNull AppCompatImageView imgEnd,
      @NonNull AppCompatImageView imgInProgress, @NonNull AppCompatImageView imgInfo,
      @NonNull ImageFilterView imgReceived, @NonNull TextIdTextView lblEnd,
      @NonNull TextIdTextView lblEndDateTime, @NonNull TextIdTextView lblEndInfo,
      @NonNull TextIdTextView lblHolidaysInfo, @NonNull TextIdTextView lblInProgress,
      @NonNull TextIdTextView lblInProgressDateTime, @NonNull TextIdTextView lblInProgressInfo,
      @NonNull AppCompatTextView lblNumber, @NonNull TextIdTextView lblReceived,
      @NonNull TextIdTextView lblReceivedDateTime, @NonNull TextIdTextView lblReceivedInfo,
      @NonNull AppCompatTextView lblStatus, @NonNull AppCompatImageView lineInProgress,
      @NonNull AppCompatImageView lineReceived, @NonNull Progress2Binding progress,
      @NonNull FrameLayout progressBar, @NonNull CustomProgressBar progressIndicator, @NonNull TextIdButton btnContactUs, @NonNull TextIdButton btnLearnMore, @NonNull TitleLabelBinding root) {
    this.rootView = rootView;
    this.actionContactUs = actionContactUs;
    this.actionLearnMore = actionLearnMore;
    this.bottomSheetToolBar = bottomSheetToolBar;
    this.cardDelay = cardDelay;
    this.imgEnd = imgEnd;
    this.imgInProgress = imgInProgress;
    this.imgInfo = imgInfo;
    this.imgReceived = imgReceived;
    this.lblEnd = lblEnd;
    this.lblEndDateTime = lblEndDateTime;
    this.lblEndInfo = lblEndInfo;
    this.lblHolidaysInfo = lblHolidaysInfo;
    this.lblInProgress = lblInProgress;
    this.lblInProgressDateTime = lblInProgressDateTime;
    this.lblInProgressInfo = lblInProgressInfo;
    this.lblNumber = lblNumber;
    this.lblReceived = lblReceived;
    this.lblReceivedDateTime = lblReceivedDateTime;
    this.lblReceivedInfo = lblReceivedInfo;
    this.lblStatus = lblStatus;
    this.lineInProgress = lineInProgress;
    this.lineReceived = lineReceived;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.btnContactUs = btnContactUs;
    this.btnLearnMore = btnLearnMore;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's parent-dependent layout attributes are not
   * resolved, and the caller adds the returned root where it is needed.
   */
  @NonNull
  public static DialogMnpStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMnpStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view afterwards. LayoutInflater returns the parent instead of the
    // inflated root when attaching, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_mnp_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view that was inflated elsewhere, searching beneath rootView for each ID.
   */
  @NonNull
  public static DialogMnpStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The return at the end of this block is reached only if every lookup succeeds; any break
    // skips it with id still holding the ID just tried.
    missingId: {
      id = R.id.action_contact_us;
      // findChildViewById is generic, so its result is cast to the declared type here; a view of
      // another class under this ID throws ClassCastException instead of yielding null.
      TextIdButton actionContactUs = ViewBindings.findChildViewById(rootView, id);
      if (actionContactUs == null) {
        break missingId;
      }

      id = R.id.action_learn_more;
      TextIdButton actionLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (actionLearnMore == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_tool_bar;
      View bottomSheetToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolBar == null) {
        break missingId;
      }
      // The found view is handed to TitleLineBinding.bind, and that result, not the view, goes to
      // the constructor.
      TitleLineBinding binding_bottomSheetToolBar = TitleLineBinding.bind(bottomSheetToolBar);

      id = R.id.card_delay;
      CardView cardDelay = ViewBindings.findChildViewById(rootView, id);
      if (cardDelay == null) {
        break missingId;
      }

      id = R.id.img_end;
      AppCompatImageView imgEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgEnd == null) {
        break missingId;
      }

      id = R.id.img_in_progress;
      AppCompatImageView imgInProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgInProgress == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_received;
      ImageFilterView imgReceived = ViewBindings.findChildViewById(rootView, id);
      if (imgReceived == null) {
        break missingId;
      }

      id = R.id.lbl_end;
      TextIdTextView lblEnd = ViewBindings.findChildViewById(rootView, id);
      if (lblEnd == null) {
        break missingId;
      }

      id = R.id.lbl_end_date_time;
      TextIdTextView lblEndDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lblEndDateTime == null) {
        break missingId;
      }

      id = R.id.lbl_end_info;
      TextIdTextView lblEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblEndInfo == null) {
        break missingId;
      }

      id = R.id.lbl_holidays_info;
      TextIdTextView lblHolidaysInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblHolidaysInfo == null) {
        break missingId;
      }

      id = R.id.lbl_in_progress;
      TextIdTextView lblInProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblInProgress == null) {
        break missingId;
      }

      id = R.id.lbl_in_progress_date_time;
      TextIdTextView lblInProgressDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lblInProgressDateTime == null) {
        break missingId;
      }

      id = R.id.lbl_in_progress_info;
      TextIdTextView lblInProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInProgressInfo == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      AppCompatTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_received;
      TextIdTextView lblReceived = ViewBindings.findChildViewById(rootView, id);
      if (lblReceived == null) {
        break missingId;
      }

      id = R.id.lbl_received_date_time;
      TextIdTextView lblReceivedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lblReceivedDateTime == null) {
        break missingId;
      }

      id = R.id.lbl_received_info;
      TextIdTextView lblReceivedInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblReceivedInfo == null) {
        break missingId;
      }

      id = R.id.lbl_status;
      AppCompatTextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.line_in_progress;
      AppCompatImageView lineInProgress = ViewBindings.findChildViewById(rootView, id);
      if (lineInProgress == null) {
        break missingId;
      }

      id = R.id.line_received;
      AppCompatImageView lineReceived = ViewBindings.findChildViewById(rootView, id);
      if (lineReceived == null) {
        break missingId;
      }

      id = R.id.progress;
      // This child is wrapped in a Progress2Binding, the same way as the toolbar above.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = com.facebook.login.R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CustomProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.btn_contact_us;
      TextIdButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      TextIdButton btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.root;
      View rootRoot = ViewBindings.findChildViewById(rootView, id);
      if (rootRoot == null) {
        break missingId;
      }
      TitleLabelBinding root = TitleLabelBinding.bind(rootRoot);

      // The cast to LinearLayout runs only here, after all lookups, so a root of another type
      // passes every ID check and then throws ClassCastException.
      return new DialogMnpStatusBinding((LinearLayout) rootView, actionContactUs, actionLearnMore,
          binding_bottomSheetToolBar, cardDelay, imgEnd, imgInProgress, imgInfo, imgReceived, lblEnd,
          lblEndDateTime, lblEndInfo, lblHolidaysInfo, lblInProgress, lblInProgressDateTime,
          lblInProgressInfo, lblNumber, lblReceived, lblReceivedDateTime, lblReceivedInfo,
          lblStatus, lineInProgress, lineReceived, binding_progress, progressBar, progressIndicator, btnContactUs, btnLearnMore, root);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, for the message. This line is reached only through a break, so id is
    // always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
