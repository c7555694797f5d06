/*
 * Binds one referral reward row. When a promotion is set, bind writes a title that embeds the
 * promotional plan's data amount and sends taps on the buy button to the listener together with
 * that promotion. The fields are package-private so the generated ReferralRewardCategoryItemModel
 * can set, compare and reset them.
 */
package app.offers.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TrophyBuyNowBinding;
import app.offers.listeners.OnRewardPromotionClickListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;

public abstract class ReferralRewardCategoryItemBase extends BaseRxController<ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder> {
    MGMPromotionsResponse promotion;

    OnRewardPromotionClickListener listener;


    /**
     * Hands the listener the promotion object this row was bound with.
     */
    private void onRewardClicked(View v) throws Exception {
        listener.onClickRewardPromotion(promotion);
    }

    private void bindRxClick(ReferralRewardCategoryItemHolder holder) {
        addRxClick(holder.binding.btnBuyNow, this::onRewardClicked);
    }

    /**
     * The plan value is formatted as a data size in byte units and put into the title string; the
     * context is read from the container view on each call, not kept in a field.
     */
    private void bindViews(ReferralRewardCategoryItemHolder holder) {
        holder.binding.lblTitle.setText(holder.binding.container.getContext().getResources()
                .getString(R.string.src_3804_a_lbl_i_want_extra, FormattingUtils.formatDataSize(promotion.getPromotionalPlan().getValue(), UsageUnit.Bytes, holder.binding.container.getContext())));
    }

    @Override
    public void bind(@NonNull ReferralRewardCategoryItemHolder holder) {
        // super.bind runs before the null check; without a promotion the title and click handler
        // keep what an earlier bind left.
        super.bind(holder);
        if (promotion == null) {
            return;
        }

        bindViews(holder);
        bindRxClick(holder);
    }

    /**
     * Its binding is created from the inflated row in bindView, before the base's bind methods
     * read it.
     */
    public static class ReferralRewardCategoryItemHolder extends EpoxyHolder {
        TrophyBuyNowBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TrophyBuyNowBinding.bind(itemView);
        }
    }
}
