/*
 * Shows the countries for a list of ISO3 codes in a bottom sheet and filters them by a typed name
 * substring. setSelectedCountries turns the codes into Country objects and also stores the codes
 * in the fragment's arguments. When the fragment is recreated with an empty list, onViewCreated
 * rebuilds the list from those arguments. The view binding lives from bindView to unBindView, and
 * showCountries rebuilds the Epoxy models from whichever list it gets, the full one or a filtered
 * copy.
 */
package app.countries;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.SupportCountriesBinding;
import app.payment.ui.BaseBottomSheetFragment;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.countrypicker.models.CountryModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Bottom sheet that lists the countries a pack covers (their ISO3 codes, as packs carry them) and
 * narrows them by a substring of the country name typed into the search field. Call
 * setSelectedCountries before the view is created.
 */
public class CountrySelectDialog extends BaseBottomSheetFragment {

  /**
   * Arguments key under which the raw codes survive fragment recreation.
   */
  private static final String ARG_COUNTRY_CODES = "country_codes";

  private DefaultBaseViewModel viewModel;
  private SupportCountriesBinding binding;
  /**
   * The full, unfiltered list; filterCountries reads it but never changes it.
   */
  private List<Country> countries = new ArrayList<>();

  /**
   * The arguments bundle is created here, empty, so that setSelectedCountries has somewhere to
   * store the codes.
   */
  public static CountrySelectDialog newInstance() {
    Bundle args = new Bundle();
    CountrySelectDialog fragment = new CountrySelectDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Codes that name no known country are left out.
   */
  public void setSelectedCountries(List<String> countryCodes) {
    // Reset first, so a second call replaces the list instead of appending to it; null or empty
    // codes leave it empty.
    countries = new ArrayList<>();
    // The codes are copied, so later changes to the caller's list don't reach the stored
    // arguments.
    if (getArguments() != null)
      getArguments().putStringArrayList(ARG_COUNTRY_CODES, countryCodes == null ? null : new ArrayList<>(countryCodes));
    if (ListUtils.isNullOrEmpty(countryCodes))
      return;
    // Two codes of which only one names a known country give a one-item list, in the order of the
    // codes.
    Stream.of(countryCodes)
        .map(CountryUtils::getCountryByIso3)
        .filter(country -> country != null)
        .forEach(countries::add);
  }

  private void onSearchTextChanged(CharSequence searchText) throws Exception {
    // Trimmed, so leading or trailing spaces don't prevent a match.
    filterCountries(searchText.toString().trim());
  }

  private void filterCountries(String filter) {
    // A new list is built on every pass, so clearing the search shows the full list again.
    ArrayList<Country> result = new ArrayList<>();
    Stream.of(countries).forEach(country -> addIfMatches(filter, result, country));
    showCountries(result);
  }

  private static void addIfMatches(String filter, ArrayList<Country> result, Country country) {
    // Both sides are lowercased in the English locale, so "fra" matches "France". An empty filter
    // matches every country with a name, and a country without a name is dropped from every
    // filtered result.
    if (country.getName() != null
        && country.getName().toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)))
      result.add(country);
  }

  private void showCountries(List<Country> list) {
    // withModels replaces the controller's models on each call; the lambda returns Unit because
    // the Kotlin API it comes from expects one.
    binding.supportedList.withModels(controller -> { addCountryItems(list, controller); return kotlin.Unit.INSTANCE; });
  }

  private static void addCountryItems(List<Country> list, EpoxyController controller) {
    // A null or empty list adds no models, so a search with no match shows an empty list.
    if (ListUtils.isNullOrEmpty(list))
      return;
    // The position is the index in the shown list, so it changes as the filter narrows the list.
    for (int i = 0; i < list.size(); i++) {
      // The list only informs: a tap on a country does nothing.
      new CountryModel()
          .id(list.get(i).getCodeISO3())
          .setCountry(list.get(i))
          .setPosition(i)
          .setOnCountryClick(country -> { })
          .addTo(controller);
    }
  }

  private void applyPeekHeightListener(DialogInterface dialog) {
    // Runs when the sheet is shown, once its views exist, so the peek height can be applied to
    // them.
    applyPeekHeight((BottomSheetDialog) dialog);
  }

  private void setupView() {
    binding.lblTitle.setText(R.string.scr_3100_a_lbl_supported_countries);
    binding.tvCountryList.setText(R.string.scr_3781_g_lbl_list_of_countries);
    binding.inputField.setHint(R.string.scr_9012_lbl_search);
    // The list is built locally, with no loading step, so the progress bar stays hidden.
    ViewUtils.hide(binding.progressBar);
    showCountries(countries);
  }

  @Override
  protected View bindView() {
    binding = SupportCountriesBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected View getProgress() {
    return binding.progressBar;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    dialog.setOnShowListener(this::applyPeekHeightListener);
    return dialog;
  }

  @Override
  public void onStop() {
    super.onStop();
    // Hides any keyboard the search field opened once the sheet is no longer visible.
    KeyboardUtils.hideKeyboard(getActivity());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only this layout's own background shows, not the sheet container's.
    View parent = (View) view.getParent();
    parent.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
    parent.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
    parent.setBackgroundColor(Color.TRANSPARENT);

    viewModel = getBaseViewModel();
    // After recreation the field list is empty again, so the codes saved in the arguments are
    // turned back into countries.
    if (countries.isEmpty() && getArguments() != null)
      setSelectedCountries(getArguments().getStringArrayList(ARG_COUNTRY_CODES));
    setupView();
    // Added after setupView has shown the full list; each later text change refilters from the
    // full list.
    viewModel.addTextWatcherNoFilterSkipInitial(binding.inputField, this::onSearchTextChanged);
  }

  @Override
  protected void unBindView() {
    // The views are released here, and the binding must not be used again after this point.
    binding = null;
    super.unBindView();
  }
}
