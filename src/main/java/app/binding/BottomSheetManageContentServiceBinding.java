/*
 * Holds typed references to the views of the bottom_sheet_manage_content_service layout so callers
 * can reach them without repeated lookups. An instance comes either from inflate, which builds the
 * layout from its resource and then delegates to bind, or from bind called directly on an
 * already-inflated root. bind looks up each required child in a fixed order and wraps the two
 * nested layouts in their own binding objects. It constructs the holder only when every lookup
 * succeeded; otherwise it throws, naming the first absent id. The root view must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class BottomSheetManageContentServiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it with the same object as
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView actionClose;

  @NonNull
  public final TextIdTextView actionSave;

  @NonNull
  public final View actionbarLine;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout constLayoutCurrent;

  @NonNull
  public final ConstraintLayout containerActiveSubscriptions;

  @NonNull
  public final LinearLayout containerCurrentService;

  /**
   * Holds the binding for the view found under R.id.current_subscription, not the raw view, so
   * callers reach its children through that binding's own fields.
   */
  @NonNull
  public final CurrentSubscriptionBinding currentSubscription;

  @NonNull
  public final ImageView epmtyState;

  @NonNull
  public final EpoxyRecyclerView epoxyNotIncludedGarviTo;

  /**
   * Also a nested binding rather than a view, built from the child found under
   * R.id.layout_progress.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final TextIdTextView lblDateSwitch;

  @NonNull
  public final TextIdTextView lblHelpInstruction;

  @NonNull
  public final TextIdTextView lblIncludedSubscriptions;

  @NonNull
  public final TextIdTextView lblNotIncludedSubscriptions;

  @NonNull
  public final TextIdTextView lblSwitchWillTake;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final ImageView line;

  /**
   * Same object as rootView, exposed publicly; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextIdButton closeButton;

  @NonNull
  public final TextIdButton saveButton;

  @NonNull
  public final ConstraintLayout switchInfo;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is
   * non-null for the life of the object. Many parameters share a type, so the argument order in
   * bind must match this list exactly; a swap would still compile but wire the wrong views.
   */
  private BottomSheetManageContentServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionClose, @NonNull TextIdTextView actionSave,
      @NonNull View actionbarLine, @NonNull ImageView arrow,
      @NonNull ConstraintLayout constLayoutCurrent,
      @NonNull ConstraintLayout containerActiveSubscriptions,
      @NonNull LinearLayout containerCurrentService,
      @NonNull CurrentSubscriptionBinding currentSubscription, @NonNull ImageView epmtyState,
      @NonNull EpoxyRecyclerView epoxyNotIncludedGarviTo,
      @NonNull LayoutProgressBinding layoutProgress, @NonNull TextIdTextView lblDateSwitch,
      @NonNull TextIdTextView lblHelpInstruction, @NonNull TextIdTextView lblIncludedSubscriptions,
      @NonNull TextIdTextView lblNotIncludedSubscriptions,
      @NonNull TextIdTextView lblSwitchWillTake, @NonNull TextIdTextView lblTitle,
      @NonNull ImageView line, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvBottom, @NonNull RecyclerView rvTop,
      @NonNull ConstraintLayout switchInfo, @NonNull TextIdButton closeButton, @NonNull TextIdButton saveButton) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionSave = actionSave;
    this.actionbarLine = actionbarLine;
    this.arrow = arrow;
    this.constLayoutCurrent = constLayoutCurrent;
    this.containerActiveSubscriptions = containerActiveSubscriptions;
    this.containerCurrentService = containerCurrentService;
    this.currentSubscription = currentSubscription;
    this.epmtyState = epmtyState;
    this.epoxyNotIncludedGarviTo = epoxyNotIncludedGarviTo;
    this.layoutProgress = layoutProgress;
    this.lblDateSwitch = lblDateSwitch;
    this.lblHelpInstruction = lblHelpInstruction;
    this.lblIncludedSubscriptions = lblIncludedSubscriptions;
    this.lblNotIncludedSubscriptions = lblNotIncludedSubscriptions;
    this.lblSwitchWillTake = lblSwitchWillTake;
    this.lblTitle = lblTitle;
    this.line = line;
    this.rootLayout = rootLayout;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.switchInfo = switchInfo;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the XML root's layout params are not resolved against any container and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static BottomSheetManageContentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetManageContentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by the explicit addView below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_manage_content_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetManageContentServiceBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so the code after the labelled
    // block can report exactly which view was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, and the return at its end is reached
    // only if all lookups succeed. Falling out of the block therefore always means a view was
    // missing.
    missingId: {
      id = R.id.action_close;
      TextIdTextView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextIdTextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.actionbar_line;
      View actionbarLine = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLine == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.const_layout_current;
      ConstraintLayout constLayoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (constLayoutCurrent == null) {
        break missingId;
      }

      id = R.id.container_active_subscriptions;
      ConstraintLayout containerActiveSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (containerActiveSubscriptions == null) {
        break missingId;
      }

      id = R.id.container_current_service;
      LinearLayout containerCurrentService = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentService == null) {
        break missingId;
      }

      // The included layout is first found as a plain View so that a missing id is reported here.
      // Only then is it passed to CurrentSubscriptionBinding.bind for typed access to its
      // children.
      id = R.id.current_subscription;
      View currentSubscription = ViewBindings.findChildViewById(rootView, id);
      if (currentSubscription == null) {
        break missingId;
      }
      CurrentSubscriptionBinding currentSubscriptionBinding =
          CurrentSubscriptionBinding.bind(currentSubscription);

      id = R.id.epmty_state;
      ImageView epmtyState = ViewBindings.findChildViewById(rootView, id);
      if (epmtyState == null) {
        break missingId;
      }

      id = R.id.epoxy_not_included_content_services;
      EpoxyRecyclerView epoxyNotIncludedGarviTo =
          ViewBindings.findChildViewById(rootView, id);
      if (epoxyNotIncludedGarviTo == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      LayoutProgressBinding layoutProgressBinding = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.lbl_date_switch;
      TextIdTextView lblDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lblDateSwitch == null) {
        break missingId;
      }

      id = R.id.lbl_help_instruction;
      TextIdTextView lblHelpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lblHelpInstruction == null) {
        break missingId;
      }

      id = R.id.lbl_included_subscriptions;
      TextIdTextView lblIncludedSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (lblIncludedSubscriptions == null) {
        break missingId;
      }

      id = R.id.lbl_not_included_subscriptions;
      TextIdTextView lblNotIncludedSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (lblNotIncludedSubscriptions == null) {
        break missingId;
      }

      id = R.id.lbl_switch_will_take;
      TextIdTextView lblSwitchWillTake = ViewBindings.findChildViewById(rootView, id);
      if (lblSwitchWillTake == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Unlike every other lookup in this method, this id constant comes from org.xms.R rather
      // than the app's R class.
      id = org.xms.R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Not looked up: the root itself is reused. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout, and it does so before rvBottom and the later lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvBottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rvTop;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.switch_info;
      ConstraintLayout switchInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchInfo == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextIdButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextIdButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootView is cast again for the
      // private root field and ends up the same object as rootLayout.
      return new BottomSheetManageContentServiceBinding((ConstraintLayout) rootView, actionClose,
          actionSave, actionbarLine, arrow, constLayoutCurrent, containerActiveSubscriptions,
          containerCurrentService, currentSubscriptionBinding, epmtyState,
          epoxyNotIncludedGarviTo, layoutProgressBinding, lblDateSwitch,
          lblHelpInstruction, lblIncludedSubscriptions, lblNotIncludedSubscriptions,
          lblSwitchWillTake, lblTitle, line, rootLayout, rvBottom, rvTop, switchInfo, closeButton, saveButton);
    }
    // Turns the failing id into its full resource name in the form package:type/entry. For
    // example, if action_save is absent, id still holds R.id.action_save, so the message ends with
    // id/action_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
