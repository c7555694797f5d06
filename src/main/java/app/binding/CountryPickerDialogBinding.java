/*
 * Turns the country picker dialog's layout into one holder with typed references to its views.
 * inflate builds the tree from fragment_dialog_country_picker and passes it to bind. bind fetches
 * each required child by id in a fixed order and throws a NullPointerException naming the first
 * one absent. The progress_view child is wrapped in its own Progress2Binding instead of being
 * stored as a raw view, so this holder contains a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

public final class CountryPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView imgChat;

  @NonNull
  public final AppCompatImageView imgHelp;

  @NonNull
  public final VirginMaterialEditText inputField;

  /**
   * Holds a nested binding, not a view; reach the progress views through its fields or its
   * getRoot.
   */
  @NonNull
  public final Progress2Binding progressView;

  @NonNull
  public final EpoxyRecyclerView recyclerViewCountry;

  @NonNull
  public final AppCompatTextView rowTitle;

  @NonNull
  public final ConstraintLayout toolbarSection;

  @NonNull
  public final TextIdTextView toolbarTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewToolBar;

  /**
   * Argument order must match the call in bind; imgChat and imgHelp share a type and could be
   * swapped without a compile error.
   */
  private CountryPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView imgChat,
      @NonNull AppCompatImageView imgHelp, @NonNull VirginMaterialEditText inputField,
      @NonNull Progress2Binding progressView, @NonNull EpoxyRecyclerView recyclerViewCountry,
      @NonNull AppCompatTextView rowTitle, @NonNull ConstraintLayout toolbarSection,
      @NonNull TextIdTextView toolbarTitle, @NonNull View viewToolBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgChat = imgChat;
    this.imgHelp = imgHelp;
    this.inputField = inputField;
    this.progressView = progressView;
    this.recyclerViewCountry = recyclerViewCountry;
    this.rowTitle = rowTitle;
    this.toolbarSection = toolbarSection;
    this.toolbarTitle = toolbarTitle;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and the layout's own
    // root is returned; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup jumps past the return to the throw below, with id still holding the id
    // that failed.
    missingId: {
      // The field is named btnClose but the id looked up is country_picker_close, so a missing
      // close button is reported under that id name.
      id = R.id.country_picker_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_chat;
      AppCompatImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.img_help;
      AppCompatImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.input_field;
      VirginMaterialEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Looked up as a plain View, then bound as its own layout by Progress2Binding.bind, so the
      // field holds that binding.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Runs only after the null check above, so Progress2Binding.bind always receives a non-null
      // view; nothing here catches an exception it throws.
      Progress2Binding binding_progressView = Progress2Binding.bind(progressView);

      id = R.id.recycler_view_country;
      EpoxyRecyclerView recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.row_title;
      AppCompatTextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_section;
      ConstraintLayout toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextIdTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_tool_bar;
      View viewToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new CountryPickerDialogBinding((ConstraintLayout) rootView, btnClose, imgChat, imgHelp,
          inputField, binding_progressView, recyclerViewCountry, rowTitle, toolbarSection,
          toolbarTitle, viewToolBar);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
