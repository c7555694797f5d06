/*
 * Shows a bottom sheet that lists social channels and filters them as the user types. The caller
 * passes the list through setChannels. setupView renders the whole list, and each text change from
 * the search field rebuilds the Epoxy list with channels whose code name contains the trimmed
 * query, ignoring case. The sheet clears its container background, applies its peek height when
 * shown and hides the keyboard on stop.
 */
package app.social;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SupportCountriesBinding;
import app.payment.ui.BaseBottomSheetFragment;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import social.SocialChannelItemModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class SocialChannelSearchDialog extends BaseBottomSheetFragment {

  private DefaultBaseViewModel viewModel;
  private SupportCountriesBinding binding;
  /**
   * Set only through setChannels and not stored in the arguments. While it is null, filtering does
   * nothing and the initial list is empty.
   */
  private List<SocialChannel> channels;

  /**
   * <h2>onSearchTextChanged</h2>
   * @param searchText input search text
   */
  private void onSearchTextChanged(CharSequence searchText) throws Exception {

    // Trimming turns " ab " into "ab". An empty query matches every channel, because contains("")
    // is true.
    String filter = searchText.toString().trim();
    filterChannels(filter);
  }

  /**
   * <h2>newInstance</h2>
   * @return instance of this fragment
   */
  public static SocialChannelSearchDialog newInstance() {
    Bundle args = new Bundle();
    SocialChannelSearchDialog fragment = new SocialChannelSearchDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * <h2>filterChannels</h2>
   * @param filter input filter text
   */
  private void filterChannels(String filter) {

    if (channels == null) {
      return;
    }

    ArrayList<SocialChannel> result = new ArrayList<>();
    // Matches keep the source order.
    Stream.of(channels).forEach(channel -> addIfMatches(filter, result, channel));

    showChannels(result);
  }

  /**
   * <h2>showChannels</h2>
   * @param countries channels to show
   */
  private void showChannels(List<SocialChannel> countries) {

    // withModels rebuilds every item. The lambda returns Unit to fit the Kotlin function type.
    binding.supportedList.withModels(controller -> { addChannelItems(countries, controller); return kotlin.Unit.INSTANCE; });
  }

  /**
   * <h2>applyPeekHeightListener</h2>
   * @param dialog BottomSheetDialog
   */
  private void applyPeekHeightListener(DialogInterface dialog) {
    // Assumes the dialog created by the base class is a BottomSheetDialog.
    applyPeekHeight((BottomSheetDialog) dialog);
  }

  private void setupListeners() {
    viewModel.addTextWatcherNoFilterSkipInitial(
        binding.inputField, this::onSearchTextChanged
    );
  }

  private void setupView() {

    binding.titleLabel.setText(R.string.scr_9012_lbl_title);
    binding.countryList.setText(R.string.sites_list_of_sites);
    binding.inputField.setHint(R.string.scr_9012_lbl_search);

    ViewUtils.hide(binding.progressBar);

    // Shows the unfiltered list before any text is entered.
    showChannels(channels);
  }

  private void setupViewModel() {
    viewModel = getBaseViewModel();
  }

  /**
   * <h2>addIfMatches</h2>
   * @param filter filter text
   * @param result result list
   * @param sc social channel
   */
  private static void addIfMatches(String filter, ArrayList<SocialChannel> result, SocialChannel sc) {

    // English-locale lowercasing keeps case folding the same on every device. Example: code
    // FOO_BAR with query "Bar" gives "foo_bar" containing "bar", so the channel is added.
    String country = sc.getCode().name().toLowerCase(Locale.ENGLISH);

    if (country.contains(filter.toLowerCase(Locale.ENGLISH)))
      result.add(sc);

  }

  /**
   * Null entries are skipped. The item id is the code name, which is what Epoxy uses to tell items
   * apart.
   */
  private static void addChannelItem(EpoxyController cc, SocialChannel sc) {

    if (sc != null) {
      new SocialChannelItemModel()
          .id(sc.getCode().name())
          .setSocialChannel(sc)
          .addTo(cc);
    }
  }

  private static void addChannelItems(List<SocialChannel> countries, EpoxyController cc) {

    // A null or empty list adds no models, so the list shows nothing.
    if (ListUtils.isNullOrEmpty(countries))
      return;

    Stream.of(countries).forEach(country -> addChannelItem(cc, country));
  }

  /**
   * Must be called before the view is created for the initial list to appear.
   */
  public void setChannels(List<SocialChannel> channels) {
    this.channels = channels;
  }

  /**
   * <h2>bindView</h2>
   * @return view
   */
  @Override
  protected View bindView() {

    binding = SupportCountriesBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  /**
   * <h2>getProgress</h2>
   * @return View
   */
  @Override
  protected View getProgress() {
    return binding.progressBar;
  }

  /**
   * <h2>onCreateDialog</h2>
   * @param savedInstanceState Bundle
   * @return Dialog
   */
  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The sheet closes on an outside touch or back, and its peek height is applied once the dialog
    // is shown.
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    dialog.setOnShowListener(this::applyPeekHeightListener);
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();

    FlowState.setScreen(AppScreen.SOCIAL_MEDIA_GROUP);
  }

  @Override
  public void onStop() {
    super.onStop();

    // Keeps the soft keyboard from staying open after the sheet goes away.
    KeyboardUtils.hideKeyboard(getActivity());
  }

  /**
   * <h2>onViewCreated</h2>
   * @param view View
   * @param savedInstanceState Bundle
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The parent is the bottom sheet container, whose own background would otherwise show behind
    // the layout.
    View parent = (View) view.getParent();
    // clear the default background of the bottom sheet container
    parent.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
    parent.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
    parent.setBackgroundColor(Color.TRANSPARENT);

    // The view model must exist before setupListeners registers the text watcher on it.
    setupViewModel();
    setupView();
    setupListeners();
  }

  @Override
  protected void unBindView() {
    // The binding is dropped before the base class unbinds.
    binding = null;
    super.unBindView();
  }

}
