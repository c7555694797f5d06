/*
 * Binds the generate-number banner card: bind caches the view's Context, sizes the card with
 * RecyclerView layout params, and sets the title from cardItem. It also installs a click listener
 * that passes the card to listener.onCardItemLearnMore. cardItem, isSingleBanner and listener are
 * filled by the concrete model's setters before binding.
 */
package storefront;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerBinding;

import com.airbnb.epoxy.EpoxyHolder;

import instrumentation.ClickCallback;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

public abstract class SfGenerateNumberCardModel extends BaseRxController<SfGenerateNumberCardModel.SfGenerateNumberCardHolder> {
    /**
     * Taken from the holder in bind and read by applyLayoutParams, so it holds a value only after
     * the first bind.
     */
    private Context context;
    public CardItem cardItem;

    public boolean isSingleBanner;

    SfPlanViewAllListController.CardItemListener listener;

    @Override
    public void bind(@NonNull SfGenerateNumberCardHolder holder) {
        super.bind(holder);
        context = holder.binding.content.getContext();

        applyLayoutParams(holder.binding);
        bindContent(holder.binding);
    }


    private void applyLayoutParams(BannerBinding binding) {
        // getDimension returns pixels as a float and the cast truncates, so 135.5 becomes 135.
        int height = (int) context.getResources().getDimension(R.dimen.banner_height_withmargin);
        int margin = (int) context.getResources().getDimension(R.dimen.margin_base);
        RecyclerView.LayoutParams layoutParams;
        // A single banner fills the row width and gets equal margins on all four sides; otherwise
        // the card has the fixed banner width, and the new params leave its margins at zero.
        if (isSingleBanner) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            int width = (int) context.getResources().getDimension(R.dimen.banner_width);
            layoutParams = new RecyclerView.LayoutParams(width, height);
        }
        binding.content.setLayoutParams(layoutParams);
    }

    /**
     * cardItem must be set before bind, since its title is read without a null check.
     */
    private void bindContent(BannerBinding binding) {
        binding.textTitle.setText(cardItem.getTitle());
        bindClickListener(binding, cardItem);
    }

    private void bindClickListener(BannerBinding binding, CardItem data) {
        binding.content.setOnClickListener(v -> {
            handleCardClick(SfGenerateNumberCardModel.this, data, v);
        });
    }

    /**
     * The try/finally makes onClickExit pair with onClickEnter even when the listener throws.
     */
    private static void handleCardClick(SfGenerateNumberCardModel epoxyController, CardItem data, View v) {
        // Click handling is wrapped by the tracing enter/exit hooks
        ClickCallback.onClickEnter(v);
        try {
            epoxyController.dispatchItemClick(data, v);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void dispatchItemClick(CardItem data, View v) {
        listener.onCardItemLearnMore(data);
    }

    /**
     * Holds the view binding created once per inflated view; bind reads binding.content and
     * binding.textTitle from it.
     */
    public static class SfGenerateNumberCardHolder extends EpoxyHolder {
        BannerBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = BannerBinding.bind(itemView);
        }
    }
}
