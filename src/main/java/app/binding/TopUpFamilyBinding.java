/*
 * Binds a top-up screen holding two buttons, a decimal amount field, title, subtitle and currency
 * labels, four image icons, a further text view and an included toolbar. Either inflate builds the
 * layout and calls bind. bind checks twelve child ids in a fixed order, one of them the toolbar
 * include, which it binds as a nested Toolbar3Binding. It throws a NullPointerException with the
 * resource name of the first id not found, and the screen's root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.decimaeditview.DecimalEditText;

public final class TopUpFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionSave;

  @NonNull
  public final TextIdTextView labelCurrency;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final DecimalEditText editTopUp;

  @NonNull
  public final TextIdTextView lblSubTitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatImageView previousIcon;

  @NonNull
  public final TextIdButton saveButton;

  @NonNull
  public final TextIdTextView topUpEditText;

  @NonNull
  public final Toolbar3Binding toolbarLayout;

  /**
   * toolbarLayout is the ninth parameter, after lblTitle and before nextIcon, which differs from
   * the field declaration order. With four AppCompatImageView and four TextIdTextView parameters,
   * a swapped argument compiles silently.
   */
  private TopUpFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton actionSave,
      @NonNull TextIdTextView labelCurrency, @NonNull AppCompatImageView imgNext,
      @NonNull AppCompatImageView imgPrevious, @NonNull DecimalEditText editTopUp,
      @NonNull TextIdTextView lblSubTitle, @NonNull TextIdTextView lblTitle,
      @NonNull Toolbar3Binding toolbarLayout, @NonNull AppCompatImageView nextIcon, @NonNull AppCompatImageView previousIcon, @NonNull TextIdButton saveButton, @NonNull TextIdTextView topUpEditText) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.labelCurrency = labelCurrency;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.editTopUp = editTopUp;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.toolbarLayout = toolbarLayout;
    this.nextIcon = nextIcon;
    this.previousIcon = previousIcon;
    this.saveButton = saveButton;
    this.topUpEditText = topUpEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has none to take layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment happens afterwards
    // through addView, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_top_up_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. For example, if both action_save and save_button
      // are absent, the break happens at action_save, the first lookup, and its name is in the
      // message.
      id = R.id.action_save;
      TextIdButton actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.edit_top_up;
      DecimalEditText editTopUp = ViewBindings.findChildViewById(rootView, id);
      if (editTopUp == null) {
        break missingId;
      }

      id = R.id.img_next;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_previous;
      AppCompatImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextIdTextView labelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_sub_title;
      TextIdTextView lblSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_top_up;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Taken as a plain View; a null here leaves the nested binding unbuilt and reports
      // toolbar_layout.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is bound as a nested Toolbar3Binding. Its root is the only part of it checked
      // in this method.
      Toolbar3Binding binding_toolbarLayout = Toolbar3Binding.bind(toolbarLayout);

      // These lookups run after Toolbar3Binding.bind, so the nested binding has already been built
      // when a missing next_icon or any later id ends the method.
      id = R.id.next_icon;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.previous_icon;
      AppCompatImageView previousIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousIcon == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextIdButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.top_up_edit_text;
      TextIdTextView topUpEditText = ViewBindings.findChildViewById(rootView, id);
      if (topUpEditText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so a root of another ViewGroup type passes
      // all twelve lookups and then throws ClassCastException.
      return new TopUpFamilyBinding((ConstraintLayout) rootView, actionSave, labelCurrency, imgNext,
          imgPrevious, editTopUp, lblSubTitle, lblTitle, binding_toolbarLayout, nextIcon, previousIcon, saveButton, topUpEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
