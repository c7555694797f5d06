/*
 * Shows the list of open-source libraries bundled with the app. The view is inflated by bindView,
 * and onCreate then sets an action-bar title that includes the app version. Entries read from a
 * JSON asset are handed to a LicenseLibraryController, which renders one row per entry. The up
 * arrow closes the screen, and onStart records the screen in the analytics flow state each time it
 * becomes visible.
 */
package sa.dalnevan.vm.ui.dashboard.opensourcelibraries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.OpenSourceLibrariesBinding;
import app.model.titleinfo.TitleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tracing.InteractionTracer;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.ui.dashboard.opensourcelibraries.controller.LicenseLibraryController;
import sa.dalnevan.vm.util.AppInfo;
import sa.dalnevan.vm.util.AssetJsonLoader;
import sa.dalnevan.vm.util.LogUtils;

public class OpenSourceLibrariesActivity extends BaseActivity4 {
  public LicenseLibraryController controller;
  private OpenSourceLibrariesBinding binding;

  @Override protected View bindView() {
    binding = OpenSourceLibrariesBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  /**
   * Parses the asset as a TitleInfo array and wraps it as a fixed-size list. Any exception,
   * including one from a null array, is logged and the empty ArrayList is returned instead, so
   * callers never receive null here.
   */
  @NonNull private List<TitleInfo> loadLicenseLibraries() {
    List<TitleInfo> licenseInfoList = new ArrayList<>();
    try {
      licenseInfoList =
          Arrays.asList(AssetJsonLoader.loadAssetJson(this, "cache/license_libraries.json", TitleInfo[].class));
    } catch (Exception ex) {
      LogUtils.logExceptionWithMessage("CountryUtils Exception while creating allCountriesList variables: ", ex);
    }
    return licenseInfoList;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must already be set by bindView at this point, or this line throws.
    binding.toolbar.toolbarView.bringToFront();
    setupView();
  }

  public static Intent getStartIntent(Context context) {
    return new Intent(context, OpenSourceLibrariesActivity.class);
  }

  private void setupView() {
    if (getSupportActionBar() != null) {
      // Builds a label from "v", the version name, "-", the version code and the suffix; for
      // example, name 2.1, code 45 and an empty suffix give "v2.1-45".
      StringBuilder versionBuilder = new StringBuilder("v");

      versionBuilder.append(AppInfo.getVersionName())
          .append("-")
          .append(AppInfo.getVersionCode())
          .append(AppInfo.getVersionSuffix());

      // The header string is a format pattern whose placeholder receives the version label; the
      // title is only set when an action bar exists.
      setTitle(String.format(this.getString(R.string.scr_4009_a_header), versionBuilder));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // The controller keeps the loaded list, and requestModelBuild asks Epoxy to call buildModels
    // so the rows appear.
    controller = new LicenseLibraryController(loadLicenseLibraries());
    binding.list.setController(controller);
    controller.requestModelBuild();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Interaction tracing wraps the menu handling
    InteractionTracer.enterMenuItem(item);
    // The finally block runs exitMenuItem even if handling throws, so every enterMenuItem call is
    // paired with an exit.
    try {
      switch (item.getItemId()) {
        case android.R.id.home:
          // The up arrow finishes the activity, but the item is still passed on to the base class
          // below.
          finish();
          break;
      }
      return super.onOptionsItemSelected(item);
    } finally {
      InteractionTracer.exitMenuItem();
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Set in onStart rather than onCreate so the screen is recorded again whenever the user
    // returns to it.
    FlowState.setScreen(AppScreen.SETTINGS_OPEN_SOURCE_LIBRARIES);
  }

  @Override public String getScreenName() {
    return null;
  }
}
