/*
 * Binds a scrolling screen made of two Epoxy recycler views, two labels and an included progress
 * layout into typed fields. The inflate overloads create the fragment_content_services layout and
 * pass its root to bind; the class and field names use GarviTo while the layout and IDs use
 * content_services. bind searches the IDs in a fixed order and throws on the first one that is
 * missing. The root is a NestedScrollView, not a ConstraintLayout, and it is exposed both through
 * getRoot and through scrollContainer.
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

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentGarviToBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyActiveGarviTo;

  @NonNull
  public final EpoxyRecyclerView epoxyGarviTo;

  @NonNull
  public final TextIdTextView lblActiveSubscriptions;

  @NonNull
  public final TextIdTextView lblAllSubscriptions;

  @NonNull
  public final Progress2Binding progress;

  /**
   * The same NestedScrollView as the root, obtained by a cast rather than by an ID lookup.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  private FragmentGarviToBinding(@NonNull NestedScrollView rootView,
      @NonNull EpoxyRecyclerView epoxyActiveGarviTo,
      @NonNull EpoxyRecyclerView epoxyGarviTo,
      @NonNull TextIdTextView lblActiveSubscriptions, @NonNull TextIdTextView lblAllSubscriptions,
      @NonNull Progress2Binding progress, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.epoxyActiveGarviTo = epoxyActiveGarviTo;
    this.epoxyGarviTo = epoxyGarviTo;
    this.lblActiveSubscriptions = lblActiveSubscriptions;
    this.lblAllSubscriptions = lblAllSubscriptions;
    this.progress = progress;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarviToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarviToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so a search by class name will not find this
    // layout resource. Attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_content_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarviToBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its ID in id before searching, so a break leaves the failing ID available
    // to the message code after the block.
    missingId: {
      id = R.id.epoxy_active_content_services;
      EpoxyRecyclerView epoxyActiveGarviTo = ViewBindings.findChildViewById(rootView, id);
      if (epoxyActiveGarviTo == null) {
        break missingId;
      }

      id = R.id.epoxy_content_services;
      EpoxyRecyclerView epoxyGarviTo = ViewBindings.findChildViewById(rootView, id);
      if (epoxyGarviTo == null) {
        break missingId;
      }

      id = R.id.lbl_active_subscriptions;
      TextIdTextView lblActiveSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (lblActiveSubscriptions == null) {
        break missingId;
      }

      id = R.id.lbl_all_subscriptions;
      TextIdTextView lblAllSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (lblAllSubscriptions == null) {
        break missingId;
      }

      id = R.id.progress;
      // The include is found as a plain View; Progress2Binding then binds its contents.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Runs only after the null check above; anything Progress2Binding.bind throws comes out here
      // before the root cast below.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      // A root of any other type fails here with ClassCastException, after every ID lookup has
      // already passed.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      // Both the root and scrollContainer receive the same object, so swapping the layout's root
      // type means changing both casts.
      return new FragmentGarviToBinding((NestedScrollView) rootView,
          epoxyActiveGarviTo, epoxyGarviTo, lblActiveSubscriptions,
          lblAllSubscriptions, binding_progress, scrollContainer);
    }
    // Only a break reaches this point; getResourceName turns the saved ID into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
