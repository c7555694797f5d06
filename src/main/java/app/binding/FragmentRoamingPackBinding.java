/*
 * Gives typed access to fourteen views of fragment_roaming_pack: its ConstraintLayout root and
 * thirteen children found beneath it. inflate builds the tree, using the parent only for layout
 * params, optionally adds it to that parent, and then hands it to bind. bind checks each id in a
 * fixed order and throws at the first one that is absent, so the ids after it go unchecked. Each
 * check writes its id constant out twice, once for the lookup and once for the error, and the
 * constructor only stores the results.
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

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.wheelview.WheelPicker;
import sa.friendimobile.vm.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_roaming_pack. The root is a ConstraintLayout; bind fails with a NullPointerException
 * naming the first required view that the layout lacks.
 */
public final class FragmentRoamingPackBinding implements ViewBinding {
  /**
   * Returned by getRoot. contentLayout is a separate ConstraintLayout found beneath this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its type with rootView, so the two are told apart only by their position in the
   * constructor's arguments.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final TextIdButton countriesButton;

  @NonNull public final TextIdTextView countriesText;

  @NonNull public final AppCompatImageView dataIcon;

  /**
   * dataPicker and voicePicker are both WheelPicker, and dataIcon and voiceIcon are both
   * AppCompatImageView. Swapping either pair in bind or in the constructor still compiles.
   */
  @NonNull public final WheelPicker dataPicker;

  @NonNull public final TextIdTextView dataUnitText;

  @NonNull public final TextIdButton payButton;

  @NonNull public final TextIdTextView priceText;

  @NonNull public final TextIdTextView scrollHint;

  /**
   * TabLayout comes from the Material Components library. Like the other fields it is only looked
   * up here; no tabs or listeners are added.
   */
  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextIdTextView validityText;

  @NonNull public final AppCompatImageView voiceIcon;

  @NonNull public final WheelPicker voicePicker;

  /**
   * Takes fourteen positional arguments, including two ConstraintLayouts, two TextIdButtons and
   * five TextIdTextViews. Keep the order in step with the call at the end of bind.
   */
  private FragmentRoamingPackBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextIdButton countriesButton, @NonNull TextIdTextView countriesText, @NonNull AppCompatImageView dataIcon, @NonNull WheelPicker dataPicker, @NonNull TextIdTextView dataUnitText, @NonNull TextIdButton payButton, @NonNull TextIdTextView priceText, @NonNull TextIdTextView scrollHint, @NonNull TabLayout tabLayout, @NonNull TextIdTextView validityText, @NonNull AppCompatImageView voiceIcon, @NonNull WheelPicker voicePicker) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countriesButton = countriesButton;
    this.countriesText = countriesText;
    this.dataIcon = dataIcon;
    this.dataPicker = dataPicker;
    this.dataUnitText = dataUnitText;
    this.payButton = payButton;
    this.priceText = priceText;
    this.scrollHint = scrollHint;
    this.tabLayout = tabLayout;
    this.validityText = validityText;
    this.voiceIcon = voiceIcon;
    this.voicePicker = voicePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoamingPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout params on the layout's root element are not resolved and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoamingPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_roaming_pack, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the add, so a failure in bind leaves the view already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoamingPackBinding bind(@NonNull View rootView) {
    // Each check names its id twice, once to search and once for the message. Changing one without
    // the other would make a missing view report a different id.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_layout)));
    }

    TextIdButton countriesButton = ViewBindings.findChildViewById(rootView, R.id.countries_button);
    if (countriesButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.countries_button)));
    }

    TextIdTextView countriesText = ViewBindings.findChildViewById(rootView, R.id.countries_text);
    if (countriesText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.countries_text)));
    }

    AppCompatImageView dataIcon = ViewBindings.findChildViewById(rootView, R.id.data_icon);
    if (dataIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.data_icon)));
    }

    // Example: if data_picker and voice_picker are both absent, this fifth check throws and names
    // data_picker, and voice_picker is never looked up.
    WheelPicker dataPicker = ViewBindings.findChildViewById(rootView, R.id.data_picker);
    if (dataPicker == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.data_picker)));
    }

    TextIdTextView dataUnitText = ViewBindings.findChildViewById(rootView, R.id.data_unit_text);
    if (dataUnitText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.data_unit_text)));
    }

    TextIdButton payButton = ViewBindings.findChildViewById(rootView, R.id.pay_button);
    if (payButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pay_button)));
    }

    TextIdTextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price_text)));
    }

    TextIdTextView scrollHint = ViewBindings.findChildViewById(rootView, R.id.scroll_hint);
    if (scrollHint == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scroll_hint)));
    }

    // findChildViewById is generic, so a view under tab_layout that is not a TabLayout fails with
    // ClassCastException at this assignment, not with the missing-view message.
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tab_layout)));
    }

    TextIdTextView validityText = ViewBindings.findChildViewById(rootView, R.id.validity_text);
    if (validityText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.validity_text)));
    }

    AppCompatImageView voiceIcon = ViewBindings.findChildViewById(rootView, R.id.voice_icon);
    if (voiceIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.voice_icon)));
    }

    WheelPicker voicePicker = ViewBindings.findChildViewById(rootView, R.id.voice_picker);
    if (voicePicker == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.voice_picker)));
    }

    // The cast runs only after all thirteen lookups pass. A root that is not a ConstraintLayout
    // then throws ClassCastException.
    return new FragmentRoamingPackBinding((ConstraintLayout) rootView, contentLayout, countriesButton, countriesText, dataIcon, dataPicker, dataUnitText, payButton, priceText, scrollHint, tabLayout, validityText, voiceIcon, voicePicker);
  }
}
