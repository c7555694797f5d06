/*
 * Binds the views of the fragment_activation_success layout to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload parses the layout and hands its
 * root to bind, which looks up each required child by ID in a fixed order and passes them all to
 * the private constructor. bind can also be called directly on a view that is already inflated. A
 * layout missing any required ID makes bind throw instead of returning a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Every field is assigned once in the constructor and never reassigned, so each reference points
 * at the same view for the life of the binding.
 */
public final class FragmentActivationSuccessBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to NestedScrollView, so a layout
   * whose outermost view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnDownloadActivationForm;

  @NonNull
  public final AppCompatImageView btnFacebook;

  @NonNull
  public final TextIdButton btnGetStarted;

  @NonNull
  public final AppCompatImageView btnInstagram;

  @NonNull
  public final TextIdButton btnShareNumber;

  @NonNull
  public final AppCompatImageView btnTwitter;

  @NonNull
  public final View divider1;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references; which
   * views those are is set in the layout, not in this class.
   */
  @NonNull
  public final Group groupSocial;

  @NonNull
  public final AppCompatImageView imgEmail;

  @NonNull
  public final AppCompatImageView imgPhone;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final TextIdTextView lblEmail;

  @NonNull
  public final TextIdTextView lblFollow;

  @NonNull
  public final TextIdTextView lblNumber;

  @NonNull
  public final TextIdTextView lblSelectedNumber;

  @NonNull
  public final TextIdTextView lblSim;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * A descendant found by the ID root, distinct from rootView: getRoot returns the outer scroll
   * view, so code that wants this ConstraintLayout must use this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView subTitleStatus;

  @NonNull
  public final TextIdTextView tvSubtitle;

  @NonNull
  public final TextIdTextView tvTitle;

  @NonNull
  public final View viewEmail;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found.
   */
  private FragmentActivationSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnDownloadActivationForm, @NonNull AppCompatImageView btnFacebook,
      @NonNull TextIdButton btnGetStarted, @NonNull AppCompatImageView btnInstagram,
      @NonNull TextIdButton btnShareNumber, @NonNull AppCompatImageView btnTwitter,
      @NonNull View divider1, @NonNull Group groupSocial, @NonNull AppCompatImageView imgEmail,
      @NonNull AppCompatImageView imgPhone, @NonNull AppCompatImageView imgTop,
      @NonNull TextIdTextView lblEmail, @NonNull TextIdTextView lblFollow,
      @NonNull TextIdTextView lblNumber, @NonNull TextIdTextView lblSelectedNumber,
      @NonNull TextIdTextView lblSim, @NonNull TextIdTextView lblTitle,
      @NonNull ConstraintLayout root, @NonNull TextIdTextView subTitleStatus,
      @NonNull TextIdTextView tvSubtitle, @NonNull TextIdTextView tvTitle,
      @NonNull View viewEmail) {
    this.rootView = rootView;
    this.btnDownloadActivationForm = btnDownloadActivationForm;
    this.btnFacebook = btnFacebook;
    this.btnGetStarted = btnGetStarted;
    this.btnInstagram = btnInstagram;
    this.btnShareNumber = btnShareNumber;
    this.btnTwitter = btnTwitter;
    this.divider1 = divider1;
    this.groupSocial = groupSocial;
    this.imgEmail = imgEmail;
    this.imgPhone = imgPhone;
    this.imgTop = imgTop;
    this.lblEmail = lblEmail;
    this.lblFollow = lblFollow;
    this.lblNumber = lblNumber;
    this.lblSelectedNumber = lblSelectedNumber;
    this.lblSim = lblSim;
    this.lblTitle = lblTitle;
    this.root = root;
    this.subTitleStatus = subTitleStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewEmail = viewEmail;
  }

  /**
   * Returns the same NestedScrollView that bind received and cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentActivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. Attach
    // is always false here so that inflate returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_activation_success, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws a
    // NullPointerException at addView, so callers must supply a parent whenever they ask to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty-two required views below rootView and returns a binding only when every
   * one is present; the order of the lookups fixes which ID is reported when several are absent.
   */
  @NonNull
  public static FragmentActivationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks out of this labeled block on the first
    // null result, so the later lookups are skipped and id still names the missing view. For
    // example, if btn_facebook is absent, btn_download_activation_form is found, the btn_facebook
    // lookup returns null, and the exception names btn_facebook without checking the remaining
    // twenty IDs.
    missingId: {
      id = R.id.btn_download_activation_form;
      // The generic result is assigned to the declared type, so a view with the right ID but a
      // different class fails here with a ClassCastException rather than returning null.
      TextIdButton btnDownloadActivationForm = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadActivationForm == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      AppCompatImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      TextIdButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      AppCompatImageView btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_share_number;
      TextIdButton btnShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNumber == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      AppCompatImageView btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.group_social;
      Group groupSocial = ViewBindings.findChildViewById(rootView, id);
      if (groupSocial == null) {
        break missingId;
      }

      id = R.id.img_email;
      AppCompatImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_phone;
      AppCompatImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_top;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextIdTextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lbl_follow;
      TextIdTextView lblFollow = ViewBindings.findChildViewById(rootView, id);
      if (lblFollow == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextIdTextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_selected_number;
      TextIdTextView lblSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblSelectedNumber == null) {
        break missingId;
      }

      id = R.id.lbl_sim;
      TextIdTextView lblSim = ViewBindings.findChildViewById(rootView, id);
      if (lblSim == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sub_title_status;
      TextIdTextView subTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (subTitleStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextIdTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every constructor argument is non-null.
      return new FragmentActivationSuccessBinding((NestedScrollView) rootView,
          btnDownloadActivationForm, btnFacebook, btnGetStarted, btnInstagram, btnShareNumber,
          btnTwitter, divider1, groupSocial, imgEmail, imgPhone, imgTop, lblEmail, lblFollow,
          lblNumber, lblSelectedNumber, lblSim, lblTitle, root, subTitleStatus, tvSubtitle, tvTitle,
          viewEmail);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // this line runs only after a break, so id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding never exists with a null field, so a mismatch between layout
    // and class shows up at bind time instead of on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
