/*
 * Shows a full-screen dialog that lists roaming country rates and zones taken from an
 * InternationalRoamingViewModel, narrows both lists by the search field, and passes taps to a
 * RoamingSelectionListener. onViewCreated reads the country type from the arguments, then sets up
 * the view model observers, the controller and the click and text listeners, in that order,
 * because the later steps use the view model and controller. If the view model holds no rates yet,
 * it shows the spinner and requests them; otherwise it filters the rates it already has. When new
 * rates or zones arrive, the observers filter them again with the current search text, so a query
 * typed before loading finishes still applies.
 */
package ui.countrypicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.CountryPickerDialogBinding;

import com.airbnb.epoxy.DiffResult;
import com.google.android.material.transition.MaterialContainerTransform;

import app.payment.ui.HelpLauncher;

import app.rewards.InternationalRoamingHost;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countries.ZoneItemModel;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.ui.countrypicker.controllers.CountryRoamingController;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.roaming.InternationalRoamingViewModel;

import app.network.ApiException2;

public class RoamingCountryPickerDialogFragment extends HelpLauncher implements CountryRoamingController.RoamingClickListener {

  /**
   * Key under which newInstance stores the RoamingCountryType; onViewCreated reads it back.
   */
  private static final String ARG_COUNTRY_TYPES = "arg.country.types";

  private CountryPickerDialogBinding binding;
  private RoamingSelectionListener listener;
  /**
   * Set only when the attaching context is an InternationalRoamingPlanActivity; otherwise it stays
   * null and onStart skips the style call.
   */
  private InternationalRoamingHost activityListener;
  private boolean showHelp;
  private CountryRoamingController controller;
  private String title;
  private boolean roamingOnly;
  private boolean searchEnabled;
  private InternationalRoamingViewModel viewModel;
  private boolean showExtras;
  /**
   * Can be null if an arguments bundle exists without this key, since getSerializable returns null
   * for a missing key.
   */
  private RoamingCountryType countryType;

  public void setSearchEnabled(boolean count) {
    searchEnabled = count;
  }

  public void setShowExtras(boolean show) {
    showExtras = show;
  }

  /***
   * Set the selection listener
   *
   * @param listener RoamingSelectionListener
   * @return RoamingCountryPickerDialogFragment instance
   */
  public RoamingCountryPickerDialogFragment setListener(RoamingSelectionListener listener) {
    this.listener = listener;
    return this;
  }

  /***
   * Show the help button even if the help feature is disabled
   *
   * @param show true to show the help button
   *
   */
  public void setShowHelp(boolean show) {
    showHelp = show;
  }

  @Override
  public void onZoneClick(ZoneItem zoneItem) {
    // The listener is not null-checked, so setListener must be called before any click reaches
    // here.
    listener.onZoneSelected(zoneItem);
  }

  @Override
  protected View bindView() {
    binding = CountryPickerDialogBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected View getProgress() {
    return binding.progressView.progress;
  }

  @Override
  public int getTheme() {
    return R.style.DialogFullTheme;
  }

  @Override
  protected Observer<ApiException2> observerError() {
    ViewUtils.hide(binding.progressView.progress);
    return super.observerError();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof InternationalRoamingPlanActivity) {
      activityListener = (InternationalRoamingPlanActivity) context;
    }
  }

  public void setRoamingOnly(boolean searchOnly) {
    roamingOnly = searchOnly;
  }

  private Observer<ZoneItemModel> zoneObserver() {
    return this::onZonesChanged;
  }

  private Observer<List<CountryRate>> rateObserver() {
    return this::showRates;
  }

  private void showRates(List<CountryRate> countries) {
    ViewUtils.hide(binding.progressView.progress);
    // Uses the text already in the search field so new data does not undo an active search.
    filterRates(ViewUtils.getTextTrimmed(binding.inputField), countries);
  }

  /***
   * Create a new instance of the roaming country picker dialog
   *
   * @param type Type of countries to load
   * @return RoamingCountryPickerDialogFragment instance
   */
  public static RoamingCountryPickerDialogFragment newInstance(RoamingCountryType type) {
    RoamingCountryPickerDialogFragment fragment = new RoamingCountryPickerDialogFragment();

    Bundle args = new Bundle();
    args.putSerializable(ARG_COUNTRY_TYPES, type);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MaterialContainerTransform transform = new MaterialContainerTransform();
    setSharedElementEnterTransition(transform);
  }

