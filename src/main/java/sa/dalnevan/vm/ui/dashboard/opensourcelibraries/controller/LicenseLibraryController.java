/*
 * Epoxy controller that turns each TitleInfo in the list given at construction into one
 * LicenseLibraryModel row.
 */
package sa.dalnevan.vm.ui.dashboard.opensourcelibraries.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import app.model.titleinfo.TitleInfo;

import licenses.LicenseLibraryModel;

public class LicenseLibraryController extends EpoxyController {

  private List<TitleInfo> licenseInfoModelList;

  public LicenseLibraryController(List<TitleInfo> licenseInfoModelList) {
    this.licenseInfoModelList = licenseInfoModelList;
  }

  @Override protected void buildModels() {
    // A null or empty list builds no rows. Ids are "licence" plus the title, so two entries with
    // the same title get the same id.
    if (licenseInfoModelList != null && licenseInfoModelList.size() != 0) {
      Stream.of(licenseInfoModelList).forEach(titleInfo -> new LicenseLibraryModel().id("licence" + titleInfo.getTitle())
          .setLicenseInfo(titleInfo)
          .addTo(this));
    }
  }
}
