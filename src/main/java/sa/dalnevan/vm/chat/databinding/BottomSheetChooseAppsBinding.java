/*
 * Inflates the choose-apps bottom sheet layout and exposes typed references to its images, labels,
 * close text and two plain views, so callers avoid repeated id lookups. Both inflate overloads end
 * in bind, which resolves all twelve required children in a fixed order. bind then either returns
 * a fully populated instance or throws. Every field is final and non-null once construction
 * succeeds, and the root must be a ConstraintLayout.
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
 * Instances come only from bind, because the constructor is private, so callers never see a
 * half-filled binding.
 */
public final class BottomSheetChooseAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgChatVirgin;

  @NonNull
  public final AppCompatImageView imgVirgin;

  @NonNull
  public final AppCompatImageView imgWhatsapp;

  @NonNull
  public final AppCompatTextView labelInfo;

  @NonNull
  public final AppCompatTextView labelTitle;

  @NonNull
  public final AppCompatTextView lblVirginChat;

  @NonNull
  public final AppCompatTextView lblWhatsapp;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final AppCompatTextView tvApplication;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final View viewVirgin;

  @NonNull
  public final View viewWhatsapp;

  /**
   * Takes views that bind has already found present; no lookups or checks happen here.
   */
  private BottomSheetChooseAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgChatVirgin, @NonNull AppCompatImageView imgVirgin,
      @NonNull AppCompatImageView imgWhatsapp, @NonNull AppCompatTextView labelInfo,
      @NonNull AppCompatTextView labelTitle, @NonNull AppCompatTextView lblVirginChat,
      @NonNull AppCompatTextView lblWhatsapp, @NonNull AppCompatImageView line,
      @NonNull AppCompatTextView tvApplication, @NonNull AppCompatTextView tvClose,
      @NonNull View viewVirgin, @NonNull View viewWhatsapp) {
    this.rootView = rootView;
    this.imgChatVirgin = imgChatVirgin;
    this.imgVirgin = imgVirgin;
    this.imgWhatsapp = imgWhatsapp;
    this.labelInfo = labelInfo;
    this.labelTitle = labelTitle;
    this.lblVirginChat = lblVirginChat;
    this.lblWhatsapp = lblWhatsapp;
    this.line = line;
    this.tvApplication = tvApplication;
    this.tvClose = tvClose;
    this.viewVirgin = viewVirgin;
    this.viewWhatsapp = viewWhatsapp;
  }

  /**
   * Returns the root that inflate or bind received, which is the view a caller attaches to a
   * window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A given parent still supplies layout params
    // for the root, and attaching is done below only on request.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_apps, parent, false);
    // attachToParent may be true only when parent is non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseAppsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Each step stores its id in id before searching, which lets the code after the block name
      // the view that failed.
      id = R.id.img_chat_virgin;
      AppCompatImageView imgChatVirgin = ViewBindings.findChildViewById(rootView, id);
      if (imgChatVirgin == null) {
        break missingId;
      }

      id = R.id.img_virgin;
      AppCompatImageView imgVirgin = ViewBindings.findChildViewById(rootView, id);
      if (imgVirgin == null) {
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

      id = R.id.lbl_virgin_chat;
      AppCompatTextView lblVirginChat = ViewBindings.findChildViewById(rootView, id);
      if (lblVirginChat == null) {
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

      id = R.id.view_virgin;
      View viewVirgin = ViewBindings.findChildViewById(rootView, id);
      if (viewVirgin == null) {
        break missingId;
      }

      id = R.id.view_whatsapp;
      View viewWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (viewWhatsapp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when every child was found.
      return new BottomSheetChooseAppsBinding((ConstraintLayout) rootView, imgChatVirgin, imgVirgin,
          imgWhatsapp, labelInfo, labelTitle, lblVirginChat, lblWhatsapp, line, tvApplication,
          tvClose, viewVirgin, viewWhatsapp);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry form, for
    // example a name ending in id/tv_close when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException signals that the layout and this class no longer match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
