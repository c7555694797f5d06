/*
 * Collects the views of a layout with a LinearLayout root: background and logo images, title and
 * subtitle labels, two NumberPickerRuler views, two TotalSummaryView views, a Guideline and
 * another image. bind looks up each by id in a fixed order, and the first null aborts with an
 * exception naming that id. The holder therefore exists only when all ten are present. No inflate
 * method is provided; callers inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

public final class TopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextIdTextView subtitleText;

  @NonNull
  public final TextIdTextView titleText;

  @NonNull
  public final NumberPickerRuler topUpRuler;

  /**
   * Same view as rootView, assigned from the root cast rather than found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TotalSummaryView totalSummaryView;

  @NonNull
  public final NumberPickerRuler picker;

  @NonNull
  public final TotalSummaryView priceView;

  @NonNull
  public final ImageView topupImage;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Parameter order differs from field declaration order: verticalGuideline comes before picker,
   * priceView and topupImage. The call in bind passes arguments in this parameter order.
   */
  private TopUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView logoImage, @NonNull TextIdTextView subtitleText,
      @NonNull TextIdTextView titleText, @NonNull NumberPickerRuler topUpRuler,
      @NonNull LinearLayout container, @NonNull TotalSummaryView totalSummaryView,
      @NonNull Guideline verticalGuideline, @NonNull NumberPickerRuler picker, @NonNull TotalSummaryView priceView, @NonNull ImageView topupImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topUpRuler = topUpRuler;
    this.container = container;
    this.totalSummaryView = totalSummaryView;
    this.verticalGuideline = verticalGuideline;
    this.picker = picker;
    this.priceView = priceView;
    this.topupImage = topupImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.spinner_top_up_values;
      // Lookup order sets the reported id. With both spinner_top_up_values and picker missing, the
      // message names spinner_top_up_values because it is checked first.
      NumberPickerRuler topUpRuler = ViewBindings.findChildViewById(rootView, id);
      if (topUpRuler == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before total_summary_view and the later ids are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.total_summary_view;
      TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (totalSummaryView == null) {
        break missingId;
      }

      id = R.id.vertical_guid;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPickerRuler picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.price_view;
      TotalSummaryView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.topup_image;
      ImageView topupImage = ViewBindings.findChildViewById(rootView, id);
      if (topupImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adding a view means changing both the
      // parameter list and this call at the same position.
      return new TopUpBinding((LinearLayout) rootView, backgroundImage, logoImage, subtitleText,
          titleText, topUpRuler, container, totalSummaryView, verticalGuideline, picker, priceView, topupImage);
    }
    // Uses getResourceName on the last id assigned before the break, giving the full resource name
    // rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
