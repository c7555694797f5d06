/*
 * Binds the fragment_eligibility_failed layout, whose root is a NestedScrollView, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each of the
 * seventeen required children in turn. It stops at the first missing one and throws a
 * NullPointerException with that id's resource name; otherwise it builds the binding through the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentEligibilityFailedBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, not a ConstraintLayout, so getRoot and the cast in bind use
   * that type. laDescription is a ConstraintLayout child found by id, not the root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the edge of the views it
   * references. It has no content of its own but is bound and required like the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierNationality;

  @NonNull
  public final Barrier barrierNationalityIdType;

  @NonNull
  public final TextIdButton btnActionConfirm;

  @NonNull
  public final TextIdButton btnReenter;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final ConstraintLayout laDescription;

  @NonNull
  public final TextIdTextView lblIdCity;

  @NonNull
  public final TextIdTextView lblIdNumber;

  @NonNull
  public final TextIdTextView lblIdType;

  @NonNull
  public final TextIdTextView lblNationality;

  @NonNull
  public final TextIdTextView tvIdCity;

  @NonNull
  public final TextIdTextView tvIdNumber;

  @NonNull
  public final TextIdTextView tvIdType;

  @NonNull
  public final TextIdTextView tvNationality;

  @NonNull
  public final TextIdTextView tvSubtitle;

  @NonNull
  public final TextIdTextView tvTitle;

  /**
   * The constructor is private and is reached only from bind, after every argument has passed its
   * null check. This is why every public field is non-null.
   */
  private FragmentEligibilityFailedBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierNationality,
      @NonNull Barrier barrierNationalityIdType, @NonNull TextIdButton btnActionConfirm,
      @NonNull TextIdButton btnReenter, @NonNull AppCompatImageView img,
      @NonNull ConstraintLayout laDescription, @NonNull TextIdTextView lblIdCity,
      @NonNull TextIdTextView lblIdNumber, @NonNull TextIdTextView lblIdType,
      @NonNull TextIdTextView lblNationality, @NonNull TextIdTextView tvIdCity,
      @NonNull TextIdTextView tvIdNumber, @NonNull TextIdTextView tvIdType,
      @NonNull TextIdTextView tvNationality, @NonNull TextIdTextView tvSubtitle,
      @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierNationality = barrierNationality;
    this.barrierNationalityIdType = barrierNationalityIdType;
    this.btnActionConfirm = btnActionConfirm;
    this.btnReenter = btnReenter;
    this.img = img;
    this.laDescription = laDescription;
    this.lblIdCity = lblIdCity;
    this.lblIdNumber = lblIdNumber;
    this.lblIdType = lblIdType;
    this.lblNationality = lblNationality;
    this.tvIdCity = tvIdCity;
    this.tvIdNumber = tvIdNumber;
    this.tvIdType = tvIdType;
    this.tvNationality = tvNationality;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed as NestedScrollView, the same class that bind casts the root to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against.
   * The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentEligibilityFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEligibilityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. Attaching happens in the next step,
    // so bind always gets the scroll view rather than parent; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_eligibility_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEligibilityFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // In this labeled block, each failed lookup breaks to the code after the block with id still
    // set to the missing view's id. The block can only be left by a break or by its final return.
    missingId: {
      // findChildViewById is generic, so a view found under this id that is not a Barrier fails at
      // assignment with ClassCastException rather than at the null check.
      id = com.lokalise.sdk.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_nationality;
      Barrier barrierNationality = ViewBindings.findChildViewById(rootView, id);
      if (barrierNationality == null) {
        break missingId;
      }

      id = R.id.barrier_nationality_id_type;
      Barrier barrierNationalityIdType = ViewBindings.findChildViewById(rootView, id);
      if (barrierNationalityIdType == null) {
        break missingId;
      }

      id = R.id.btn_action_confirm;
      TextIdButton btnActionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnActionConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reenter;
      TextIdButton btnReenter = ViewBindings.findChildViewById(rootView, id);
      if (btnReenter == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.la_description;
      ConstraintLayout laDescription = ViewBindings.findChildViewById(rootView, id);
      if (laDescription == null) {
        break missingId;
      }

      id = R.id.lbl_id_city;
      TextIdTextView lblIdCity = ViewBindings.findChildViewById(rootView, id);
      if (lblIdCity == null) {
        break missingId;
      }

      id = R.id.lbl_id_number;
      TextIdTextView lblIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblIdNumber == null) {
        break missingId;
      }

      id = R.id.lbl_id_type;
      TextIdTextView lblIdType = ViewBindings.findChildViewById(rootView, id);
      if (lblIdType == null) {
        break missingId;
      }

      id = R.id.lbl_nationality;
      TextIdTextView lblNationality = ViewBindings.findChildViewById(rootView, id);
      if (lblNationality == null) {
        break missingId;
      }

      id = R.id.tv_id_city;
      TextIdTextView tvIdCity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCity == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      TextIdTextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_id_type;
      TextIdTextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextIdTextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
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

      // This cast throws ClassCastException when bind is handed a root that is not a
      // NestedScrollView, even if all seventeen children were found.
      return new FragmentEligibilityFailedBinding((NestedScrollView) rootView, barrier,
          barrierNationality, barrierNationalityIdType, btnActionConfirm, btnReenter, img,
          laDescription, lblIdCity, lblIdNumber, lblIdType, lblNationality, tvIdCity, tvIdNumber,
          tvIdType, tvNationality, tvSubtitle, tvTitle);
    }
    // Reached only via break, with getResourceName mapping the failed id to its package:type/name
    // form. For example, a missing tv_title is reported only if the sixteen lookups before it all
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a layout that lacks any required view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
