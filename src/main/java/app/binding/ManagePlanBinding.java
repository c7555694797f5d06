/*
 * Binds the layout_manage_your_plan layout to typed fields: a plan list, a spacer, a progress
 * indicator wrapped in Progress2Binding, and three included sections, each wrapped in
 * OffersBannerBinding. inflate builds the tree detached and passes it to bind. bind resolves the
 * six children in a fixed order, binds each nested section as soon as its view is found, and
 * throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class ManagePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Three fields (bottomView, actionButtons, layoutActions) share the OffersBannerBinding type,
   * and each is bound from a different child id.
   */
  @NonNull
  public final OffersBannerBinding bottomView;

  @NonNull
  public final EpoxyRecyclerView listPlans;

  @NonNull
  public final Progress2Binding progressBar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final OffersBannerBinding actionButtons;

  @NonNull
  public final OffersBannerBinding layoutActions;

  private ManagePlanBinding(@NonNull ConstraintLayout root, @NonNull OffersBannerBinding bottomView,
      @NonNull EpoxyRecyclerView listPlans, @NonNull Progress2Binding progressBar,
      @NonNull Space spacer, @NonNull OffersBannerBinding actionButtons, @NonNull OffersBannerBinding layoutActions) {
    this.root = root;
    this.bottomView = bottomView;
    this.listPlans = listPlans;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.actionButtons = actionButtons;
    this.layoutActions = layoutActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManagePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params. Attaching is done
    // separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_manage_your_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePlanBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. The exception below therefore reports the
    // first missing child in the order bottom_view, list_plans, progress bar, space,
    // action_buttons, layout_actions.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found, so anything
      // OffersBannerBinding.bind throws surfaces before any later child is looked up.
      OffersBannerBinding bottomViewBinding = OffersBannerBinding.bind(bottomView);

      id = R.id.list_plans;
      EpoxyRecyclerView listPlans = ViewBindings.findChildViewById(rootView, id);
      if (listPlans == null) {
        break missingId;
      }

      // The progress bar id comes from the Facebook login library's resources.
      id = com.facebook.login.R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      Progress2Binding progressBarBinding = Progress2Binding.bind(progressBar);

      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      View actionButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsView == null) {
        break missingId;
      }
      OffersBannerBinding actionButtons = OffersBannerBinding.bind(actionButtonsView);

      id = R.id.layout_actions;
      View layoutActionsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionsView == null) {
        break missingId;
      }
      OffersBannerBinding layoutActions = OffersBannerBinding.bind(layoutActionsView);

      // The root cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ManagePlanBinding((ConstraintLayout) rootView, bottomViewBinding, listPlans,
          progressBarBinding, spacer, actionButtons, layoutActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
