/*
 * Binds the number list screen: a LinearLayout root holding a list, a progress bar and two
 * included layouts that are exposed as their own bindings rather than as raw views. inflate and
 * bind follow the same path as the other screen bindings, but bind hands each included view to
 * SpecificNumberBinding.bind or VanityDescriptionBinding.bind as soon as it is found. A missing
 * view inside an include therefore fails there, before the later ids are checked.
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
import sa.dalnevan.vm.view.CustomProgressBar;

public final class ChooseNumberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final SpecificNumberBinding emptyLayout;

  @NonNull
  public final EpoxyRecyclerView listNumbers;

  @NonNull
  public final CustomProgressBar progressList;

  @NonNull
  public final VanityDescriptionBinding vanityContainer;

  private ChooseNumberListBinding(@NonNull LinearLayout root,
      @NonNull SpecificNumberBinding emptyLayout, @NonNull EpoxyRecyclerView listNumbers,
      @NonNull CustomProgressBar progressList,
      @NonNull VanityDescriptionBinding vanityContainer) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.listNumbers = listNumbers;
    this.progressList = progressList;
    this.vanityContainer = vanityContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChooseNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so the returned root is the layout's own
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.fragment_choose_number_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseNumberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Bound right after its lookup and before list_numbers is checked, so an error from the
      // nested bind comes before any check of the later ids.
      SpecificNumberBinding binding_emptyLayout = SpecificNumberBinding.bind(emptyLayout);

      id = R.id.list_numbers;
      EpoxyRecyclerView listNumbers = ViewBindings.findChildViewById(rootView, id);
      if (listNumbers == null) {
        break missingId;
      }

      id = R.id.progress_list;
      CustomProgressBar progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.vanity_container;
      View vanityContainer = ViewBindings.findChildViewById(rootView, id);
      if (vanityContainer == null) {
        break missingId;
      }
      VanityDescriptionBinding binding_vanityContainer = VanityDescriptionBinding.bind(vanityContainer);

      // The root cast requires a LinearLayout; any other root type throws a ClassCastException.
      return new ChooseNumberListBinding((LinearLayout) rootView, binding_emptyLayout, listNumbers,
          progressList, binding_vanityContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
