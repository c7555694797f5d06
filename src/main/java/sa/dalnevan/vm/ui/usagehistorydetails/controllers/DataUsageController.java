/*
 * Lists data-usage records from a list of UsageData, either as selectable group headers that
 * reveal their items or as one flat run of all items. setItems and clear replace the list and
 * request a rebuild through buildModels. setGrouped only changes the mode used by the next build.
 * Both modes order groups by date and items by timestamp, newest first.
 */
package sa.dalnevan.vm.ui.usagehistorydetails.controllers;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import calendar.month.DataDetailGroupedModel;
import calendar.month.DataDetailItemModel;

import app.usage2.UsageData;
import sa.dalnevan.vm.util.ListUtils;

public class DataUsageController extends EpoxyController {

  /**
   * A null or empty list makes buildModels add nothing.
   */
  private List<UsageData> items;

  private boolean isGrouped =false;

  @Override
  protected void buildModels() {

    if (ListUtils.isEmpty(items))return;

    if (isGrouped) {
      // Groups are ordered newest date first, and any group whose isExpanded is true is left out
      // of grouped mode.
      Stream.of(items)
              .sorted((first,second)-> second.getDate().compareTo(first.getDate()))
              .filter(usageData-> !usageData.isExpanded())
              .forEach((usageData)->{
                new DataDetailGroupedModel()
                        .id("Data Group"+usageData)
                        .setExpanded(usageData.isSelected())
                        .setUsageBundle(usageData)

                        .setListener(()->{
                          usageData.setSelected(!usageData.isSelected());
                          requestModelBuild();
                        })
                        .addTo(this);

                if (usageData.isSelected()){

                  // The items of a selected group follow its header, newest first, with edge flags
                  // computed within that group. For example, with two items, index 0 is first and
                  // index 1 is last.
                  Stream.of(usageData.getItems())
                          .sorted((first,second )-> second.getTimestamp().compareTo(first.getTimestamp()))
                          .forEachIndexed((index,item)-> new DataDetailItemModel()
                                          .id(item.getId()+"itemMonthModel")
                                          .setDetailUsageItem(item)
                                          .setFirstIndex(index == 0 || usageData.getItems().size() == 1)
                                          .setLastIndex(index == usageData.getItems().size() - 1 || usageData.getItems().size() == 1)
                                          .addTo(this)
                                  );
                }

              });
    }
    else {
      // Flat mode emits every group's items with no headers. Each group is sorted separately and
      // its first and last flags are counted within the group, so every group forms its own
      // bounded run.
      Stream.of(items)
              .sorted((first,second)-> second.getDate().compareTo(first.getDate()))

              .forEachIndexed((idx,usageData)->{

                Stream.of(usageData.getItems())
                        .sorted((first,second )-> second.getTimestamp().compareTo(first.getTimestamp()))
                        .forEachIndexed((index,item)-> {
                              new DataDetailItemModel()
                                      .id(item.getId()+"itemDetailModel")
                                      .setDetailUsageItem(item)
                                      .setFirstIndex(index == 0 || usageData.getItems().size() == 1)
                                      .setLastIndex(index == usageData.getItems().size() - 1 || usageData.getItems().size() == 1)
                                      .addTo(this);
                              }
                        );

              });
    }

  }

  public void clear() {
    items = null;
    requestModelBuild();
  }



  public void setGrouped(boolean grouped) {

    isGrouped = grouped;
  }

  public void setItems(List<UsageData> items) {
    this.items = items;
    requestModelBuild();
  }
}
