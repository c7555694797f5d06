/*
 * Binds one voucher row. It stores the layout's Context, starts the offer image load, builds the
 * title from the coupon code and merchant name, sets the description and icon from isSavedVoucher,
 * and attaches a click handler. The handler forwards a click to the dashboard listener only for
 * saved vouchers, passing the offer ID.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.EpoxyMerchantOffersItemBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.MyVoucher;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class VoucherModelBase extends BaseRxController<VoucherModelBase.VoucherHolder> {

    private Context context;

    MyVoucher voucher;

    LoyaltyDashboardListener dashboardListener;

    boolean isSavedVoucher;

    private GlideRequestBuilder loadOfferImage() throws Exception {
        return ThemeImageResolver.createLoadingRequest(context, voucher.getOfferImage());
    }

    private static void bindOfferImage(VoucherHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.offerImg);
    }

    /**
     * Reads voucher and isSavedVoucher at click time, not at bind time.
     */
    private void onOfferClicked(View view) throws Exception {
        if (voucher == null) {
            return;
        }

        // Clicks are only forwarded while the flag is set
        if (isSavedVoucher) {
            // dashboardListener is not null-checked, so it must be set for any saved voucher that
            // can be clicked. The flag passed here is always true.
            dashboardListener.onOfferClick(voucher.getOfferID(), isSavedVoucher);
        }
    }

    private void bindClickListener(VoucherHolder holder) {
        addRxClick(holder.binding.layout, this::onOfferClicked);
    }

    @Override
    public void bind(@NonNull VoucherHolder holder) {
        super.bind(holder);

        if (voucher == null) {
            return;
        }

        // Must come before loadOfferImage is registered, because that loader reads this field.
        context = holder.binding.layout.getContext();

        addDisposableCallableSkipErrorMainThread(this::loadOfferImage,
                (builder) -> bindOfferImage(holder, builder));

        holder.binding.title.setText(context.getString(R.string.general_two_string_format,
                voucher.getCouponCode(),
                voucher.getMerchantName()));

        // Saved vouchers show the date inside the use-before-expiry message; other vouchers show
        // the formatted date alone.
        holder.binding.description.setText(isSavedVoucher ? context.getString(R.string.scr_3281_d_use_before_it_expires, voucher.getDateFormatted()) : voucher.getDateFormatted());

        bindClickListener(holder);

        // The icon is set on every bind that has a voucher, so a recycled view does not keep the
        // icon state of a previous voucher.
        if (isSavedVoucher) {
            ViewUtils.show(holder.binding.icon);
        } else {
            ViewUtils.hide(holder.binding.icon);
        }
    }

    public static class VoucherHolder extends EpoxyHolder {
        EpoxyMerchantOffersItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyMerchantOffersItemBinding.bind(itemView);
        }
    }

}
