/*
 * Gives typed access to the single list view in the fragment_optional_services layout, whose
 * outermost view must be a LinearLayout. The inflate overloads create the tree and pass it to
 * bind. bind then either finds optional_list and returns the binding, or throws with that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

public final class OptionalServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView optionalList;

  private OptionalServicesBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView optionalList) {
    this.rootView = rootView;
    this.optionalList = optionalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, so parent supplies
    // only layout parameters unless attaching was requested.
    View root = inflater.inflate(R.layout.fragment_optional_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is only one lookup, so a failure here always reports optional_list.
    missingId: {
      id = R.id.optional_list;
      EpoxyRecyclerView optionalList = ViewBindings.findChildViewById(rootView, id);
      if (optionalList == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout's root is not a
      // LinearLayout.
      return new OptionalServicesBinding((LinearLayout) rootView, optionalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
