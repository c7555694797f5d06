/*
 * Builds the home notification carousel as a single Epoxy model: notifications are split into
 * non-dismissible and dismissible groups, turned into row models in that order, and wrapped in a
 * vertical carousel. When expanded, every row appears, with a delete-section header before the
 * dismissible group and an expanded toggle at the end; when collapsed, only the first row and a
 * collapsed toggle remain.
 */
package app.home.notifications;

import com.airbnb.epoxy.EpoxyModel;

import com.annimon.stream.Stream;

import dashboard.state.DashboardState;

import java.util.ArrayList;
import java.util.List;

import app.notification.DeleteSectionModel;
import app.notification.HomeNotificationModelBuilder;
import app.notification.NotificationToggleBase;
import app.notification.NotificationToggleExpandedModel;
import app.notification.NotificationToggleModel;

import sa.dalnevan.vm.model.homenotification.HomeNotification;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarousel;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.ListUtils;

public class NotificationCarouselBuilder {
    /**
     * Keeps input order, so each group lists its notifications in the order they were passed in.
     */
    private List<HomeNotification> filterByDismissible(boolean dismissible, List<HomeNotification> notifications) {
        return Stream.of(notifications).filter(n -> n.isDismissible() == dismissible).toList();
    }

    /**
     * Each row uses the notification id as its Epoxy id and the state's dashboard item as its
     * listener.
     */
    private static void addNonDismissibleItem(List models, boolean expanded, DashboardState state, int i, HomeNotification n) {
        models.add(new HomeNotificationModelBuilder()
                .setNotification(n)
                .setExpanded(expanded)
                .setListener(state.getDashboardItem())
                .id(n.getNorificationID()));
    }

    private static void addDismissibleItem(List models, boolean expanded, DashboardState state, int i, HomeNotification n) {
        models.add(new HomeNotificationModelBuilder()
                .setNotification(n)
                .setExpanded(expanded)
                .setListener(state.getDashboardItem())
                .id(n.getNorificationID()));
    }
    /**
     * Registered as the expanded carousel's onBind callback, so it runs after binding and leaves a
     * 10 dp bottom padding with zero on the other sides.
     */
    private static void applyCarouselPadding(VerticalCarouselModel m, VerticalCarousel v, int p){
        v.setPadding(0, 0, 0, UiUtils.dpToPx(10));
    }

    public EpoxyModel<?> buildModels(
            List<HomeNotification> notifications,
            DashboardState state,
            NotificationToggleBase.ToggleClickListener toggleListener,
            boolean expanded
    ) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        List<HomeNotification> dismissible = filterByDismissible(true, notifications);
        List<HomeNotification> nonDismissible = filterByDismissible(false, notifications);

        // A single notification is always shown expanded, so it never gets a toggle and takes the
        // expanded branch below.
        if (notifications.size() == 1) {
            expanded = true;
        }

        // Effectively final copy for use inside the lambdas below
        final boolean isExpanded = expanded;

        if (ListUtils.isNotEmpty(nonDismissible)) {
            Stream.of(nonDismissible).forEachIndexed(
                    (i, n) -> addNonDismissibleItem(models, isExpanded, state, i, n));
        }

        // The delete-section header appears only when expanded and only if at least one
        // dismissible notification exists.
        if (ListUtils.isNotEmpty(dismissible)) {
            if (expanded) {
                models.add(new DeleteSectionModel()
                        .id("DELETE_SECTION")
                        .withListener(state.getDashboardItem()));
            }

            Stream.of(dismissible)
                    .forEachIndexed((i, n) -> addDismissibleItem(models, isExpanded, state, i, n));
        }

        // The collapsed toggle's count is the number of hidden rows: with 4 notifications it shows
        // 3.
        if (notifications.size() > 1) {
            if (expanded) {
                models.add(new NotificationToggleExpandedModel()
                        .setExpanded(true)
                        .setListener(toggleListener)
                        .id("toggle"));
            } else {
                models.add(new NotificationToggleModel()
                        .setExpanded(false)
                        .setTotalNotification(notifications.size() - 1)
                        .setListener(toggleListener)
                        .id("toggle"));
            }
        }
        // Expanded returns every collected model, including the toggle when there is more than one
        // notification.
        if (expanded){
            return new VerticalCarouselModel()
                    .id("carouse_notifications")
                    .setPaddingDp(0)
                    .onBind(NotificationCarouselBuilder::applyCarouselPadding)
                    .setModels(models);
        }else {
            // Collapsed keeps only the first collected row, which is the first non-dismissible
            // notification if any, else the first dismissible one; with 3 notifications the result
            // is that row plus a toggle showing 2.
            List<EpoxyModel<?>> modelsExp = new ArrayList<>();
            if (!models.isEmpty())
                modelsExp.add(models.get(0));

            modelsExp.add(new NotificationToggleModel()
                    .setExpanded(false)
                    .setTotalNotification(notifications.size() - 1)
                    .setListener(toggleListener)
                    .id("toggle"));

            return new VerticalCarouselModel()
                    .id("carouse_notifications")
                    .setPaddingDp(0)
                    .setModels(modelsExp);
        }

    }
}
