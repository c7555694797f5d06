/*
 * Binds the fragment_dashboard_more layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by id, binds the included progress layout
 * through Progress2Binding, and passes everything to the private constructor. Every field is final
 * and set once, so bind only returns a binding when all views are present; if any is missing, bind
 * throws instead. Callers read the public fields and getRoot directly, and the class keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class DashboardMoreBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addNewSimSection;

  @NonNull
  public final CardView cashBackSection;

  @NonNull
  public final AppCompatImageView icArrow;

  @NonNull
  public final AppCompatImageView icArrowSim;

  @NonNull
  public final AppCompatImageView icEditArrow;

  @NonNull
  public final AppCompatImageView icPhotoUser;

  @NonNull
  public final AppCompatImageView imgBadgeCarbon;

  @NonNull
  public final AppCompatImageView imgOval;

  @NonNull
  public final AppCompatImageView ivSim;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final TextIdTextView lblAddNewSim;

  @NonNull
  public final TextIdTextView lblAddSimDescription;

  @NonNull
  public final TextIdTextView lblAmount;

  @NonNull
  public final TextIdTextView lblCashbackRewards;

  @NonNull
  public final TextIdTextView lblEditProfile;

  @NonNull
  public final TextIdTextView lblTotal;

  @NonNull
  public final TextIdTextView lblUserName;

  @NonNull
  public final EpoxyRecyclerView listMore;

  /**
   * Nested binding for the included layout, not a View; its own fields reach the views inside the
   * include, and its root is the view found under R.id.progress.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TextIdButton btnTopUp;

  @NonNull
  public final AppCompatImageView rewardArrow;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it only stores
   * references and does no checking of its own.
   */
  private DashboardMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addNewSimSection, @NonNull CardView cashBackSection,
      @NonNull AppCompatImageView icArrow, @NonNull AppCompatImageView icArrowSim,
      @NonNull AppCompatImageView icEditArrow, @NonNull AppCompatImageView icPhotoUser,
      @NonNull AppCompatImageView imgBadgeCarbon, @NonNull AppCompatImageView imgOval,
      @NonNull AppCompatImageView ivSim, @NonNull AppCompatImageView ivWallet,
      @NonNull TextIdTextView lblAddNewSim, @NonNull TextIdTextView lblAddSimDescription,
      @NonNull TextIdTextView lblAmount, @NonNull TextIdTextView lblCashbackRewards,
      @NonNull TextIdTextView lblEditProfile, @NonNull TextIdTextView lblTotal,
      @NonNull TextIdTextView lblUserName, @NonNull EpoxyRecyclerView listMore,
      @NonNull Progress2Binding progress, @NonNull TextIdButton btnTopUp, @NonNull AppCompatImageView rewardArrow) {
    this.rootView = rootView;
    this.addNewSimSection = addNewSimSection;
    this.cashBackSection = cashBackSection;
    this.icArrow = icArrow;
    this.icArrowSim = icArrowSim;
    this.icEditArrow = icEditArrow;
    this.icPhotoUser = icPhotoUser;
    this.imgBadgeCarbon = imgBadgeCarbon;
    this.imgOval = imgOval;
    this.ivSim = ivSim;
    this.ivWallet = ivWallet;
    this.lblAddNewSim = lblAddNewSim;
    this.lblAddSimDescription = lblAddSimDescription;
    this.lblAmount = lblAmount;
    this.lblCashbackRewards = lblCashbackRewards;
    this.lblEditProfile = lblEditProfile;
    this.lblTotal = lblTotal;
    this.lblUserName = lblUserName;
    this.listMore = listMore;
    this.progress = progress;
    this.btnTopUp = btnTopUp;
    this.rewardArrow = rewardArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies the root's layout
    // params. The attach happens explicitly below, and inflate returns the layout root rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_dashboard_more, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw after it; a full pass
    // returns from inside the block.
    missingId: {
      id = R.id.add_new_sim_section;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, which sends control out of the block.
      CardView addNewSimSection = ViewBindings.findChildViewById(rootView, id);
      if (addNewSimSection == null) {
        break missingId;
      }

      id = R.id.cash_back_section;
      CardView cashBackSection = ViewBindings.findChildViewById(rootView, id);
      if (cashBackSection == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      AppCompatImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.ic_arrow_sim;
      AppCompatImageView icArrowSim = ViewBindings.findChildViewById(rootView, id);
      if (icArrowSim == null) {
        break missingId;
      }

      id = R.id.ic_edit_arrow;
      AppCompatImageView icEditArrow = ViewBindings.findChildViewById(rootView, id);
      if (icEditArrow == null) {
        break missingId;
      }

      id = R.id.ic_photo_user;
      AppCompatImageView icPhotoUser = ViewBindings.findChildViewById(rootView, id);
      if (icPhotoUser == null) {
        break missingId;
      }

      id = R.id.img_badge_carbon;
      AppCompatImageView imgBadgeCarbon = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeCarbon == null) {
        break missingId;
      }

      id = R.id.img_oval;
      AppCompatImageView imgOval = ViewBindings.findChildViewById(rootView, id);
      if (imgOval == null) {
        break missingId;
      }

      id = R.id.iv_sim;
      AppCompatImageView ivSim = ViewBindings.findChildViewById(rootView, id);
      if (ivSim == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      AppCompatImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.lbl_add_new_sim;
      TextIdTextView lblAddNewSim = ViewBindings.findChildViewById(rootView, id);
      if (lblAddNewSim == null) {
        break missingId;
      }

      id = R.id.lbl_add_sim_desctiption;
      // The id lbl_add_sim_desctiption is spelled differently from the field name; it must match
      // the layout exactly, since a rename there makes this lookup return null.
      TextIdTextView lblAddSimDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblAddSimDescription == null) {
        break missingId;
      }

      id = R.id.lbl_amount;
      TextIdTextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lbl_cashback_rewards;
      TextIdTextView lblCashbackRewards = ViewBindings.findChildViewById(rootView, id);
      if (lblCashbackRewards == null) {
        break missingId;
      }

      id = R.id.lbl_edit_profile;
      TextIdTextView lblEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (lblEditProfile == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextIdTextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.lbl_user_name;
      TextIdTextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.list_more;
      EpoxyRecyclerView listMore = ViewBindings.findChildViewById(rootView, id);
      if (listMore == null) {
        break missingId;
      }

      id = R.id.progress;
      // The included layout is found as a plain View and handed to Progress2Binding.bind, which
      // can throw for its own missing children.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs before btnTopUp and rewardArrow are looked up, so an exception from inside the
      // include surfaces first even if those views are also absent.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.btn_top_up;
      TextIdButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.reward_arrow;
      AppCompatImageView rewardArrow = ViewBindings.findChildViewById(rootView, id);
      if (rewardArrow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a tree with another root
      // type throws ClassCastException here rather than the missing-view error.
      return new DashboardMoreBinding((ConstraintLayout) rootView, addNewSimSection,
          cashBackSection, icArrow, icArrowSim, icEditArrow, icPhotoUser, imgBadgeCarbon, imgOval,
          ivSim, ivWallet, lblAddNewSim, lblAddSimDescription, lblAmount, lblCashbackRewards,
          lblEditProfile, lblTotal, lblUserName, listMore, binding_progress, btnTopUp, rewardArrow);
    }
    // Example: if ic_arrow is absent, the first two lookups pass and id still equals
    // R.id.ic_arrow. getResourceName then returns its full name in package:type/entry form, ending
    // in id/ic_arrow, and the message reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
