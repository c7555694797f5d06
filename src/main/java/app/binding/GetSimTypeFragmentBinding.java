/*
 * Binds the SIM-type screen, whose root is a NestedScrollView. Bind looks up a divider, an image
 * and two labels. It also finds four included layouts and wraps each in its own child binding,
 * SimTypeBinding or SimType2Binding. Some ids resolve through the imported R and others through
 * the fully qualified app R, so the layout must contain ids from both classes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;

public final class GetSimTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgRedSim;

  /**
   * layoutGridType and gridTypeLayout are both SimTypeBinding over two distinct views.
   * layoutVerticalType is a SimType2Binding while verticalTypeLayout is a SimTypeBinding, so the
   * two vertical fields expose different members.
   */
  @NonNull
  public final SimTypeBinding layoutGridType;

  @NonNull
  public final SimType2Binding layoutVerticalType;

  @NonNull
  public final SimTypeBinding gridTypeLayout;

  @NonNull
  public final TextIdTextView titleLabel;

  @NonNull
  public final SimTypeBinding verticalTypeLayout;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * Parameter order differs from field declaration order, since lblTitle comes sixth, ahead of
   * gridTypeLayout, titleLabel and verticalTypeLayout. Bind must pass arguments in this parameter
   * order.
   */
  private GetSimTypeFragmentBinding(@NonNull NestedScrollView rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgRedSim, @NonNull SimTypeBinding layoutGridType,
      @NonNull SimType2Binding layoutVerticalType, @NonNull TextIdTextView lblTitle, @NonNull SimTypeBinding gridTypeLayout, @NonNull TextIdTextView titleLabel, @NonNull SimTypeBinding verticalTypeLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgRedSim = imgRedSim;
    this.layoutGridType = layoutGridType;
    this.layoutVerticalType = layoutVerticalType;
    this.lblTitle = lblTitle;
    this.gridTypeLayout = gridTypeLayout;
    this.titleLabel = titleLabel;
    this.verticalTypeLayout = verticalTypeLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetSimTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetSimTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the fully qualified app R class because the bare name R in this
    // file refers to the imported class.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.fragment_get_sim_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetSimTypeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // divider, grid_type_layout, title_label and vertical_type_layout resolve through the
      // imported R. The remaining ids use the fully qualified app R.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.img_red_sim;
      AppCompatImageView imgRedSim = ViewBindings.findChildViewById(rootView, id);
      if (imgRedSim == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.layout_grid_type;
      View layoutGridType = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridType == null) {
        break missingId;
      }
      // The locals simTypeBinding and simTypeBinding2 become the fields layoutGridType and
      // layoutVerticalType in the constructor call below.
      SimTypeBinding simTypeBinding = SimTypeBinding.bind(layoutGridType);

      id = sa.friendimobile.vm.R.id.layout_vertical_type;
      View layoutVerticalType = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalType == null) {
        break missingId;
      }
      SimType2Binding simTypeBinding2 = SimType2Binding.bind(layoutVerticalType);

      id = sa.friendimobile.vm.R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.grid_type_layout;
      View gridTypeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (gridTypeLayoutView == null) {
        break missingId;
      }
      SimTypeBinding gridTypeLayout = SimTypeBinding.bind(gridTypeLayoutView);

      id = R.id.title_label;
      TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.vertical_type_layout;
      View verticalTypeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (verticalTypeLayoutView == null) {
        break missingId;
      }
      // This view is bound with SimTypeBinding even though layoutVerticalType uses
      // SimType2Binding, so the included layout here must satisfy SimTypeBinding's own lookups.
      SimTypeBinding verticalTypeLayout = SimTypeBinding.bind(verticalTypeLayoutView);

      return new GetSimTypeFragmentBinding((NestedScrollView) rootView, divider, imgRedSim, simTypeBinding, simTypeBinding2, lblTitle, gridTypeLayout, titleLabel, verticalTypeLayout);
    }
    // For example, if vertical_type_layout is absent, id holds that id from the imported R, and
    // the message names that id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
