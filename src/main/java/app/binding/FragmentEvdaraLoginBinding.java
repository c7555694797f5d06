/*
 * Gives typed access to the fragment_evdara_login layout: a nested binding for an intro include, a
 * ViewFlipper, a progress bar and a web view. inflate creates the root and hands it to bind. bind
 * resolves the IDs in a fixed order, binds the include as soon as it is found, and throws
 * NullPointerException that names the first ID it cannot find. The root ConstraintLayout is
 * exposed both through getRoot and through the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.VirginWebView;

/**
 * Binds fragment_evdara_login; evdaraIntro is a nested binding for an included layout, not a plain
 * view.
 */
public final class FragmentEvdaraLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its included root is reached through evdaraIntro.getRoot(), which comes from the ViewBinding
   * interface.
   */
  @NonNull
  public final EvdaraLoginBinding evdaraIntro;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final CustomProgressBar progressLoading;

  /**
   * The same object that getRoot returns, because bind obtains it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final VirginWebView webviewEvdara;

  private FragmentEvdaraLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EvdaraLoginBinding evdaraIntro, @NonNull ViewFlipper flipper,
      @NonNull CustomProgressBar progressLoading, @NonNull ConstraintLayout container,
      @NonNull VirginWebView webviewEvdara) {
    this.rootView = rootView;
    this.evdaraIntro = evdaraIntro;
    this.flipper = flipper;
    this.progressLoading = progressLoading;
    this.container = container;
    this.webviewEvdara = webviewEvdara;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvdaraLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvdaraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent can shape the root's layout params, but attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_evdara_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvdaraLoginBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Label target for every failed lookup; falling out of the block means id holds the ID that
    // was not found.
    missingId: {
      id = R.id.evdara_intro;
      // Looked up as a plain View because the included root's type is handled by
      // EvdaraLoginBinding.
      View evdaraIntro = ViewBindings.findChildViewById(rootView, id);
      if (evdaraIntro == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so anything this call throws comes before flipper,
      // progress_loading or webview_evdara are checked.
      EvdaraLoginBinding binding_evdaraIntro = EvdaraLoginBinding.bind(evdaraIntro);

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the intro,
      // flipper and progress_loading lookups have already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.webview_evdara;
      VirginWebView webviewEvdara = ViewBindings.findChildViewById(rootView, id);
      if (webviewEvdara == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the nested intro binding, not the raw intro
      // view, is what gets stored.
      return new FragmentEvdaraLoginBinding((ConstraintLayout) rootView, binding_evdaraIntro,
          flipper, progressLoading, container, webviewEvdara);
    }
    // Resolves the failing numeric ID to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
