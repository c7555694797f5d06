/*
 * Binds the carbon footprint layout, whose top view is a NestedScrollView, to twenty-six typed
 * child fields. inflate creates the fragment_carbon_footprint tree and passes its root to bind.
 * bind looks up the children in a fixed order and throws at the first one absent, so a returned
 * binding holds only non-null views. Callers then reach each view through its public final field,
 * and reach the scroll root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;

public final class CarbonFootprintBinding implements ViewBinding {
  /**
   * The rootView given to bind, cast to NestedScrollView. getRoot returns this same object.
   */
  @NonNull
  private final NestedScrollView root;

  /**
   * A ConstraintLayout Group. Changing its visibility changes the visibility of the views it
   * references, not of a subtree of its own.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final Group groupSwitch;

  /**
   * Looked up under R.id.img_top. The eSIM QR binding uses the same ID with AppCompatImageView;
   * each layout decides the type independently, so this cast holds only for the
   * fragment_carbon_footprint tree.
   */
  @NonNull
  public final GifImageView imgTop;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView lblChallenge;

  @NonNull
  public final AppCompatTextView lblChallengeInfo;

  @NonNull
  public final AppCompatTextView lblCostDescription;

  @NonNull
  public final AppCompatTextView lblDescription;

  @NonNull
  public final AppCompatTextView lblDescriptionTogether;

  @NonNull
  public final AppCompatTextView lblOffsetCarbonFootprint;

  @NonNull
  public final AppCompatTextView lblOurJourney;

  @NonNull
  public final AppCompatTextView lblTitleTogether;

  @NonNull
  public final AppCompatTextView lblWantToCarbonFootprint;

  @NonNull
  public final AppCompatTextView lblWhatWeDo;

  @NonNull
  public final AppCompatTextView lblWhatWeDoInfo;

  /**
   * A FrameLayout found under R.id.progress. The binding only holds it; it shows or hides nothing
   * by itself.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final Space space;

  /**
   * One of two SwitchCompat fields. This one and carbonSwitch come from different IDs, so they are
   * separate widgets with separate checked states.
   */
  @NonNull
  public final SwitchCompat switchEnableCarbonFootprint;

  @NonNull
  public final AppCompatTextView tvTogetherTitle;

  /**
   * A second GifImageView, distinct from imgTop because it comes from R.id.animation_image.
   */
  @NonNull
  public final GifImageView animationImage;

  @NonNull
  public final SwitchCompat carbonSwitch;

  @NonNull
  public final TextIdTextView costDescriptionText;

  @NonNull
  public final ConstraintLayout disabledSwitchContainer;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final TextIdTextView titleText;

  /**
   * Typed as plain View, so bind accepts whatever view class carries R.id.view_2. Callers get only
   * the methods of View.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so only bind creates instances. Arguments are positional, and twelve of them share
   * the AppCompatTextView type, so the call in bind must list them in this order or labels will be
   * silently swapped.
   */
  private CarbonFootprintBinding(@NonNull NestedScrollView root, @NonNull Group groupInfo,
      @NonNull Group groupSwitch, @NonNull GifImageView imgTop, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView lblChallenge, @NonNull AppCompatTextView lblChallengeInfo,
      @NonNull AppCompatTextView lblCostDescription, @NonNull AppCompatTextView lblDescription,
      @NonNull AppCompatTextView lblDescriptionTogether,
      @NonNull AppCompatTextView lblOffsetCarbonFootprint, @NonNull AppCompatTextView lblOurJourney,
      @NonNull AppCompatTextView lblTitleTogether,
      @NonNull AppCompatTextView lblWantToCarbonFootprint, @NonNull AppCompatTextView lblWhatWeDo,
      @NonNull AppCompatTextView lblWhatWeDoInfo, @NonNull FrameLayout progress,
      @NonNull Space space, @NonNull SwitchCompat switchEnableCarbonFootprint,
      @NonNull AppCompatTextView tvTogetherTitle, @NonNull View view2, @NonNull GifImageView animationImage, @NonNull SwitchCompat carbonSwitch, @NonNull TextIdTextView costDescriptionText, @NonNull ConstraintLayout disabledSwitchContainer, @NonNull ConstraintLayout switchContainer, @NonNull TextIdTextView titleText) {
    this.root = root;
    this.groupInfo = groupInfo;
    this.groupSwitch = groupSwitch;
    this.imgTop = imgTop;
    this.ivImage = ivImage;
    this.lblChallenge = lblChallenge;
    this.lblChallengeInfo = lblChallengeInfo;
    this.lblCostDescription = lblCostDescription;
    this.lblDescription = lblDescription;
    this.lblDescriptionTogether = lblDescriptionTogether;
    this.lblOffsetCarbonFootprint = lblOffsetCarbonFootprint;
    this.lblOurJourney = lblOurJourney;
    this.lblTitleTogether = lblTitleTogether;
    this.lblWantToCarbonFootprint = lblWantToCarbonFootprint;
    this.lblWhatWeDo = lblWhatWeDo;
    this.lblWhatWeDoInfo = lblWhatWeDoInfo;
    this.progress = progress;
    this.space = space;
    this.switchEnableCarbonFootprint = switchEnableCarbonFootprint;
    this.tvTogetherTitle = tvTogetherTitle;
    this.view2 = view2;
    this.animationImage = animationImage;
    this.carbonSwitch = carbonSwitch;
    this.costDescriptionText = costDescriptionText;
    this.disabledSwitchContainer = disabledSwitchContainer;
    this.switchContainer = switchContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static CarbonFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarbonFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the return value the layout's own NestedScrollView,
    // which bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_carbon_footprint, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarbonFootprintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks to the code after this block. Only the return inside the block ends
    // bind without an exception.
    missingId: {
      // Lookups run in this order. When several views are missing, the first one in this sequence
      // is the one reported.
      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.group_switch;
      Group groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.img_top;
      GifImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lbl_challenge;
      AppCompatTextView lblChallenge = ViewBindings.findChildViewById(rootView, id);
      if (lblChallenge == null) {
        break missingId;
      }

      id = R.id.lbl_challenge_info;
      AppCompatTextView lblChallengeInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblChallengeInfo == null) {
        break missingId;
      }

      id = R.id.lbl_cost_description;
      AppCompatTextView lblCostDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblCostDescription == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      AppCompatTextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_description_together;
      AppCompatTextView lblDescriptionTogether = ViewBindings.findChildViewById(rootView, id);
      if (lblDescriptionTogether == null) {
        break missingId;
      }

      id = R.id.lbl_offset_carbon_footprint;
      AppCompatTextView lblOffsetCarbonFootprint = ViewBindings.findChildViewById(rootView, id);
      if (lblOffsetCarbonFootprint == null) {
        break missingId;
      }

      id = R.id.lbl_our_journey;
      AppCompatTextView lblOurJourney = ViewBindings.findChildViewById(rootView, id);
      if (lblOurJourney == null) {
        break missingId;
      }

      id = R.id.lbl_title_together;
      AppCompatTextView lblTitleTogether = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleTogether == null) {
        break missingId;
      }

      id = R.id.lbl_want_to_carbon_footprint;
      AppCompatTextView lblWantToCarbonFootprint = ViewBindings.findChildViewById(rootView, id);
      if (lblWantToCarbonFootprint == null) {
        break missingId;
      }

      id = R.id.lbl_what_we_do;
      AppCompatTextView lblWhatWeDo = ViewBindings.findChildViewById(rootView, id);
      if (lblWhatWeDo == null) {
        break missingId;
      }

      id = R.id.lbl_what_we_do_info;
      AppCompatTextView lblWhatWeDoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblWhatWeDoInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switch_enable_carbon_footprint;
      SwitchCompat switchEnableCarbonFootprint = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableCarbonFootprint == null) {
        break missingId;
      }

      id = R.id.tv_together_title;
      AppCompatTextView tvTogetherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTogetherTitle == null) {
        break missingId;
      }

      // Any view type with this ID satisfies the check, since the result is stored as View.
      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The last six lookups follow the same break rule as the earlier ones. A missing title_text,
      // for example, is reported only after all twenty-five views before it have been found.
      id = R.id.animation_image;
      GifImageView animationImage = ViewBindings.findChildViewById(rootView, id);
      if (animationImage == null) {
        break missingId;
      }

      id = R.id.carbon_switch;
      SwitchCompat carbonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (carbonSwitch == null) {
        break missingId;
      }

      id = R.id.cost_description_text;
      TextIdTextView costDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (costDescriptionText == null) {
        break missingId;
      }

      id = R.id.disabled_switch_container;
      ConstraintLayout disabledSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitchContainer == null) {
        break missingId;
      }

      id = R.id.switch_container;
      ConstraintLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all twenty-six lookups succeeded.
      return new CarbonFootprintBinding((NestedScrollView) rootView, groupInfo, groupSwitch, imgTop,
          ivImage, lblChallenge, lblChallengeInfo, lblCostDescription, lblDescription,
          lblDescriptionTogether, lblOffsetCarbonFootprint, lblOurJourney, lblTitleTogether,
          lblWantToCarbonFootprint, lblWhatWeDo, lblWhatWeDoInfo, progress, space,
          switchEnableCarbonFootprint, tvTogetherTitle, view2, animationImage, carbonSwitch, costDescriptionText, disabledSwitchContainer, switchContainer, titleText);
    }
    // Example: group_info and group_switch exist but img_top does not. id is still R.id.img_top,
    // so the message ends with a name of the form package:id/img_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
