/*
 * Binds one dashboard menu row: the NavigationItem held in type picks the row's icon and title,
 * and a tap on the row's container reports that type to the PlanCallbacks listener. Both fields
 * are package-visible and filled by the concrete model's setters (see MoreDashboardModel), and
 * bind and the click handler read them, so both must be set before the row is bound or tapped.
 * DashboardItemHolder supplies the view binding that bind writes into.
 */
package app.dashboard3;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.analytics.AnalyticsEvents2;
import app.binding.TwoImageTitleBinding;
import app.dashboard.NavigationItem;

import com.airbnb.epoxy.EpoxyHolder;

import plans2.PlanCallbacks;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class DashboardItemBase extends BaseRxController<DashboardItemBase.DashboardItemHolder> {
    NavigationItem type;

    PlanCallbacks listener;

    @Override
    public void bind(@NonNull DashboardItemHolder holder) {
        super.bind(holder);
        // Switching on a null type throws NullPointerException. A type with no case here sets no
        // icon or title and does not show the right image, so those views keep whatever state the
        // holder already had.
        switch (type) {
            case PAYMENT:
                bindItem(holder, R.drawable.icon_payments, R.string.scr_3103_a_action_payment_services);
                break;
            case SERVICES:
                bindItem(holder, R.drawable.ic_more_services, R.string.scr_3103_a_action_optional_services);
                break;
            case REDEEM:
                bindItem(holder, R.drawable.ic_redeem, R.string.scr_3103_a_action_redeem_rewards);
                break;
            case USAGE:
                bindItem(holder, R.drawable.icon_history, R.string.scr_3103_a_action_usage_history);
                break;
            case SETTINGS:
                bindItem(holder, R.drawable.icon_settings, R.string.scr_3103_a_settings);
                break;
            case HELP:
                bindItem(holder, R.drawable.icon_help, R.string.scr_3103_a_help_center);
                break;
            case MESSAGE_CENTRE:
                bindItem(holder, R.drawable.ic_message_inbox, R.string.scr_3103_a_inbox);
                break;
            case REFER_A_FRIEND:
                bindItem(holder, R.drawable.ic_icon_refer_a_friend, R.string.scr_3840_title_refer_a_friend);
                break;
            case CARBON_FOOTPRINT:
                bindItem(holder, R.drawable.ic_icon_carbon_footprint, R.string.scr_3103_c_carbon_footprint);
                break;
            case RAISE_COMPLAINT:
                bindItem(holder, R.drawable.ic_compliant, R.string.scr_3103_c_raise_complaint);
                break;
            case SPIN_THE_WHEEL_V2:
                bindItem(holder, R.drawable.ic_more_spin_wheel, R.string.scr_3103_a_spin_the_wheel);
                break;
            case ESIM_ACTIVATION:
                bindItem(holder, R.drawable.ic_esim_activation, R.string.scr_3103_b_lbl_esim_activation);
                break;
            case OUR_YOUTUBE_CHANNEL:
                bindItem(holder, R.drawable.ic_you_tube_play, R.string.scr_3103_a_our_youtube_channel);
                break;
            case PLAY_AND_WIN:
                bindItem(holder, R.drawable.ic_play_win, R.string.scr_3600_AA_item_play_and_win);
                break;
            case OFFERS:
                bindItem(holder, R.drawable.ic_spin_wheel_gift, R.string.scr_3280_a_offers);
                break;
        }
        // The handler is registered on every bind, after the content is set, and calls onItemClick
        // with the tapped view.
        addRxClick(holder.binding.container, view -> onItemClick(view));
    }

    /**
     * Sets the left icon and title from resources and makes the right image visible. Every listed
     * type goes through here, so each of them shows the right image.
     */
    private void bindItem(DashboardItemHolder holder, @DrawableRes int iconRes, @StringRes int titleRes) {
        holder.binding.ivLeftImage.setImageResource(iconRes);
        holder.binding.lblTitle.setText(titleRes);
        ViewUtils.show(holder.binding.ivRightImage);
    }

    /**
     * The listener is told first, with the type and true, and only then is the analytics event
     * sent. The REDEEM check compares getValue() results rather than enum identity, so the event
     * fires for any type whose value matches REDEEM's. A null listener throws here before any
     * analytics call.
     */
    private void onItemClick(View view) throws Exception {
        listener.onPackSelected(type, true);
        if (type.getValue().equals(NavigationItem.REDEEM.getValue())) {
            AnalyticsEvents2.sendEmptyEvent("settings_redeem_promo_code", true, true);
        }
    }

    /**
     * Holds the TwoImageTitleBinding for one row. Epoxy calls bindView when it creates the holder,
     * so binding is set before bind reads it.
     */
    public static class DashboardItemHolder extends EpoxyHolder {
        TwoImageTitleBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TwoImageTitleBinding.bind(itemView);
        }
    }
}
