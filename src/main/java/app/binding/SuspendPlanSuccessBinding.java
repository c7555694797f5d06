/*
 * Binds the views of the fragment_suspend_plan_success layout to typed fields. The inflate methods
 * create the root and pass it to bind, which looks up eleven ids in a fixed order and throws for
 * the first missing one, so a returned binding always holds every view. The root must be a
 * NestedScrollView, and getRoot returns it unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class SuspendPlanSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * TextIdButton is an app view type. The views under action_close and action_reactivate must be
   * assignable to it or bind fails with a cast error.
   */
  @NonNull
  public final TextIdButton actionClose;

  @NonNull
  public final TextIdButton actionReactivate;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblNumber;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTitleReactive;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final Space space;

  /**
   * Private so that only bind, after finding every view, can create an instance.
   */
  private SuspendPlanSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionClose, @NonNull TextIdButton actionReactivate,
      @NonNull View divider, @NonNull ImageView imgLogo, @NonNull TextView lblDescription,
      @NonNull TextView lblInfo, @NonNull TextView lblNumber, @NonNull TextView lblTitle,
      @NonNull TextView lblTitleReactive, @NonNull TextView lblUserName, @NonNull Space space) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionReactivate = actionReactivate;
    this.divider = divider;
    this.imgLogo = imgLogo;
    this.lblDescription = lblDescription;
    this.lblInfo = lblInfo;
    this.lblNumber = lblNumber;
    this.lblTitle = lblTitle;
    this.lblTitleReactive = lblTitleReactive;
    this.lblUserName = lblUserName;
    this.space = space;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspendPlanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspendPlanSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attaching is done by hand below; passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suspend_plan_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SuspendPlanSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it names the view that was absent.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and going to the error
    // path below.
    missingId: {
      id = R.id.action_close;
      TextIdButton actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_reactivate;
      TextIdButton actionReactivate = ViewBindings.findChildViewById(rootView, id);
      if (actionReactivate == null) {
        break missingId;
      }

      // The divider id comes from the library's resources, not the app's.
      id = org.xms.R.id.divider;
      // A view of the wrong class under any id throws ClassCastException on assignment instead of
      // taking the missing-id path.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lbl_number;
      TextView lblNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblNumber == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_reactive;
      TextView lblTitleReactive = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleReactive == null) {
        break missingId;
      }

      id = R.id.lbl_user_name;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails if the root is not a
      // NestedScrollView.
      return new SuspendPlanSuccessBinding((NestedScrollView) rootView, actionClose,
          actionReactivate, divider, imgLogo, lblDescription, lblInfo, lblNumber, lblTitle,
          lblTitleReactive, lblUserName, space);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if lbl_number
    // was absent, that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
