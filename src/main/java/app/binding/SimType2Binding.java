/*
 * Binds a SIM type selection layout under a ConstraintLayout root: four CardView containers, two
 * constraint Groups, four images, six text labels and a bottom view. bind looks up these seventeen
 * children one by one in declaration order. The first one it cannot find sends control to the
 * exception naming its id. Only when all are present does it cast the root and pass everything to
 * the constructor, whose parameter order matches the field order. Callers inflate the layout
 * themselves and hand its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView containerDoNotHaveSim;

  @NonNull
  public final CardView containerESim;

  @NonNull
  public final CardView containerHaveSim;

  @NonNull
  public final CardView containerSim;

  /**
   * A ConstraintLayout Group references other views by id, so setting its visibility changes
   * theirs. It is fetched like any other child.
   */
  @NonNull
  public final Group groupGetSim;

  @NonNull
  public final Group groupSimType;

  @NonNull
  public final AppCompatImageView imgDeliveryMoped;

  @NonNull
  public final AppCompatImageView imgEsim;

  @NonNull
  public final AppCompatImageView imgHaveSim;

  @NonNull
  public final AppCompatImageView imgNormalSim;

  @NonNull
  public final TextIdTextView lblDontHaveSim;

  @NonNull
  public final TextIdTextView lblDoubleESimInfo;

  @NonNull
  public final TextIdTextView lblESimInfo;

  @NonNull
  public final TextIdTextView lblEsim;

  @NonNull
  public final TextIdTextView lblHaveSim;

  @NonNull
  public final TextIdTextView lblNormalSim;

  @NonNull
  public final View viewBottom;

  /**
   * Parameters run in the same order as the fields and as the arguments in bind. A new view must
   * go in at the same position in all three places.
   */
  private SimType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerDoNotHaveSim, @NonNull CardView containerESim,
      @NonNull CardView containerHaveSim, @NonNull CardView containerSim,
      @NonNull Group groupGetSim, @NonNull Group groupSimType,
      @NonNull AppCompatImageView imgDeliveryMoped, @NonNull AppCompatImageView imgEsim,
      @NonNull AppCompatImageView imgHaveSim, @NonNull AppCompatImageView imgNormalSim,
      @NonNull TextIdTextView lblDontHaveSim, @NonNull TextIdTextView lblDoubleESimInfo,
      @NonNull TextIdTextView lblESimInfo, @NonNull TextIdTextView lblEsim,
      @NonNull TextIdTextView lblHaveSim, @NonNull TextIdTextView lblNormalSim,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.containerDoNotHaveSim = containerDoNotHaveSim;
    this.containerESim = containerESim;
    this.containerHaveSim = containerHaveSim;
    this.containerSim = containerSim;
    this.groupGetSim = groupGetSim;
    this.groupSimType = groupSimType;
    this.imgDeliveryMoped = imgDeliveryMoped;
    this.imgEsim = imgEsim;
    this.imgHaveSim = imgHaveSim;
    this.imgNormalSim = imgNormalSim;
    this.lblDontHaveSim = lblDontHaveSim;
    this.lblDoubleESimInfo = lblDoubleESimInfo;
    this.lblESimInfo = lblESimInfo;
    this.lblEsim = lblEsim;
    this.lblHaveSim = lblHaveSim;
    this.lblNormalSim = lblNormalSim;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimType2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block turns every failed lookup into one jump past the return, so the exception
    // code appears once. With seventeen lookups, a layout missing both container_sim and
    // view_bottom reports only container_sim.
    missingId: {
      id = R.id.container_do_not_have_sim;
      CardView containerDoNotHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (containerDoNotHaveSim == null) {
        break missingId;
      }

      id = R.id.container_e_sim;
      CardView containerESim = ViewBindings.findChildViewById(rootView, id);
      if (containerESim == null) {
        break missingId;
      }

      id = R.id.container_have_sim;
      CardView containerHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (containerHaveSim == null) {
        break missingId;
      }

      id = R.id.container_sim;
      CardView containerSim = ViewBindings.findChildViewById(rootView, id);
      if (containerSim == null) {
        break missingId;
      }

      // Group views are looked up by id like the others, so the layout must declare them with
      // these ids even though they draw nothing themselves.
      id = R.id.group_get_sim;
      Group groupGetSim = ViewBindings.findChildViewById(rootView, id);
      if (groupGetSim == null) {
        break missingId;
      }

      id = R.id.group_sim_type;
      Group groupSimType = ViewBindings.findChildViewById(rootView, id);
      if (groupSimType == null) {
        break missingId;
      }

      id = R.id.img_delivery_moped;
      AppCompatImageView imgDeliveryMoped = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryMoped == null) {
        break missingId;
      }

      id = R.id.img_esim;
      AppCompatImageView imgEsim = ViewBindings.findChildViewById(rootView, id);
      if (imgEsim == null) {
        break missingId;
      }

      id = R.id.img_have_sim;
      AppCompatImageView imgHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (imgHaveSim == null) {
        break missingId;
      }

      id = R.id.img_normal_sim;
      AppCompatImageView imgNormalSim = ViewBindings.findChildViewById(rootView, id);
      if (imgNormalSim == null) {
        break missingId;
      }

      id = R.id.lbl_dont_have_sim;
      TextIdTextView lblDontHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (lblDontHaveSim == null) {
        break missingId;
      }

      id = R.id.lbl_double_e_sim_info;
      TextIdTextView lblDoubleESimInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblDoubleESimInfo == null) {
        break missingId;
      }

      id = R.id.lbl_e_sim_info;
      TextIdTextView lblESimInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblESimInfo == null) {
        break missingId;
      }

      id = R.id.lbl_esim;
      TextIdTextView lblEsim = ViewBindings.findChildViewById(rootView, id);
      if (lblEsim == null) {
        break missingId;
      }

      id = R.id.lbl_have_sim;
      TextIdTextView lblHaveSim = ViewBindings.findChildViewById(rootView, id);
      if (lblHaveSim == null) {
        break missingId;
      }

      id = R.id.lbl_normal_sim;
      TextIdTextView lblNormalSim = ViewBindings.findChildViewById(rootView, id);
      if (lblNormalSim == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all seventeen ids were found.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast only now, so a root of the wrong type shows up as ClassCastException
      // after the id checks, not as a missing id.
      return new SimType2Binding((ConstraintLayout) rootView, containerDoNotHaveSim, containerESim,
          containerHaveSim, containerSim, groupGetSim, groupSimType, imgDeliveryMoped, imgEsim,
          imgHaveSim, imgNormalSim, lblDontHaveSim, lblDoubleESimInfo, lblESimInfo, lblEsim,
          lblHaveSim, lblNormalSim, viewBottom);
    }
    // getResourceName turns the stored id into a package:type/entry string, for example ending in
    // id/img_esim when that lookup failed. An id unknown to the resources makes this call itself
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
