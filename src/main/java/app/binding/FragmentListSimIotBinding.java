/*
 * Binds the fragment_list_sim_iot layout, which holds a continue button and an Epoxy recycler
 * view, into typed fields. inflate creates the root and passes it to bind. bind looks up the two
 * IDs in order and builds the binding only when both exist, otherwise it throws
 * NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class FragmentListSimIotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnContinue;

  @NonNull
  public final EpoxyRecyclerView epoxyCards;

  /**
   * Private; bind calls it only once both lookups returned non-null.
   */
  private FragmentListSimIotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnContinue, @NonNull EpoxyRecyclerView epoxyCards) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.epoxyCards = epoxyCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSimIotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSimIotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView rather than by the inflater, so attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_sim_iot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSimIotBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // If both views are missing, only btn_continue is reported, because it is checked first.
    missingId: {
      id = R.id.btn_continue;
      TextIdButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.epoxy_cards;
      EpoxyRecyclerView epoxyCards = ViewBindings.findChildViewById(rootView, id);
      if (epoxyCards == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after both lookups pass.
      return new FragmentListSimIotBinding((ConstraintLayout) rootView, btnContinue, epoxyCards);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
