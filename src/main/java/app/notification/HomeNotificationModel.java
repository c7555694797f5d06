/*
 * Binds one home notification into a swipeable Epoxy row: the title, subtitle, time, an optional
 * icon, and an arrow shown only when the notification has an action button. Expanded rows show the
 * full text and allow a right swipe when the notification is dismissible. Collapsed rows clip the
 * title to one line and the subtitle to three, and block that swipe. Taps go to the shared
 * listener: the row body fires the first action button, and the delete button reports a dismissal.
 */
package app.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.NotificationItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.homenotification.HomeNotification;
import sa.dalnevan.vm.model.homenotification.NotificationButton;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;
import sa.dalnevan.vm.util.NotificationButtonHelper;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class HomeNotificationModel extends BaseRxController<HomeNotificationModel.HomeNotificationHolder> {

    HomeNotification notification;
    DashboardController.NotificationListener listener;
    boolean expanded;

    public static class HomeNotificationHolder extends EpoxyHolder {

        NotificationItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = NotificationItemBinding.bind(itemView);
        }

    }
/**
 * Taken from the row's root view on each bind; used for date formatting and image loading.
 */
Context context;
    @Override
    public void bind(@NonNull HomeNotificationHolder holder) {
        super.bind(holder);
        // With no notification, the views are left as they are and no click handlers are added.
        if (notification == null) {
            return;
        }
        context=holder.binding.getRoot().getContext();
        bindContent(holder.binding);
        bindClickListeners(holder.binding);
        bindButton(holder.binding);
    }

    @Override
    public boolean shouldSaveViewState() {
        // Keeps Epoxy from restoring saved view state onto a recycled row; bindContent also closes
        // the swiper itself.
        return false;
    }


    private void bindContent(NotificationItemBinding holder) {
        // Closed without animation first, so a reused row never shows the previous notification's
        // swipe state.
        holder.swiper.close(true);

        if (expanded) {
            holder.lblTitle.setMaxLines(Integer.MAX_VALUE);
            holder.lblSubtitle.setMaxLines(Integer.MAX_VALUE);

            holder.swiper.setRightSwipeEnabled(notification.isDismissible());

        } else {
            holder.lblTitle.setMaxLines(1);
            holder.lblSubtitle.setMaxLines(3);

            holder.swiper.setRightSwipeEnabled(false);
        }

        holder.lblTitle.setText(notification.getTitle());
        holder.lblSubtitle.setText(notification.getSubtitle());

        // Other text stands in only when the subtitle is empty and the other text is not; for
        // example, subtitle "" and other text "Top up" shows "Top up".
        if (TextUtils.isEmpty(notification.getSubtitle()) && !TextUtils.isEmpty(notification.getOtherText())) {
            holder.lblSubtitle.setText(notification.getOtherText());
        }

        if (notification.getStartDate() != null) {
            holder.tvTime.setText(DateTimeUtils3.formatWithContext(context,
                    notification.getStartDate()));
        } else {
            holder.tvTime.setText("");
        }

        if (TextUtils.isEmpty(notification.getImgLink())) {
            holder.imgCardIcon.setVisibility(View.GONE);
        } else {
            ViewUtils.show(holder.imgCardIcon);
            GlideProvider
                    .getGlide(context)
                    .load(notification.getImgLink())
                    .into(holder.imgCardIcon);
        }
    }

    private void bindClickListeners(NotificationItemBinding holder) {
        addRxClick(holder.notificationLayout, this::onActionClick);
        addRxClick(holder.btnDelete, this::onDismissClick);
    }

    private void onDismissClick(View view) throws Exception {
        listener.onNotificationDismissed(notification);
    }

    private void onActionClick(View view) throws Exception {
        // Looked up on each tap, so it uses the notification bound at that moment; with no action
        // button the tap does nothing.
        NotificationButton button = new NotificationButtonHelper().findFirstActionButton(notification.getButtons());

        if (button != null) {
            listener.onNotificationButtonClick(button);
        }

    }

    private void bindButton(NotificationItemBinding holder) {
        NotificationButton button = new NotificationButtonHelper().findFirstActionButton(notification.getButtons());
        // Uses the same lookup as onActionClick, so the arrow appears exactly when tapping the row
        // does something.
        ViewUtils.setVisibleOrGone(holder.imgArrow, button != null);
    }

}
