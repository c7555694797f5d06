/*
 * Builds the list of call or SMS usage rows from a UsagePieData, either flat or grouped under
 * expandable month headers. setData and clear store the data and request a rebuild, which runs
 * buildModels; as an AsyncEpoxyController, it may build models off the main thread. setGrouped
 * only flips the mode, which takes effect at the next rebuild.
 */
package sa.dalnevan.vm.ui.usagehistorydetails.controllers;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import calendar.month.DetailItemModel;
import calendar.month.MonthItemModel;
import calendar.month.MonthHeaderModel;

import app.usage2.UsagePieData;

public class CallSMSController extends AsyncEpoxyController {

  /**
   * Source of every row; null means the list is built empty.
   */
  private UsagePieData data;

  /**
   * Display mode read by buildModels; package-visible as well as settable through setGrouped.
   */
  boolean isGrouped =false;

  @Override
  protected void buildModels() {

    // With no data no models are added, which leaves the list empty.
    if (data ==null)return;

    if (isGrouped){

      // Each summary group gets a header keyed by its name. Tapping it flips the expanded flag on
      // the group object itself and rebuilds, so that state lives with the data object.
      Stream.of(data.getSummaries()).forEach(group -> {
        // expandable header
        new MonthHeaderModel()
                .id(group.getName())
                .setMonth(group)
                .setListener(() -> {
                  group.setExpanded(!group.isExpanded());
                  requestModelBuild();
                })
                .addTo(this);
        if (group.isExpanded())
        {
          // newest first
          Stream.of(group.getItems())
                  .sorted((first,second )-> second.getTimestamp().compareTo(first.getTimestamp()))
                  .forEachIndexed((index,item)->{

                    new MonthItemModel()
                            .setDetailUsageItem(item)
                            .setInComingEntries(group.getEntries())
                            .setOutComingEntries(group.getSecondaryEntries())
                            .setFirstIndex(index == 0 || group.getItems().size() == 1)
                            .setLastIndex(index == group.getItems().size() - 1 || group.getItems().size() == 1)
                            .id(item.getId() + "itemMonthModel")
                            .addTo(this);
                  });
        }

      });
    }else {
      // newest first
      Stream.of(data.getUsageItems())
              .sorted((first,second )-> second.getTimestamp().compareTo(first.getTimestamp()))
              .forEachIndexed((index,item)->{
                new DetailItemModel()
                        .setDetailUsageItem(item)
                        .setDetailBundleObject(data)
                        .setFirstIndex(index == 0 || data.getUsageItems().size() == 1)
                        .setLastIndex(index == (data.getUsageItems().size() - 1) || data.getUsageItems().size() == 1)
                        .id(item.getId() + "DetailItemModel")
                        .addTo(this);
              });

    }
  }

  public void clear() {
    data = null;
    requestModelBuild();
  }


  public void setData(UsagePieData data) {

    this.data = data;
    requestModelBuild();
  }

  /**
   * Does not request a rebuild; the new mode shows after the next setData, clear or header tap.
   */
  public void setGrouped(boolean grouped) {

    isGrouped = grouped;
  }
}
