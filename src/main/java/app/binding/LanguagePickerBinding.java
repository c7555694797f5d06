/*
 * Gives typed access to the views of the language picker bottom sheet layout. inflate and
 * inflateAndAttach inflate fragment_language_picker_bottom_sheet_fragment and pass its root to
 * bind. bind resolves nine required children by ID in a fixed order and only then constructs the
 * instance; the first child it cannot find aborts with a NullPointerException naming that
 * resource. The root must be a ConstraintLayout, and the bound topView is a separate
 * NestedScrollView found inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class LanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are reachable through this field, whatever class
   * the layout uses.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final TextIdButton doneButton;

  @NonNull
  public final AppCompatImageView mapImage;

  @NonNull
  public final TextView chooseLanguageLabel;

  @NonNull
  public final TextView chooseLanguageSubtitle;

  @NonNull
  public final TextView titleLabel;

  /**
   * The binding only holds this reference; nothing here sets models or a layout manager on it.
   */
  @NonNull
  public final EpoxyRecyclerView languageRecycler;

  @NonNull
  public final NestedScrollView topView;

  private LanguagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View borderView,
      @NonNull AppCompatImageView arrowImage, @NonNull TextIdButton doneButton,
      @NonNull AppCompatImageView mapImage, @NonNull TextView chooseLanguageLabel,
      @NonNull TextView chooseLanguageSubtitle, @NonNull TextView titleLabel,
      @NonNull EpoxyRecyclerView languageRecycler, @NonNull NestedScrollView topView) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.arrowImage = arrowImage;
    this.doneButton = doneButton;
    this.mapImage = mapImage;
    this.chooseLanguageLabel = chooseLanguageLabel;
    this.chooseLanguageSubtitle = chooseLanguageSubtitle;
    this.titleLabel = titleLabel;
    this.languageRecycler = languageRecycler;
    this.topView = topView;
  }

  /**
   * Returns the ConstraintLayout type, so no cast is needed for layout-specific calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes from XML are not applied.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static LanguagePickerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater here. addView below does it, which requires
    // a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_language_picker_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LanguagePickerBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the failing view. For
    // example, if the arrow is found but the done button is not, it holds R.id.btn_done.
    int id;
    // A break skips the return and falls to the throw. Checks run top to bottom, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.border;
      View borderView = ViewBindings.findChildViewById(view, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(view, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextIdButton doneButton = ViewBindings.findChildViewById(view, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.img_map;
      AppCompatImageView mapImage = ViewBindings.findChildViewById(view, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.lbl_choose_language;
      TextView chooseLanguageLabel = ViewBindings.findChildViewById(view, id);
      if (chooseLanguageLabel == null) {
        break missingId;
      }

      id = R.id.lbl_choose_language_subtitle;
      TextView chooseLanguageSubtitle = ViewBindings.findChildViewById(view, id);
      if (chooseLanguageSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView titleLabel = ViewBindings.findChildViewById(view, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.recycler_choose_lang;
      EpoxyRecyclerView languageRecycler = ViewBindings.findChildViewById(view, id);
      if (languageRecycler == null) {
        break missingId;
      }

      id = R.id.view_top;
      NestedScrollView topView = ViewBindings.findChildViewById(view, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new LanguagePickerBinding((ConstraintLayout) view, borderView, arrowImage, doneButton,
          mapImage, chooseLanguageLabel, chooseLanguageSubtitle, titleLabel, languageRecycler, topView
      );
    }
    // getResourceName gives the package:type/entry form, which identifies the layout ID that was
    // absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
