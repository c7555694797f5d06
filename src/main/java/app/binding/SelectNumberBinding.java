/*
 * Inflates or binds a number-search screen rooted in a LinearLayoutCompat. It holds a search field
 * with its icon and prefix label, description and vanity-name texts, and a tab strip alongside a
 * ViewPager. inflate always finishes in bind, which resolves each child by ID in the order listed
 * and throws on the first one absent, naming it. The returned binding only stores references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SelectNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText numberSearchEdit;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final TextIdTextView numberPrefixLabel;

  /**
   * The pager and the tabs are stored independently; bind does not link the tab strip to the
   * pager.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextIdTextView descriptionText;

  @NonNull
  public final TextIdTextView vanityNameText;

  @NonNull
  public final TabLayout tabs;

  private SelectNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText numberSearchEdit, @NonNull AppCompatImageView searchImage,
      @NonNull TextIdTextView numberPrefixLabel, @NonNull ViewPager pager,
      @NonNull TextIdTextView descriptionText, @NonNull TextIdTextView vanityNameText,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.numberSearchEdit = numberSearchEdit;
    this.searchImage = searchImage;
    this.numberPrefixLabel = numberPrefixLabel;
    this.pager = pager;
    this.descriptionText = descriptionText;
    this.vanityNameText = vanityNameText;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's root rather than the parent, and
    // attaching is done by hand afterwards. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_select_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the block exits at the first null. If both pager and
   * tl_tabs are missing, only pager is reported.
   */
  @NonNull
  public static SelectNumberBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_number_search;
      AppCompatEditText numberSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberSearchEdit == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.label_number_prefix;
      TextIdTextView numberPrefixLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberPrefixLabel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextIdTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_vanity_name;
      TextIdTextView vanityNameText = ViewBindings.findChildViewById(rootView, id);
      if (vanityNameText == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type throws
      // ClassCastException instead of the missing-ID message.
      return new SelectNumberBinding((LinearLayoutCompat) rootView, numberSearchEdit, searchImage,
          numberPrefixLabel, pager, descriptionText, vanityNameText, tabs);
    }
    // The variable id still holds the failing ID. getResourceName turns it into
    // package:type/entry, so a missing iv_search gives a message ending in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
