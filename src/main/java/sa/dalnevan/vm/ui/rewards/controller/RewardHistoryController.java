/*
 * Builds the reward-history list for Epoxy from monthly reward groups. Groups appear newest first,
 * each followed by a divider. Only the group whose date equals expandedTime lists its items.
 * Clicking a group header toggles that date and rebuilds the models. Setting new data expands the
 * last group in the given list.
 */
package sa.dalnevan.vm.ui.rewards.controller;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.AsyncEpoxyController;

import rewardhistory.MonthlyReward;

import com.annimon.stream.Stream;

import java.util.List;

import org.joda.time.DateTime;

import rewardlist.DividerModel;
import rewardlist.RewardGroupModel;
import rewardlist.RewardItemModel;

import sa.dalnevan.vm.util.ListUtils;

public class RewardHistoryController extends AsyncEpoxyController {

  /**
   * Date of the group to show expanded, or null when every group is collapsed.
   */
  @Nullable private DateTime expandedTime;
  private boolean isRepurchaseBonusAllowed;
  private List<MonthlyReward> rewardBundleObjects;

  @Override
  protected void buildModels() {
    if (ListUtils.isEmpty(rewardBundleObjects)) {
      return;
    }
    // Groups newest first; only the expanded group lists its items.
    Stream.of(rewardBundleObjects)
        .sorted(
            (rewardBundleObject, rewardBundleObject2) -> {
              // The arguments are compared in swapped order, so the sort runs in descending date
              // order.
              return rewardBundleObject2.getDate().compareTo(rewardBundleObject.getDate());
            })
        .forEach(
            rewardBundleObject -> {
              // The expanded state is recomputed from expandedTime on every build, so any group
              // whose date differs collapses.
              rewardBundleObject.setExpanded(rewardBundleObject.getDate().equals(expandedTime));
              new RewardGroupModel()
                  .id("reward group" + rewardBundleObject.getDate())
                  .setExpanded(rewardBundleObject.isExpanded())
                  .setRewardBundleObject(rewardBundleObject)
                  .setListener(
                      () -> {
                        // Clicking the open group clears expandedTime and so collapses everything.
                        // Clicking another group stores its date, and the previously open group
                        // collapses on the rebuild.
                        expandedTime =
                            rewardBundleObject.isExpanded() ? null : rewardBundleObject.getDate();
                        rewardBundleObject.setExpanded(!rewardBundleObject.isExpanded());
                        requestModelBuild();
                      })
                  .addTo(this);

              if (rewardBundleObject.isExpanded()) {
                Stream.of(rewardBundleObject.getItems())
                    .sorted(
                        (rewardItem, rewardItem2) -> {
                          if (rewardItem == null || rewardItem2 == null) {
                            // Nulls sort last. If the first item is null and the second is not,
                            // the result is 1 and the null goes after; if only the second is null,
                            // the result is -1; two nulls give 0.
                            return rewardItem == null ? (rewardItem2 == null ? 0 : 1) : -1;
                          }
                          return rewardItem2.getDateTime().compareTo(rewardItem.getDateTime());
                        })
                    .forEachIndexed(
                        (index, rewardItem) -> {
                          // Null items draw nothing but still take an index, so the divider checks
                          // below count them against the full list size.
                          if (rewardItem == null) {
                            return;
                          }
                          new RewardItemModel()
                              .setRewardItem(rewardItem)
                              .setShowTopDivider(index != 0)
                              .setShowBottomDivider(
                                  index < rewardBundleObject.getItems().size() - 1)
                              .id("index " + index + rewardItem.getDateTime().toString())
                              .addTo(this);
                        });
              }
              new DividerModel().id("reward_divider" + rewardBundleObject.getDate()).addTo(this);
            });
  }

  public void setRepurchaseBonusAllowed(boolean allowed) {
    isRepurchaseBonusAllowed = allowed;
    requestModelBuild();
  }

  public void setRewardBundleObjects(List<MonthlyReward> rewardBundleObjects) {
    this.rewardBundleObjects = rewardBundleObjects;
    expandedTime = null;
    if (ListUtils.isNotEmpty(rewardBundleObjects)) {
      // The list is not sorted here, so the group that starts expanded is the last one as given.
      // For example, with dates Jan, Mar, Feb, Feb starts expanded and is drawn second after
      // sorting.
      expandedTime = rewardBundleObjects.get(rewardBundleObjects.size() - 1).getDate();
    }
    requestModelBuild();
  }
}
