/*
 * Binds the fragment_family_random_number_selection layout, whose root is a NestedScrollView. Two
 * buttons, a card, a progress bar and a nested SimDiscountBinding for the included
 * container_number layout are looked up under that root. scrollView is taken from the root itself.
 * Callers get an instance through inflate or bind; the private constructor only stores what bind
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.BlackCardView;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.TextIdButton;

public final class FamilyRandomNumberSelectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnChooseYourOwn;

  @NonNull
  public final TextIdButton btnLoveIt;

  @NonNull
  public final BlackCardView btnMnp;

  /**
   * A binding over the included container_number layout rather than a single view.
   */
  @NonNull
  public final SimDiscountBinding containerNumber;

  @NonNull
  public final CustomProgressBar progressLoading;

  /**
   * The same object as rootView; it is set by casting the root, not by a lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FamilyRandomNumberSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnChooseYourOwn, @NonNull TextIdButton btnLoveIt,
      @NonNull BlackCardView btnMnp, @NonNull SimDiscountBinding containerNumber,
      @NonNull CustomProgressBar progressLoading, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnChooseYourOwn = btnChooseYourOwn;
    this.btnLoveIt = btnLoveIt;
    this.btnMnp = btnMnp;
    this.containerNumber = containerNumber;
    this.progressLoading = progressLoading;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRandomNumberSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, serves only for layout params during inflation. The root is attached
   * through addView only when attachToParent is true.
   */
  @NonNull
  public static FamilyRandomNumberSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_random_number_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in order and leaves the labeled block at the first null, so a layout missing
   * several children reports only the earliest one.
   */
  @NonNull
  public static FamilyRandomNumberSelectionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_choose_your_own;
      TextIdButton btnChooseYourOwn = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseYourOwn == null) {
        break missingId;
      }

      id = R.id.btn_love_it;
      TextIdButton btnLoveIt = ViewBindings.findChildViewById(rootView, id);
      if (btnLoveIt == null) {
        break missingId;
      }

      id = R.id.btn_mnp;
      BlackCardView btnMnp = ViewBindings.findChildViewById(rootView, id);
      if (btnMnp == null) {
        break missingId;
      }

      id = R.id.container_number;
      // Only the include's root has to be found here; SimDiscountBinding.bind resolves its inner
      // views on the next line.
      View containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }
      SimDiscountBinding binding_containerNumber = SimDiscountBinding.bind(containerNumber);

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only below rootView, so it
      // is cast directly. A root of any other type throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FamilyRandomNumberSelectionBinding((NestedScrollView) rootView, btnChooseYourOwn,
          btnLoveIt, btnMnp, binding_containerNumber, progressLoading, scrollView);
    }
    // id names the failed lookup. For example, if btn_mnp is the first absent view, its resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
