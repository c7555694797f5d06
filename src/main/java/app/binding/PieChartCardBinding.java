/*
 * Binds the pie chart card layout, whose root is a CardView, to typed fields for its manage
 * button, PieChart, Epoxy list, two labels and header container. Callers inflate the layout
 * themselves and pass its root to bind. bind checks each child in a fixed order and builds the
 * holder only when all exist. A missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.mikephil.charting.charts.PieChart;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PieChartCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextIdButton actionManage;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final EpoxyRecyclerView epoxyChart;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * The same CardView as rootView, exposed publicly, while rootView backs getRoot.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ConstraintLayout rootHeader;

  private PieChartCardBinding(@NonNull CardView rootView, @NonNull TextIdButton actionManage,
      @NonNull PieChart chart, @NonNull EpoxyRecyclerView epoxyChart,
      @NonNull TextIdTextView lblSubtitle, @NonNull TextIdTextView lblTitle,
      @NonNull CardView rootCard, @NonNull ConstraintLayout rootHeader) {
    this.rootView = rootView;
    this.actionManage = actionManage;
    this.chart = chart;
    this.epoxyChart = epoxyChart;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.rootCard = rootCard;
    this.rootHeader = rootHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_manage;
      TextIdButton actionManage = ViewBindings.findChildViewById(rootView, id);
      if (actionManage == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.epoxy_chart;
      EpoxyRecyclerView epoxyChart = ViewBindings.findChildViewById(rootView, id);
      if (epoxyChart == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast to CardView runs after the title lookup and before root_header is checked. A root
      // of another type therefore throws ClassCastException at this point, even when root_header
      // is also absent.
      CardView rootCard = (CardView) rootView;

      id = R.id.root_header;
      ConstraintLayout rootHeader = ViewBindings.findChildViewById(rootView, id);
      if (rootHeader == null) {
        break missingId;
      }

      return new PieChartCardBinding((CardView) rootView, actionManage, chart, epoxyChart,
          lblSubtitle, lblTitle, rootCard, rootHeader);
    }
    // id names the last lookup attempted, which is the one that failed. For example, when only the
    // header container is absent the message ends with id/root_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
