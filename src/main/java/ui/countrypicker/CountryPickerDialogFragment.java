package ui.countrypicker;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import app.binding.CountryPickerDialogBinding;

import com.airbnb.epoxy.DiffResult;
import com.google.android.material.transition.MaterialContainerTransform;

import app.payment.ui.HelpLauncher;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.countrypicker.controllers.CountryPickerController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Fragment with search ability to choose country.
 */
public class CountryPickerDialogFragment extends HelpLauncher implements CountryPickerController.CountryClickListener {

  public static final String TAG = "yt.f";
  private CountryPickerDialogBinding binding;
  private List<Country> countries;
  private DefaultBaseViewModel viewModel;
  private CountryPickerController controller;
  private CountryPickedListener listener;

  private void scrollToTop(DiffResult result) {
    // The binding is null after unBindView, so a build that finishes then does not scroll.
    if (binding != null && binding.recyclerViewCountry != null)
      binding.recyclerViewCountry.scrollToPosition(0);
  }

  //view listeners

  /***
   * Filter Country List based on search string entered
   *
   *  @param s Search String
   *
   */
  private void onSearchTextChanged(CharSequence s) throws Exception {
    // Trimmed so that leading or trailing spaces do not stop a match.
    filterCountries(s.toString().trim());
  }

  /***
   * Open chat
   *
   *  @param v View
   *
   */
  private void onCloseClicked(View v) throws Exception {
    getHostActivity().startChat();
  }

  /***
   * Launch help center
   *
   *  @param v View
   *
   */
  private void onClearClicked(View v) throws Exception {
    openHelpCenter("");
  }

  /***
   * Create a new instance of the country picker dialog
   *
   * @return CountryPickerDialogFragment instance
   */
  public static CountryPickerDialogFragment newInstance() {
    CountryPickerDialogFragment fragment = new CountryPickerDialogFragment();

    Bundle args = new Bundle();
    // The arguments are empty; this picker takes no options.
    fragment.setArguments(args);

    return fragment;
  }

  /***
   * Filter dataset based on search string
   *
   * @param query Search string
   *
   */
  private void filterCountries(final String query) {

    final List<Country> filteredList = new ArrayList<>();

    // Runs over the list loaded in setupView, never over a previous result, so each keystroke
    // filters from scratch.
    for (final Country model : countries) {

      final String text = model.getName().toLowerCase(Locale.ENGLISH);

      // The trimmed query matches anywhere in the name or nationality, ignoring case, so "sau" and
      // "SAU" give the same result.
      if (text.contains(query.toLowerCase()) || model.getNationality().toLowerCase(Locale.ENGLISH).contains(query.toLowerCase())) {
        filteredList.add(model);
      } else if (model.getDialCode().startsWith(query) ||
          model.getDialCode().substring(1).startsWith(query)) {
        // The dial code matches by prefix, either as written or without its first character. For a
        // dial code "+966", both "+96" and "96" match. The dial code must not be empty, or
        // substring(1) throws.
        filteredList.add(model);
      } else if (model.getCode().toLowerCase(Locale.ENGLISH).startsWith(query.toLowerCase())) {
        // The country code matches only as a prefix, ignoring case.
        filteredList.add(model);
      }
    }

    // An empty query is contained in every name, so clearing the search brings back the full list.
    controller.setListCountry(filteredList);
  }

  /***
   * Load country list and setup listeners
   */
  private void setupView() {
    countries = CountryUtils.getAllCountries(getHostActivity());
    controller = new CountryPickerController(this);

    binding.recyclerViewCountry.setController(controller);

    // After every model build the list jumps back to position 0, so new filter results are seen
    // from the top.
    controller.addModelBuildListener(this::scrollToTop);

    controller.setListCountry(countries);

    // Each text change filters the full list again, using the trimmed text.
    viewModel.addTextWatcherNoFilter(binding.inputField, this::onSearchTextChanged);
    viewModel.addRxClick(binding.btnClose, v -> dismissAllowingStateLoss());

    viewModel.addRxClick(binding.imgChat, this::onCloseClicked);
    viewModel.addRxClick(binding.imgHelp, this::onClearClicked);
    // The chat icon is shown only when the business config enables chat self-care.
    ViewUtils.setVisibility(binding.imgChat, getBusinessConfig().isEnableChatSelfcare() ? View.VISIBLE : View.GONE);
  }

  /***
   * Setup view model for the fragment
   */
  private void setupViewModel() {
    viewModel = getBaseViewModel();
  }

  /***
   * Override implemented method to respond to country click event
   */
  @Override
  public void onCountryClick(Country country) {
    // A listener must be set with setListener before any click, or this throws a
    // NullPointerException.
    listener.onCountryPicked(country);
    dismissAllowingStateLoss();
  }


  @Override
  protected View bindView() {
    binding = CountryPickerDialogBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  /***
   ** Called to do initial creation of a fragment.
   *
   * @param savedInstanceState {@link Bundle}
   *
   */

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MaterialContainerTransform transform = new MaterialContainerTransform();
    setSharedElementEnterTransition(transform);

  }

  /***
   * Create the dialog using the inherited implementation.
   *
   * @param dialog savedInstanceState {@link Bundle}
   *
   */

  @Override
  public Dialog onCreateDialog(final Bundle dialog) {
    return super.onCreateDialog(dialog);
  }

  /***
   ** Called when the fragment is resumed.
   * <p> Override for fullscreen behaviour
   *
   */
  @Override
  public void onResume() {

    // Stretches the dialog to fill the screen. Making it non-cancelable means back press and
    // outside touches do not close it; only btnClose or a country pick does.
    Window window = getDialog().getWindow();
    Point size = new Point();

    if (window != null && window.getWindowManager() != null) {
      // Store dimensions of the screen in `size`
      Display display = window.getWindowManager().getDefaultDisplay();
      display.getSize(size);

      // Fill the whole screen
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      window.setGravity(Gravity.CENTER);
      getDialog().setCancelable(false);
      super.onResume();
    }
  }

  /***
   * Called when the Fragment is visible to the user.
   */
  @Override
  public void onStart() {

    super.onStart();

    FlowState.setScreen(AppScreen.COUNTRY_PICKER);
  }

  /***
   ** Called immediately after {@link #onCreateView(LayoutInflater,
   * ViewGroup, Bundle)} has returned.
   * <p>
   * Please read the documentation of inherited implementation first.
   *
   * @param view               {@link View}
   * @param savedInstanceState {@link Bundle}
   *
   */

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);

    // The view model must exist before setupView, which registers the click and text watchers
    // through it.
    setupViewModel();

    setupView();
  }

  /***
   * Set the country select listener
   *
   * @param listener CountryPickedListener
   * @return CountryPickerDialogFragment instance
   */
  public CountryPickerDialogFragment setListener(CountryPickedListener listener) {
    this.listener = listener;

    return this;
  }

  /***
   * Free up resources allocated by binding the view
   */
  @Override
  protected void unBindView() {
    binding = null;
  }

  /***
   * Interface to respond to the country pick event and
   * update any relevant UI components
   */
  public interface CountryPickedListener {
    void onCountryPicked(Country country);
  }

}
