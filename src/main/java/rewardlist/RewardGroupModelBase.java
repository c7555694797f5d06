/*
 * Renders a monthly reward header into a MonthlyTotalItemBinding: an arrow that follows
 * isExpanded, the month's formatted total, the month name and a click handler. bind stores the
 * view's Context in a field before calling the helpers, because bindHeader reads it.
 */
package rewardlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.MonthlyTotalItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.joda.time.DateTime;

import rewardhistory.MonthlyReward;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;

public abstract class RewardGroupModelBase extends BaseRxController<RewardGroupModelBase.RewardGroupHolder> {

    boolean isExpanded;

    MonthlyReward rewardBundleObject;

    private Context context;

    RewardGroupListener listener;

    @Override
    public void bind(@NonNull RewardGroupHolder holder) {
        super.bind(holder);

        // With no reward set, no view is touched and no click handler is added.
        if (rewardBundleObject == null) {
            return;
        }

        // Must be set before bindHeader, which reads context for the currency format string.
        context = holder.binding.container.getContext();

        bindHeader(holder);
        bindMonth(holder);
        bindListener(holder);
    }

    private void bindHeader(RewardGroupHolder holder) {
        holder.binding.toggleImage.setImageResource(isExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);

        // The grouped total is inserted into the general_currency_formatting string.
        String formatted = String.format(context.getString(R.string.general_currency_formatting), FormattingUtils.formatPriceGrouped(rewardBundleObject.getTotal()));
        holder.binding.totalValue.setText(formatted);
    }

    private void bindMonth(RewardGroupHolder holder) {
        DateTime now = new DateTime();

        // Months of earlier years also show the year
        if (rewardBundleObject.getDate().getYear() < now.getYear()) {
            holder.binding.month.setText(rewardBundleObject.getDate().toString("MMMM yyyy"));
        } else {
            holder.binding.month.setText(rewardBundleObject.getDate().toString("MMMM"));
        }
    }

    private void bindListener(RewardGroupHolder holder) {
        if (listener != null) {
            // A click is attached only when a listener exists. Without one the container gets no
            // handler from this model.
            addRxClick(holder.binding.container, this::onExpandClick);
        }
    }

    private void onExpandClick(View view) throws Exception {
        listener.onClick();
    }

    public interface RewardGroupListener {

        void onClick();
    }

    public static class RewardGroupHolder extends EpoxyHolder {
        MonthlyTotalItemBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = MonthlyTotalItemBinding.bind(view);
        }
    }
}
