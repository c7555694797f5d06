/*
 * Binds the SMS parking layout, whose only required child is a recycler view of rates under a
 * ConstraintLayout root. inflate creates the layout detached, optionally adds it to a parent and
 * binds it, while bind throws with the id's name if the list is absent.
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

public final class SmsParkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView ratesRecyclerView;

  private SmsParkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView ratesRecyclerView) {
    this.rootView = rootView;
    this.ratesRecyclerView = ratesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent, if given, only supplies layout params, and
    // attaching by hand keeps the inflated root as bind's input.
    View root = inflater.inflate(R.layout.fragment_sms_parking, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsParkingBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The only lookup, so a missing view is always reported as rates_recycler_view.
      id = R.id.rates_recycler_view;
      EpoxyRecyclerView ratesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratesRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the list is found; another root type
      // throws ClassCastException here.
      return new SmsParkingBinding((ConstraintLayout) rootView, ratesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
