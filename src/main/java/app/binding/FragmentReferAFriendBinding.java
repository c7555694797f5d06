/*
 * Binds the refer-a-friend screen layout to typed view references. inflate builds
 * R.layout.fragment_refer_a_friend and passes its root to bind, which finds each required child by
 * id and stops at the first one missing. The views it finds go to the private constructor, whose
 * parameters follow the same order as the lookups. Two ids lead to included layouts, which are
 * wrapped in their own Progress2Binding and ProgressBarBinding objects, so the views inside them
 * are checked by those classes. A binding is either complete or not created at all, because any
 * missing view ends in a NullPointerException that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * All fields are final and assigned once; the constructor is reachable only from bind after every
 * check passed, so none is null in a constructed instance.
 */
public final class FragmentReferAFriendBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to this type as its last step.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Space bottomSpace;

  /**
   * A RecyclerView subclass from the Epoxy library; nothing in this class fills it, so its items
   * depend on what the screen sets on it.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyReferrals;

  /**
   * groupEmpty and groupReferrals are ConstraintLayout Groups; each applies visibility changes to
   * all the views it references by id.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupReferrals;

  @NonNull
  public final AppCompatImageView imgReferAFriend;

  @NonNull
  public final TextIdTextView lblContinue;

  @NonNull
  public final TextIdTextView lblCurrentMonth;

  @NonNull
  public final TextIdTextView lblHowInvitationWorks;

  @NonNull
  public final TextIdTextView lblLegalStuff;

  @NonNull
  public final TextIdTextView lblReferAFriendDescription;

  @NonNull
  public final TextIdTextView lblStartUsingFeature;

  @NonNull
  public final TextIdTextView lblStartingDate;

  @NonNull
  public final TextIdTextView lblYouCanStill;

  @NonNull
  public final TextIdTextView lblYourReferrals;

  /**
   * Binding object for an included layout rather than a view; the views inside it are reached
   * through this object.
   */
  @NonNull
  public final Progress2Binding progressLayout;

  /**
   * Typed as a plain View, so whatever view class carries the id view1 is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextIdButton btnHelp;

  @NonNull
  public final TextIdButton btnLegal;

  @NonNull
  public final VirginInputTextLayout layoutNoCode;

  /**
   * A second included layout, separate from progressLayout and bound with a different binding
   * class; the two must not be confused when showing or hiding progress.
   */
  @NonNull
  public final ProgressBarBinding layoutProgress;

  @NonNull
  public final AppCompatImageView layoutReferees;

  @NonNull
  public final TextIdTextView lblNoCodeDate;

  @NonNull
  public final TextIdTextView lblRemainingReferrals;

  @NonNull
  public final TextIdTextView lblUpdatedDate;

  @NonNull
  public final EpoxyRecyclerView rvReferees;

  /**
   * Private, so every instance comes from bind. Most parameters share the TextIdTextView type, so
   * arguments passed in the wrong order would still compile and silently bind the wrong labels.
   */
  private FragmentReferAFriendBinding(@NonNull NestedScrollView rootView,
      @NonNull Space bottomSpace, @NonNull EpoxyRecyclerView epoxyReferrals,
      @NonNull Group groupEmpty, @NonNull Group groupReferrals,
      @NonNull AppCompatImageView imgReferAFriend, @NonNull TextIdTextView lblContinue,
      @NonNull TextIdTextView lblCurrentMonth, @NonNull TextIdTextView lblHowInvitationWorks,
      @NonNull TextIdTextView lblLegalStuff, @NonNull TextIdTextView lblReferAFriendDescription,
      @NonNull TextIdTextView lblStartUsingFeature, @NonNull TextIdTextView lblStartingDate,
      @NonNull TextIdTextView lblYouCanStill, @NonNull TextIdTextView lblYourReferrals,
      @NonNull Progress2Binding progressLayout, @NonNull View view1, @NonNull TextIdButton btnHelp, @NonNull TextIdButton btnLegal, @NonNull VirginInputTextLayout layoutNoCode, @NonNull ProgressBarBinding layoutProgress, @NonNull AppCompatImageView layoutReferees, @NonNull TextIdTextView lblNoCodeDate, @NonNull TextIdTextView lblRemainingReferrals, @NonNull TextIdTextView lblUpdatedDate, @NonNull EpoxyRecyclerView rvReferees) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.epoxyReferrals = epoxyReferrals;
    this.groupEmpty = groupEmpty;
    this.groupReferrals = groupReferrals;
    this.imgReferAFriend = imgReferAFriend;
    this.lblContinue = lblContinue;
    this.lblCurrentMonth = lblCurrentMonth;
    this.lblHowInvitationWorks = lblHowInvitationWorks;
    this.lblLegalStuff = lblLegalStuff;
    this.lblReferAFriendDescription = lblReferAFriendDescription;
    this.lblStartUsingFeature = lblStartUsingFeature;
    this.lblStartingDate = lblStartingDate;
    this.lblYouCanStill = lblYouCanStill;
    this.lblYourReferrals = lblYourReferrals;
    this.progressLayout = progressLayout;
    this.view1 = view1;
    this.btnHelp = btnHelp;
    this.btnLegal = btnLegal;
    this.layoutNoCode = layoutNoCode;
    this.layoutProgress = layoutProgress;
    this.layoutReferees = layoutReferees;
    this.lblNoCodeDate = lblNoCodeDate;
    this.lblRemainingReferrals = lblRemainingReferrals;
    this.lblUpdatedDate = lblUpdatedDate;
    this.rvReferees = rvReferees;
  }

  /**
   * Returns the view given to bind, already typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is unattached and has no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentReferAFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters to the inflater; attaching is a separate addView call, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentReferAFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself; passing true would return the parent,
    // which bind cannot use.
    View root = inflater.inflate(R.layout.fragment_refer_a_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so after a break it names the first absent view. Example:
   * if lbl_legal_stuff is missing, the nine lookups before it succeed, id equals
   * R.id.lbl_legal_stuff, and later ids such as progress are never searched. The assignment of
   * each result to a typed local also checks its class, so a view of the wrong type throws
   * ClassCastException at that lookup.
   */
  @NonNull
  public static FragmentReferAFriendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Labelled block acting as a forward jump: a missing view breaks to the error path after it,
    // and the return at its end is the only normal exit.
    missingId: {
      id = R.id.bottom_space;
      // findChildViewById searches the views under rootView; null means the layout has no view
      // with this id.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.epoxy_referrals;
      EpoxyRecyclerView epoxyReferrals = ViewBindings.findChildViewById(rootView, id);
      if (epoxyReferrals == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_referrals;
      Group groupReferrals = ViewBindings.findChildViewById(rootView, id);
      if (groupReferrals == null) {
        break missingId;
      }

      id = R.id.img_refer_a_friend;
      AppCompatImageView imgReferAFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgReferAFriend == null) {
        break missingId;
      }

      id = R.id.lbl_continue;
      TextIdTextView lblContinue = ViewBindings.findChildViewById(rootView, id);
      if (lblContinue == null) {
        break missingId;
      }

      id = R.id.lbl_current_month;
      TextIdTextView lblCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentMonth == null) {
        break missingId;
      }

      id = R.id.lbl_how_invitation_works;
      TextIdTextView lblHowInvitationWorks = ViewBindings.findChildViewById(rootView, id);
      if (lblHowInvitationWorks == null) {
        break missingId;
      }

      id = R.id.lbl_legal_stuff;
      TextIdTextView lblLegalStuff = ViewBindings.findChildViewById(rootView, id);
      if (lblLegalStuff == null) {
        break missingId;
      }

      id = R.id.lbl_refer_a_friend_description;
      TextIdTextView lblReferAFriendDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblReferAFriendDescription == null) {
        break missingId;
      }

      id = R.id.lbl_start_using_feature;
      TextIdTextView lblStartUsingFeature = ViewBindings.findChildViewById(rootView, id);
      if (lblStartUsingFeature == null) {
        break missingId;
      }

      id = R.id.lbl_starting_date;
      TextIdTextView lblStartingDate = ViewBindings.findChildViewById(rootView, id);
      if (lblStartingDate == null) {
        break missingId;
      }

      id = R.id.lbl_you_can_still;
      TextIdTextView lblYouCanStill = ViewBindings.findChildViewById(rootView, id);
      if (lblYouCanStill == null) {
        break missingId;
      }

      id = R.id.lbl_your_referrals;
      TextIdTextView lblYourReferrals = ViewBindings.findChildViewById(rootView, id);
      if (lblYourReferrals == null) {
        break missingId;
      }

      // The view with id progress is the root of an included layout. Its field is named
      // progressLayout and it is wrapped in Progress2Binding rather than exposed as a View.
      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Progress2Binding.bind checks the views inside the included layout and may throw on its
      // own.
      Progress2Binding progressLayout = Progress2Binding.bind(progressView);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.btn_help;
      TextIdButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_legal;
      TextIdButton btnLegal = ViewBindings.findChildViewById(rootView, id);
      if (btnLegal == null) {
        break missingId;
      }

      id = R.id.layout_no_code;
      VirginInputTextLayout layoutNoCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCode == null) {
        break missingId;
      }

      // The root of the second included layout is checked here before its own binding is built.
      id = R.id.layout_progress;
      View layoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressView == null) {
        break missingId;
      }
      // ProgressBarBinding.bind checks the inner views itself and throws from this call if one is
      // missing, bypassing the error path below.
      ProgressBarBinding layoutProgress = ProgressBarBinding.bind(layoutProgressView);

      id = R.id.layout_referees;
      AppCompatImageView layoutReferees = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferees == null) {
        break missingId;
      }

      id = R.id.lbl_no_code_date;
      TextIdTextView lblNoCodeDate = ViewBindings.findChildViewById(rootView, id);
      if (lblNoCodeDate == null) {
        break missingId;
      }

      id = R.id.lbl_remaining_referrals;
      TextIdTextView lblRemainingReferrals = ViewBindings.findChildViewById(rootView, id);
      if (lblRemainingReferrals == null) {
        break missingId;
      }

      id = R.id.lbl_updated_date;
      TextIdTextView lblUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (lblUpdatedDate == null) {
        break missingId;
      }

      // Last required view; once it is found, every field has a value and construction can
      // proceed.
      id = R.id.rv_referees;
      EpoxyRecyclerView rvReferees = ViewBindings.findChildViewById(rootView, id);
      if (rvReferees == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all lookups pass, so a wrong root type shows
      // up as ClassCastException rather than as a missing id.
      return new FragmentReferAFriendBinding((NestedScrollView) rootView, bottomSpace,
          epoxyReferrals, groupEmpty, groupReferrals, imgReferAFriend, lblContinue, lblCurrentMonth,
          lblHowInvitationWorks, lblLegalStuff, lblReferAFriendDescription, lblStartUsingFeature,
          lblStartingDate, lblYouCanStill, lblYourReferrals, progressLayout, view1, btnHelp, btnLegal, layoutNoCode, layoutProgress, layoutReferees, lblNoCodeDate, lblRemainingReferrals, lblUpdatedDate, rvReferees);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name so
    // the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's non-null result guarantee for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
