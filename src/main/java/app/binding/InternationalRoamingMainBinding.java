/*
 * Binds the fragment_international_roaming_main layout, whose root is a CoordinatorLayout, to
 * typed fields, including a nested Progress2Binding for an included layout. inflate delegates to
 * bind, which resolves seven ids in a fixed order. For the progressbar id, bind first finds the
 * view and then hands it to Progress2Binding.bind, so that binding's own children get resolved. A
 * missing id ends bind with a NullPointerException that names it, and no partial binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class InternationalRoamingMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextIdButton actionChangeButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout internationalContainer;

  @NonNull
  public final ShapeableImageView countryLogoImage;

  @NonNull
  public final TextIdTextView countryNameLabel;

  /**
   * Holds a binding object rather than a view; it is built from the view found under the
   * progressbar id.
   */
  @NonNull
  public final Progress2Binding progressBarInclude;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Receives the include's binding already built, so construction does no lookups of its own.
   */
  private InternationalRoamingMainBinding(@NonNull CoordinatorLayout root,
      @NonNull TextIdButton actionChangeButton, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout internationalContainer, @NonNull ShapeableImageView countryLogoImage,
      @NonNull TextIdTextView countryNameLabel, @NonNull Progress2Binding progressBarInclude,
      @NonNull TabLayout tabLayout) {
    this.root = root;
    this.actionChangeButton = actionChangeButton;
    this.appBarLayout = appBarLayout;
    this.internationalContainer = internationalContainer;
    this.countryLogoImage = countryLogoImage;
    this.countryNameLabel = countryNameLabel;
    this.progressBarInclude = progressBarInclude;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static InternationalRoamingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalRoamingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not parent, is what bind receives;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_international_roaming_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalRoamingMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Of the seven ids, tab_main is last, so it is checked only after the include has bound
    // without error.
    missingId: {
      id = R.id.action_change;
      TextIdButton actionChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container_fragment_international;
      FrameLayout internationalContainer = ViewBindings.findChildViewById(rootView, id);
      if (internationalContainer == null) {
        break missingId;
      }

      id = R.id.img_country_logo;
      ShapeableImageView countryLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (countryLogoImage == null) {
        break missingId;
      }

      id = R.id.lbl_country_name;
      TextIdTextView countryNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryNameLabel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Looked up as a plain View, because only Progress2Binding.bind needs its children. A
      // missing include is reported here like any other id.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // Exceptions from Progress2Binding.bind are not caught. A failure inside the include leaves
      // this method with that exception before tab_main is looked up.
      Progress2Binding progressBarInclude = Progress2Binding.bind(progressbar);

      id = R.id.tab_main;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is the final check. A root of another type fails here after
      // every id was found and the include was bound.
      return new InternationalRoamingMainBinding((CoordinatorLayout) rootView, actionChangeButton,
          appBarLayout, internationalContainer, countryLogoImage, countryNameLabel,
          progressBarInclude, tabLayout);
    }
    // For example, with every view present except tab_main, the block breaks with id set to
    // R.id.tab_main, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
