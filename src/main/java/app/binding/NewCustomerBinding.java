/*
 * Binds the new customer screen, whose root is a LinearLayout, and nests a LabelTextBinding for
 * the or_line view. The one-argument inflate forwards to the three-argument form with no parent,
 * which inflates the activity layout and calls bind. bind looks up seven child views in order,
 * binding or_line through LabelTextBinding.bind, then builds the object. A missing view ends in a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class NewCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextIdButton actionGetSim;

  @NonNull
  public final TextIdButton actionHaveSim;

  @NonNull
  public final ConstraintLayout containerDescription;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group groupQsa;

  @NonNull
  public final ImageView imgSim;

  @NonNull
  public final TextView lblDescription;

  /**
   * Holds the nested binding built from the or_line view, not the view itself.
   */
  @NonNull
  public final LabelTextBinding orLine;

  private NewCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull TextIdButton actionGetSim, @NonNull TextIdButton actionHaveSim,
      @NonNull ConstraintLayout containerDescription, @NonNull Group groupQsa,
      @NonNull ImageView imgSim, @NonNull TextView lblDescription, @NonNull LabelTextBinding orLine) {
    this.rootView = rootView;
    this.actionGetSim = actionGetSim;
    this.actionHaveSim = actionHaveSim;
    this.containerDescription = containerDescription;
    this.groupQsa = groupQsa;
    this.imgSim = imgSim;
    this.lblDescription = lblDescription;
    this.orLine = orLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and without parent-derived layout
    // params. addView is skipped, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_customer, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.action_get_sim;
      TextIdButton actionGetSim = ViewBindings.findChildViewById(rootView, id);
      if (actionGetSim == null) {
        break missingId;
      }

      id = R.id.action_have_sim;
      TextIdButton actionHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (actionHaveSim == null) {
        break missingId;
      }

      id = R.id.container_description;
      ConstraintLayout containerDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerDescription == null) {
        break missingId;
      }

      id = R.id.group_qsa;
      Group groupQsa = ViewBindings.findChildViewById(rootView, id);
      if (groupQsa == null) {
        break missingId;
      }

      id = R.id.img_sim;
      ImageView imgSim = ViewBindings.findChildViewById(rootView, id);
      if (imgSim == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.or_line;
      // Looked up as a plain View because it is handed to LabelTextBinding.bind, which resolves
      // the views inside it.
      View orLine = ViewBindings.findChildViewById(rootView, id);
      if (orLine == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing or_line reports its own id below. Any
      // exception thrown inside LabelTextBinding.bind passes straight out and skips that message.
      LabelTextBinding binding_orLine = LabelTextBinding.bind(orLine);

      // The root cast happens here, after all lookups, so a non-LinearLayout root fails only once
      // every child was found.
      return new NewCustomerBinding((LinearLayout) rootView, actionGetSim, actionHaveSim,
          containerDescription, groupQsa, imgSim, lblDescription, binding_orLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
