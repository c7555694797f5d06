/*
 * Turns the layout inflated from fragment_message_centre into a holder with three typed child
 * views. inflate builds the tree and calls bind. bind looks up each child by id in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;

public final class EvtaLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lblNoMessage;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerEvtaLia;

  private EvtaLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lblNoMessage, @NonNull CustomProgressBar progressBar,
      @NonNull EpoxyRecyclerView recyclerEvtaLia) {
    this.rootView = rootView;
    this.lblNoMessage = lblNoMessage;
    this.progressBar = progressBar;
    this.recyclerEvtaLia = recyclerEvtaLia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvtaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvtaLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_message_centre, and bind also expects
    // recycler_message_centre, although the class and recycler field use a different name.
    View root = inflater.inflate(R.layout.fragment_message_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvtaLiaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.lbl_no_message;
      LinearLayout lblNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblNoMessage == null) {
        break missingId;
      }

      // This id constant comes from another package's R class rather than the app's own. The
      // lookup succeeds only if the inflated layout holds a view with that same integer id.
      id = com.facebook.login.R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_message_centre;
      EpoxyRecyclerView recyclerEvtaLia = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEvtaLia == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new EvtaLiaBinding((ConstraintLayout) rootView, lblNoMessage, progressBar,
          recyclerEvtaLia);
    }
    // Reached only through a break, naming the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
