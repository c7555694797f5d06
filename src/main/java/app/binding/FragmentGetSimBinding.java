/*
 * Binds the views of the fragment_get_sim layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up five required children by id
 * and constructs the binding only when every one is found. The progress child is wrapped in a
 * nested Progress2Binding rather than stored as a plain view. The first missing child stops the
 * lookups and throws a NullPointerException naming that id, so a partly filled binding is never
 * returned.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Instances come only from bind through the private constructor, so every field is set once and is
 * non-null.
 */
public final class FragmentGetSimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView simList;

  @NonNull
  public final AppCompatImageView activateSimImage;

  @NonNull
  public final TextIdTextView simTitle;

  @NonNull
  public final Progress2Binding progressBinding;

  private FragmentGetSimBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EpoxyRecyclerView simList, @NonNull AppCompatImageView activateSimImage,
      @NonNull TextIdTextView simTitle, @NonNull Progress2Binding progressBinding) {
    this.rootView = rootView;
    this.divider = divider;
    this.simList = simList;
    this.activateSimImage = activateSimImage;
    this.simTitle = simTitle;
    this.progressBinding = progressBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself; the
    // parent only lets the inflater build layout params. Attaching inside inflate would return the
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_get_sim, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so callers
      // passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetSimBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed; only
    // the final return leaves it normally.
    missingId: {
      id = R.id.div_onboarding_sim;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.epoxy_get_sim;
      EpoxyRecyclerView simList = ViewBindings.findChildViewById(rootView, id);
      if (simList == null) {
        break missingId;
      }

      id = R.id.img_onboarding_activate_sim;
      AppCompatImageView activateSimImage = ViewBindings.findChildViewById(rootView, id);
      if (activateSimImage == null) {
        break missingId;
      }

      id = R.id.lbl_onboarding_sim_title;
      TextIdTextView simTitle = ViewBindings.findChildViewById(rootView, id);
      if (simTitle == null) {
        break missingId;
      }

      // This id is read from the com.facebook.login R class, not the app's R, so the layout must
      // use that same id value for the lookup to succeed.
      id = com.facebook.login.R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The found view is handed to Progress2Binding.bind, which runs its own lookups inside it.
      Progress2Binding progressBinding = Progress2Binding.bind(progressBar);

      return new FragmentGetSimBinding((ConstraintLayout) rootView, divider, simList,
          activateSimImage, simTitle, progressBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