  @Override
  public Dialog onCreateDialog(final Bundle dialog) {

    Dialog dialog_ = super.onCreateDialog(dialog);

    // Applies full-screen settings to the dialog built by the base class before returning it.
    getFullScreenDialog(dialog_);

    return dialog_;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

    // Without extras the menu is emptied before the base class handles it.
    if (!showExtras) menu.clear();

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.COUNTRY_PICKER);
    if (activityListener != null) activityListener.applyFragmentStyle();
  }

  @Override
  public void onStop() {
    super.onStop();

    // Hides the soft keyboard the search field may have opened, since it would otherwise stay up
    // after the dialog stops.
    KeyboardUtils.hideKeyboard(getHostActivity());
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // With no arguments bundle, REGULAR is used as the default type.
    if (getArguments() == null) {
      countryType = RoamingCountryType.REGULAR;
    } else {
      countryType = (RoamingCountryType) getArguments().getSerializable(ARG_COUNTRY_TYPES);
    }
    setupViewModel();
    setupView();
    setupListeners();

    // A view model that already holds rates is reused as is, so the list is filtered again rather
    // than reloaded.
    if (viewModel.getCountryRatesValue() == null) {
      ViewUtils.show(binding.progressView.progress);
      viewModel.loadCountryRates(countryType);
    } else
      filterRates(ViewUtils.getTextTrimmed(binding.inputField), viewModel.getCountryRatesValue());
  }

  /***
   * {@inheritDoc}
   */
  @Override
  protected void unBindView() {
    binding = null;
  }

  @Override
  public void onCountryRateClick(CountryRate rate) {
    listener.onRateSelected(rate);
  }

  private void scrollToTop(DiffResult s) {
    if (binding != null && binding.recyclerViewCountry != null)
      binding.recyclerViewCountry.scrollToPosition(0);
  }

  private void onZonesChanged(ZoneItemModel model) {
    filterZones(ViewUtils.getTextTrimmed(binding.inputField));
  }

  /***
   * Filter zones and country rates based on search string entered
   *
   *  @param s Search String
   *
   */

  private void onSearchTextChanged(CharSequence s) throws Exception {
    filterZones(s.toString().trim());
    // The cached rates may be null or empty here; filterRates then returns without changing the
    // list.
    filterRates(s.toString().trim(), viewModel.getCountryRatesValue());
  }

  /***
   * Dismiss dialog
   *
   *  @param v View
   *
   */
  private void onCloseClicked(View v) throws Exception {
    dismissAllowingStateLoss();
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
   * Setup click and search listeners
   */
  private void setupListeners() {
    // Both the close button and the chat icon end in handlers named for closing, but only this one
    // dismisses; the chat icon starts a chat.
    viewModel.addRxClick(binding.btnClose, this::onCloseClicked);
    viewModel.addTextWatcherNoFilterSkipInitial(binding.inputField, this::onSearchTextChanged);

    viewModel.addRxClick(binding.imgHelp, this::onClearClicked);
    viewModel.addRxClick(binding.imgChat, this::onCloseClicked2);
    ViewUtils.setVisibleOrGone(binding.imgChat, getBusinessConfig().isEnableChatSelfcare());
  }

  /***
   * Open chat
   *
   *  @param v View
   *
   */
  private void onCloseClicked2(View v) throws Exception {
    getHostActivity().startChat();
  }

  private void setupView() {

    if (!TextUtils.isEmpty(title)) {
      binding.toolbarTitle.setText(title);
    }

    if (showExtras) {
      ViewUtils.hide(binding.toolbarSection);
    }

    // The help icon shows if setShowHelp(true) was called or the business config enables help;
    // setupView reads showHelp only once, so it must be set before the view is created.
    ViewUtils.setVisibleOrGone(binding.imgHelp, showHelp || getBusinessConfig().isEnableHelpFeature());

    controller = new CountryRoamingController(this);
    binding.recyclerViewCountry.setController(controller);
    controller.requestModelBuild();

    controller.addModelBuildListener(this::scrollToTop);
  }

  private void filterRates(String query, List<CountryRate> countries) {

    // With no rates, it returns early and leaves the controller's current list untouched.
    if (ListUtils.isEmpty(countries))
      return;

    final List<CountryRate> filteredList = new ArrayList<>();

    // A rate is kept at the first match. First, its translated name contains the query, ignoring
    // case. If not, its dial code starts with the raw query, case-sensitive. If not, its country
    // code starts with the query, ignoring case. For example, query "ge" keeps a rate named
    // "Germany" through the first test. An empty query keeps every rate, since every string
    // contains and starts with "".
    for (final CountryRate model : countries) {

      final String text = model.getTranslatedName().toLowerCase(Locale.ENGLISH);
      if (text.contains(query.toLowerCase())) {
        filteredList.add(model);
      } else if (model.getDialCode().startsWith(query)) {
        filteredList.add(model);
      } else if (model.getCountryCode().toLowerCase(Locale.ENGLISH).startsWith(query.toLowerCase())) {
        filteredList.add(model);
      }
    }

    controller.setList(filteredList);
  }

  /***
   * Filter dataset based on search string
   *
   * @param query Search string
   *
   */

  private void filterZones(final String query) {

    // Returns without updating the controller when the view model has no zones.
    if (ListUtils.isEmpty(viewModel.getTypeValue())) return;

    final List<ZoneItem> filteredList = new ArrayList<>();

    for (final ZoneItem model : viewModel.getTypeValue()) {

      // Lower-casing here uses the default locale, while filterRates uses Locale.ENGLISH.
      final String text = model.getName().toLowerCase();

      // A zone is kept when its name or its key contains the query, ignoring case; there is no
      // prefix test here.
      if (text.contains(query.toLowerCase()) || model.getKey().toLowerCase().contains(query.toLowerCase())) {
        filteredList.add(model);
      }
    }

    controller.setListZoneItems(filteredList);
  }

  /**
   * Setup view model for the fragment
   */
  private void setupViewModel() {

    // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
    // binding is cleared in unBindView.
    viewModel = createFragmentViewModel(this, InternationalRoamingViewModel.class);

    viewModel.getCountryRates().observe(getViewLifecycleOwner(), rateObserver());
    viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    viewModel.getType().observe(getViewLifecycleOwner(), zoneObserver());
  }

  /**
   * Passed to loadCountryRates to choose which set of countries to load.
   */
  public enum RoamingCountryType {
    REGULAR,
    WITH_ZONE
  }

  /**
   * Neither the zone nor the rate click handler dismisses the dialog, so the listener decides what
   * happens next.
   */
  public interface RoamingSelectionListener {

    void onZoneSelected(ZoneItem zone);

    void onRateSelected(CountryRate rate);
  }
}
