/*
 * Inflates or binds the activity_photo_viewer layout, whose root is a RelativeLayout holding an
 * ImageView and a ProgressBar. The inflate overloads build the tree and then call bind. bind looks
 * up the image and then the progress bar, throwing a NullPointerException naming the first absent
 * id. The layout id comes from the app's R class, while the child ids come from other packages' R
 * classes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

/**
 * The root here is a RelativeLayout, and getRoot returns that type.
 */
public final class PhotoViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private PhotoViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through the fully qualified app R class, because the imported R is
    // org.xms.R.
    View root = inflater.inflate(sa.friendimobile.vm.R.layout.activity_photo_viewer, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This id comes from the imported org.xms.R class.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The progress bar id comes from the login library's R class rather than the app's own.
      id = com.facebook.login.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException after both lookups
      // succeed.
      return new PhotoViewerBinding((RelativeLayout) rootView, image, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
