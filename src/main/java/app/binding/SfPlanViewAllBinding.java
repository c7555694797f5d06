/*
 * Gives typed access to a plan-list screen: a back icon, a title, a divider, a loading bar and an
 * Epoxy list under a ConstraintLayout root. The imports make the bare name R refer to org.xms.R.
 * Every resource from sa.friendimobile.vm.R is therefore written out in full, and only the divider
 * id is read from org.xms.R. inflate creates the view and passes it to bind, which looks up the
 * five children in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.xms.R;

import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SfPlanViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerPlanList;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final CustomProgressBar progressLoading;

  @NonNull
  public final TextIdTextView textTitle;

  private SfPlanViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EpoxyRecyclerView epoxyRecyclerPlanList, @NonNull AppCompatImageView ivBack,
      @NonNull CustomProgressBar progressLoading, @NonNull TextIdTextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.epoxyRecyclerPlanList = epoxyRecyclerPlanList;
    this.ivBack = ivBack;
    this.progressLoading = progressLoading;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfPlanViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfPlanViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by its full sa.friendimobile.vm.R path because bare R here means
    // org.xms.R. parent only shapes layout params, and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.fragment_sf_plan_view_all, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfPlanViewAllBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The one lookup that uses org.xms.R, so the child must carry that divider id. On failure,
      // getResourceName resolves the id through rootView's resources in the same way as the other
      // ids.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // From here on each id is spelled with the full sa.friendimobile.vm.R path; using bare R
      // would read org.xms.R instead.
      id = sa.friendimobile.vm.R.id.epoxy_recycler_plan_list;
      EpoxyRecyclerView epoxyRecyclerPlanList = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerPlanList == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.text_title;
      TextIdTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise, after
      // all five lookups have passed.
      return new SfPlanViewAllBinding((ConstraintLayout) rootView, divider, epoxyRecyclerPlanList,
          ivBack, progressLoading, textTitle);
    }
    // id holds whichever class's id failed last, whether org.xms.R or sa.friendimobile.vm.R, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
