package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The included app bar of toolbar_text. Its children are looked up by ToolbarTextBinding itself.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private AppBarBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the root of layout app_bar (included by its parent layout).
   */
  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    return new AppBarBinding((AppBarLayout) rootView);
  }
}
