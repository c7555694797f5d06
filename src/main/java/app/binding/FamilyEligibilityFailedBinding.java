/*
 * Binds the eligibility-failure screen: a scroll view holding three barriers, two buttons, an
 * image, a nested description layout, paired label and value text views for nationality, ID type,
 * ID number and ID city, and a title and subtitle. The inflate overloads build the tree from the
 * layout and pass it to bind. bind looks up all seventeen children in a fixed order and stops at
 * the first absent one. Only when every lookup succeeds is the root cast to NestedScrollView and
 * the immutable binding built, so callers either get every reference non-null or an exception
 * naming the missing view.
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

import com.lokalise.sdk.R;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FamilyEligibilityFailedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Barriers draw nothing, but bind still treats each one as required, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier nationalityBarrier;

  @NonNull
  public final Barrier nationalityIdTypeBarrier;

  @NonNull
  public final TextIdButton goBackButton;

  @NonNull
  public final TextIdButton mnpButton;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Lookups search the whole tree under the root, so the fields below resolve whether or not they
   * sit inside this nested layout.
   */
  @NonNull
  public final ConstraintLayout descriptionLayout;

  /**
   * Captions use lbl_ ids and their values use tv_ ids; each of the four pairs is looked up as two
   * separate required views.
   */
  @NonNull
  public final TextIdTextView idCityLabel;

  @NonNull
  public final TextIdTextView idNumberLabel;

  @NonNull
  public final TextIdTextView idTypeLabel;

  @NonNull
  public final TextIdTextView nationalityLabel;

  @NonNull
  public final TextIdTextView idCityValue;

  @NonNull
  public final TextIdTextView idNumberValue;

  @NonNull
  public final TextIdTextView idTypeValue;

  @NonNull
  public final TextIdTextView nationalityValue;

  @NonNull
  public final TextIdTextView subtitle;

  @NonNull
  public final TextIdTextView titleLabel;

  /**
   * Private, so instances come only from bind, after all seventeen lookups have returned non-null.
   */
  private FamilyEligibilityFailedBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull Barrier nationalityBarrier,
      @NonNull Barrier nationalityIdTypeBarrier, @NonNull TextIdButton goBackButton,
      @NonNull TextIdButton mnpButton, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout descriptionLayout, @NonNull TextIdTextView idCityLabel,
      @NonNull TextIdTextView idNumberLabel, @NonNull TextIdTextView idTypeLabel,
      @NonNull TextIdTextView nationalityLabel, @NonNull TextIdTextView idCityValue,
      @NonNull TextIdTextView idNumberValue, @NonNull TextIdTextView idTypeValue,
      @NonNull TextIdTextView nationalityValue, @NonNull TextIdTextView subtitle,
      @NonNull TextIdTextView titleLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.nationalityBarrier = nationalityBarrier;
    this.nationalityIdTypeBarrier = nationalityIdTypeBarrier;
    this.goBackButton = goBackButton;
    this.mnpButton = mnpButton;
    this.image = image;
    this.descriptionLayout = descriptionLayout;
    this.idCityLabel = idCityLabel;
    this.idNumberLabel = idNumberLabel;
    this.idTypeLabel = idTypeLabel;
    this.nationalityLabel = nationalityLabel;
    this.idCityValue = idCityValue;
    this.idNumberValue = idNumberValue;
    this.idTypeValue = idTypeValue;
    this.nationalityValue = nationalityValue;
    this.subtitle = subtitle;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyEligibilityFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyEligibilityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters here and the returned view
    // is the layout's own root.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.fragment_family_eligibility_failed, parent, false);
    if (attachToParent) {
      // Adding after inflation lets bind run on the same root in both cases; a true attachToParent
      // with a null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyEligibilityFailedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // First check in the fixed order; if several views are absent, only the earliest in this
      // sequence is reported, and fixing it may expose the next.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.barrier_nationality;
      Barrier nationalityBarrier = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.barrier_nationality);
      if (nationalityBarrier == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.barrier_nationality_id_type;
      Barrier nationalityIdTypeBarrier = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.barrier_nationality_id_type);
      if (nationalityIdTypeBarrier == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.btn_go_back;
      TextIdButton goBackButton = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.btn_go_back);
      if (goBackButton == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.btn_mnp;
      TextIdButton mnpButton = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.btn_mnp);
      if (mnpButton == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.img);
      if (image == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.la_description;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.la_description);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_id_city;
      TextIdTextView idCityLabel = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.lbl_id_city);
      if (idCityLabel == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_id_number;
      TextIdTextView idNumberLabel = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.lbl_id_number);
      if (idNumberLabel == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_id_type;
      TextIdTextView idTypeLabel = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.lbl_id_type);
      if (idTypeLabel == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_nationality;
      TextIdTextView nationalityLabel = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.lbl_nationality);
      if (nationalityLabel == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_id_city;
      TextIdTextView idCityValue = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.tv_id_city);
      if (idCityValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_id_number;
      TextIdTextView idNumberValue = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.tv_id_number);
      if (idNumberValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_id_type;
      TextIdTextView idTypeValue = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.tv_id_type);
      if (idTypeValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_nationality;
      TextIdTextView nationalityValue = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.tv_nationality);
      if (nationalityValue == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_subtitle;
      TextIdTextView subtitle = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.tv_subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_title;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView,
          sa.friendimobile.vm.R.id.tv_title);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast is reached only after every child is found, so a root that is not a
      // NestedScrollView gives ClassCastException instead of the missing-view message.
      return new FamilyEligibilityFailedBinding((NestedScrollView) rootView, barrier,
          nationalityBarrier, nationalityIdTypeBarrier, goBackButton, mnpButton, image,
          descriptionLayout, idCityLabel, idNumberLabel, idTypeLabel, nationalityLabel,
          idCityValue, idNumberValue, idTypeValue, nationalityValue, subtitle, titleLabel);
    }
    // Converts the stored numeric id into its package:type/entry name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
