/*
 * Wraps an already-inflated layout whose root is a ConstraintLayout and exposes its required child
 * views as final public fields, so callers reach them without repeated lookups. The static bind
 * method is the only way to build an instance. It resolves each id in a fixed order and stops at
 * the first view it cannot find, throwing a NullPointerException that names that id's resource
 * name. Otherwise it hands every view to the private constructor. There is no inflate method here,
 * so the caller obtains the root view first and then calls bind. Fields never change after
 * construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;
import sa.dalnevan.vm.view.htmltextview.HTMLTextView;

public final class ContentSelectionBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. It is the same object as container,
   * and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final EpoxyRecyclerView contentSelectionList;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so toggling
   * this one field can show or hide several views at once.
   */
  @NonNull
  public final Group contentServiceGroup;

  @NonNull
  public final Group contentServiceGroupPlaceholder;

  /**
   * Typed as a plain View, so any view class placed under divider_description satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerDescription;

  @NonNull
  public final EpoxyRecyclerView epoxyListContentSelection;

  @NonNull
  public final TextIdTextView lblDescriptionContentSelection;

  @NonNull
  public final TextIdTextView lblDescriptionPlaceholder;

  @NonNull
  public final HTMLTextView lblSubtitleService;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblTitleDescriptionContentSelection;

  @NonNull
  public final TextIdTextView lblTitleService;

  /**
   * Bound from R.id.placeholder and typed as AutomirroredImageView; a view of another class under
   * that id would fail at the cast inside findChildViewById.
   */
  @NonNull
  public final AutomirroredImageView placeholder;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdTextView descriptionText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final EpoxyRecyclerView detailsRecyclerView;

  @NonNull
  public final ConstraintLayout emptyDetailsLayout;

  @NonNull
  public final ConstraintLayout extraInfoLayout;

  @NonNull
  public final TextIdTextView serviceNameText;

  @NonNull
  public final EpoxyRecyclerView servicesRecyclerView;

  @NonNull
  public final TextIdTextView titleDescriptionText;

  /**
   * Not looked up by id: bind stores the root itself here, so in every instance this field and
   * getRoot point at one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Arguments are positional and many share a type (several TextIdTextView and EpoxyRecyclerView
   * parameters), so reordering them here or at the call in bind would still compile but would
   * silently swap views between fields.
   */
  private ContentSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull EpoxyRecyclerView contentSelectionList,
      @NonNull Group contentServiceGroup, @NonNull Group contentServiceGroupPlaceholder,
      @NonNull View dividerDescription, @NonNull EpoxyRecyclerView epoxyListContentSelection,
      @NonNull TextIdTextView lblDescriptionContentSelection,
      @NonNull TextIdTextView lblDescriptionPlaceholder, @NonNull HTMLTextView lblSubtitleService,
      @NonNull TextIdTextView lblTitle, @NonNull TextIdTextView lblTitleDescriptionContentSelection,
      @NonNull TextIdTextView lblTitleService, @NonNull AutomirroredImageView placeholder,
      @NonNull ConstraintLayout container, @NonNull TextIdButton confirmButton, @NonNull ConstraintLayout contentLayout, @NonNull TextIdTextView descriptionText, @NonNull ConstraintLayout detailsLayout, @NonNull EpoxyRecyclerView detailsRecyclerView, @NonNull ConstraintLayout emptyDetailsLayout, @NonNull ConstraintLayout extraInfoLayout, @NonNull TextIdTextView serviceNameText, @NonNull EpoxyRecyclerView servicesRecyclerView, @NonNull TextIdTextView titleDescriptionText) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.contentSelectionList = contentSelectionList;
    this.contentServiceGroup = contentServiceGroup;
    this.contentServiceGroupPlaceholder = contentServiceGroupPlaceholder;
    this.dividerDescription = dividerDescription;
    this.epoxyListContentSelection = epoxyListContentSelection;
    this.lblDescriptionContentSelection = lblDescriptionContentSelection;
    this.lblDescriptionPlaceholder = lblDescriptionPlaceholder;
    this.lblSubtitleService = lblSubtitleService;
    this.lblTitle = lblTitle;
    this.lblTitleDescriptionContentSelection = lblTitleDescriptionContentSelection;
    this.lblTitleService = lblTitleService;
    this.placeholder = placeholder;
    // Assigned in parameter order rather than declaration order; the value is the root cast by
    // bind, identical to rootView.
    this.container = container;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.detailsLayout = detailsLayout;
    this.detailsRecyclerView = detailsRecyclerView;
    this.emptyDetailsLayout = emptyDetailsLayout;
    this.extraInfoLayout = extraInfoLayout;
    this.serviceNameText = serviceNameText;
    this.servicesRecyclerView = servicesRecyclerView;
    this.titleDescriptionText = titleDescriptionText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must hold every listed id somewhere below it, and it must be a
   * ConstraintLayout. The result is either a fully populated binding or an exception, never a
   * partial one.
   */
  @NonNull
  public static ContentSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each break skips the return and lands on the throw, with id still holding the id that
    // failed. For example, if lbl_title is absent, the nine lookups before it succeed and the
    // message names lbl_title.
    missingId: {
      // id is set before each lookup so the throw can report it; setting it after the lookup would
      // make the message name the previous, present view.
      id = R.id.action_continue;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.content_selection_list;
      EpoxyRecyclerView contentSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (contentSelectionList == null) {
        break missingId;
      }

      id = R.id.content_service_group;
      Group contentServiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentServiceGroup == null) {
        break missingId;
      }

      id = R.id.content_service_group_placeholder;
      Group contentServiceGroupPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentServiceGroupPlaceholder == null) {
        break missingId;
      }

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.epoxy_list_content_selection;
      EpoxyRecyclerView epoxyListContentSelection = ViewBindings.findChildViewById(rootView, id);
      if (epoxyListContentSelection == null) {
        break missingId;
      }

      id = R.id.lbl_description_content_selection;
      TextIdTextView lblDescriptionContentSelection = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionContentSelection == null) {
        break missingId;
      }

      id = R.id.lbl_description_placeholder;
      TextIdTextView lblDescriptionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionPlaceholder == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle_service;
      HTMLTextView lblSubtitleService = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitleService == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_description_content_selection;
      TextIdTextView lblTitleDescriptionContentSelection = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleDescriptionContentSelection == null) {
        break missingId;
      }

      id = R.id.lbl_title_service;
      TextIdTextView lblTitleService = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleService == null) {
        break missingId;
      }

      id = R.id.placeholder;
      AutomirroredImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of another type passes the thirteen
      // earlier checks and then fails with ClassCastException rather than the missing-view
      // NullPointerException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The order of the remaining lookups decides which id is reported when several are missing.
      // With both confirm_button and title_description_text absent, only confirm_button is named.
      id = R.id.confirm_button;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextIdTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_recycler_view;
      EpoxyRecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_details_layout;
      ConstraintLayout emptyDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailsLayout == null) {
        break missingId;
      }

      id = R.id.extra_info_layout;
      ConstraintLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.service_name_text;
      TextIdTextView serviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameText == null) {
        break missingId;
      }

      id = R.id.services_recycler_view;
      EpoxyRecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_description_text;
      TextIdTextView titleDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (titleDescriptionText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // field, so rootView and container receive one object.
      return new ContentSelectionBinding((ConstraintLayout) rootView, actionContinue,
          contentSelectionList, contentServiceGroup, contentServiceGroupPlaceholder,
          dividerDescription, epoxyListContentSelection, lblDescriptionContentSelection,
          lblDescriptionPlaceholder, lblSubtitleService, lblTitle,
          lblTitleDescriptionContentSelection, lblTitleService, placeholder, container, confirmButton, contentLayout, descriptionText, detailsLayout, detailsRecyclerView, emptyDetailsLayout, extraInfoLayout, serviceNameText, servicesRecyclerView, titleDescriptionText);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, which is far
    // easier to trace than a raw number; it throws Resources.NotFoundException if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resolved name to the fixed prefix, giving for example "Missing required
    // view with ID: " followed by the package:id/lbl_title form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
