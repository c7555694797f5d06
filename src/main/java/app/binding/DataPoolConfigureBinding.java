/*
 * Binds the data pool configuration layout, rooted at a CoordinatorLayout, to typed fields. One of
 * these fields is a nested Progress2Binding for an included layout. inflate creates
 * fragment_data_pool_configure and passes its root to bind. bind checks each child ID in turn and
 * builds the nested binding from the included view. It then returns a binding whose fields are all
 * non-null, or throws at the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class DataPoolConfigureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextIdButton btnSave;

  @NonNull
  public final PieChart chart;

  /**
   * A nested binding, not a view. Its own fields hold the views of the included layout found under
   * R.id.layout_progress.
   */
  @NonNull
  public final Progress2Binding layoutProgress;

  @NonNull
  public final TextIdTextView lblSharing;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdTextView lblUsing;

  @NonNull
  public final EpoxyRecyclerView listNumbers;

  /**
   * The parameter order puts btnSave before appBarLayout, unlike the field order. The call in bind
   * follows this parameter order.
   */
  private DataPoolConfigureBinding(@NonNull CoordinatorLayout root,
      @NonNull TextIdButton btnSave, @NonNull AppBarLayout appBarLayout,
      @NonNull PieChart chart, @NonNull Progress2Binding layoutProgress,
      @NonNull TextIdTextView lblSharing, @NonNull TextIdTextView lblTitle,
      @NonNull TextIdTextView lblUsing, @NonNull EpoxyRecyclerView listNumbers) {
    this.root = root;
    this.btnSave = btnSave;
    this.appBarLayout = appBarLayout;
    this.chart = chart;
    this.layoutProgress = layoutProgress;
    this.lblSharing = lblSharing;
    this.lblTitle = lblTitle;
    this.lblUsing = lblUsing;
    this.listNumbers = listNumbers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DataPoolConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPoolConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the return value is the layout's CoordinatorLayout, not the parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_data_pool_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPoolConfigureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The button is found under R.id.action_save, although its field is called btnSave.
      id = R.id.action_save;
      TextIdButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // Kept as plain View because it is handed to Progress2Binding.bind, which performs its own
      // typed lookups inside it.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Progress2Binding.bind checks the included layout's own views. It may throw with its own
      // missing ID before the labels below are checked.
      Progress2Binding binding_layoutProgress = Progress2Binding.bind(layoutProgress);

      id = R.id.lbl_sharing;
      TextIdTextView lblSharing = ViewBindings.findChildViewById(rootView, id);
      if (lblSharing == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_using;
      TextIdTextView lblUsing = ViewBindings.findChildViewById(rootView, id);
      if (lblUsing == null) {
        break missingId;
      }

      id = R.id.list_numbers;
      EpoxyRecyclerView listNumbers = ViewBindings.findChildViewById(rootView, id);
      if (listNumbers == null) {
        break missingId;
      }

      // Reached only when every lookup here, and the nested bind, succeeded. The cast requires
      // rootView to be a CoordinatorLayout.
      return new DataPoolConfigureBinding((CoordinatorLayout) rootView, btnSave, appBarLayout,
          chart, binding_layoutProgress, lblSharing, lblTitle, lblUsing, listNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
