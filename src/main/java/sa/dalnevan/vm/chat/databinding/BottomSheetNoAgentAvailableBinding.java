/*
 * Inflates the no-agent-available bottom sheet and exposes typed, non-null references to its ten
 * named children, including a toolbar view, so callers can set text and listeners directly.
 * Control flows from either inflate overload into bind, which checks each required child by id and
 * then calls the private constructor. Any absent child, or a root that is not a ConstraintLayout,
 * ends in an exception instead of a binding.
 */
package sa.dalnevan.vm.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.chat.R;

/**
 * Holds no state beyond the view references, all final and set once.
 */
public final class BottomSheetNoAgentAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgChatVirgin;

  @NonNull
  public final AppCompatImageView imgWhatsapp;

  @NonNull
  public final AppCompatTextView labelInfo;

  @NonNull
  public final AppCompatTextView labelTitle;

  @NonNull
  public final AppCompatTextView lblWhatsapp;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final View toolBarView;

  @NonNull
  public final AppCompatTextView tvApplication;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final View viewWhatsapp;

  /**
   * Only bind calls this, after confirming each argument is present, so no null checks repeat
   * here.
   */
  private BottomSheetNoAgentAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgChatVirgin, @NonNull AppCompatImageView imgWhatsapp,
      @NonNull AppCompatTextView labelInfo, @NonNull AppCompatTextView labelTitle,
      @NonNull AppCompatTextView lblWhatsapp, @NonNull AppCompatImageView line,
      @NonNull View toolBarView, @NonNull AppCompatTextView tvApplication,
      @NonNull AppCompatTextView tvClose, @NonNull View viewWhatsapp) {
    this.rootView = rootView;
    this.imgChatVirgin = imgChatVirgin;
    this.imgWhatsapp = imgWhatsapp;
    this.labelInfo = labelInfo;
    this.labelTitle = labelTitle;
    this.lblWhatsapp = lblWhatsapp;
    this.line = line;
    this.toolBarView = toolBarView;
    this.tvApplication = tvApplication;
    this.tvClose = tvClose;
    this.viewWhatsapp = viewWhatsapp;
  }

  /**
   * The same view that inflate created or that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNoAgentAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must place getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNoAgentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build matching layout
    // params for the root. The third argument stays false because attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.bottom_sheet_no_agent_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, such as one inflated elsewhere from the
   * same layout.
   */
  @NonNull
  public static BottomSheetNoAgentAvailableBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so a matching id
      // on rootView does not count.
      id = R.id.img_chat_virgin;
      AppCompatImageView imgChatVirgin = ViewBindings.findChildViewById(rootView, id);
      if (imgChatVirgin == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      AppCompatImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.label_info;
      AppCompatTextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.label_title;
      AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.lbl_whatsapp;
      AppCompatTextView lblWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (lblWhatsapp == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // tool_bar_view is looked up as a plain View, so any view type with that id passes.
      id = R.id.tool_bar_view;
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.tv_application;
      AppCompatTextView tvApplication = ViewBindings.findChildViewById(rootView, id);
      if (tvApplication == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.view_whatsapp;
      View viewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (viewWhatsapp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and the cast fails with
      // ClassCastException for a root of another type.
      return new BottomSheetNoAgentAvailableBinding((ConstraintLayout) rootView, imgChatVirgin,
          imgWhatsapp, labelInfo, labelTitle, lblWhatsapp, line, toolBarView, tvApplication, tvClose,
          viewWhatsapp);
    }
    // id still holds the id of the failed lookup, which is turned here into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
