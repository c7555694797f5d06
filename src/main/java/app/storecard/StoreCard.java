/*
 * Epoxy model base that fills a store info card from a Store, an optional user location and a
 * listener. It shows the name, the phone, an address line and two buttons whose clicks are
 * forwarded to the listener. The fields are package-private and are set by the generated
 * StoreCardModel before bind runs.
 */
package app.storecard;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.StoreInfoBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.Store;
import sa.dalnevan.vm.ui.base.BaseRxController;
import store.StoreListener;
import instrumentation.ClickCallback;

public abstract class StoreCard extends BaseRxController<StoreCard.StoreCardHolder> {

    Store store;

    Location userLocation;

    StoreListener eventListener;

    @Override
    public void bind(@NonNull StoreCardHolder holder) {
        super.bind(holder);
        // With no store, the holder's views are left as they were.
        if (store == null) {
            return;
        }
        holder.binding.storeNameText.setText(store.getName());
        holder.binding.contactText.setText(store.getFormattedPhone());
        final StringBuilder addressBuilder = new StringBuilder();
        // The distance is cast to int, so it is truncated: 3.8 becomes 3, followed by a space, the
        // km unit text and the address. Address1 is used unless it is null, in which case address2
        // is used.
        if (userLocation != null) {
            addressBuilder.append((int) store.getDistanceFromUser(userLocation));
            addressBuilder.append(" ");
            addressBuilder.append(BaseApplication.getInstance().getString(R.string.general_unit_km));
            addressBuilder
                    .append(store.getAddress1() != null ? store.getAddress1() : store.getAddress2());
        } else {
            addressBuilder
                    .append(store.getAddress1() != null ? store.getAddress1() : store.getAddress2());
        }

        holder.binding.addressText.setText(addressBuilder.toString());
        // isEmpty is true for both a null and an empty phone, and in either case the call button
        // is hidden.
        if (!TextUtils.isEmpty(store.getPhone())) {
            // Click handling is reported to the tracker on entry and exit
            holder.binding.callButton.setOnClickListener(view -> {
                ClickCallback.onClickEnter(view);
                try {
                    callStoreClick(view);
                } finally {
                    ClickCallback.onClickExit();
                }
            });
            holder.binding.callButton.setVisibility(View.VISIBLE);
        } else {
            holder.binding.callButton.setVisibility(View.GONE);
        }

        holder.binding.directionButton.setOnClickListener(view -> {
            ClickCallback.onClickEnter(view);
            try {
                openDirections(view);
            } finally {
                ClickCallback.onClickExit();
            }
        });
    }

    @SuppressWarnings("unused")
    private void callStoreClick(View v) {
        eventListener.onStoreDeselected(store);
    }

    /**
     * Both click targets dereference eventListener, so it must be set before either button is
     * pressed.
     */
    @SuppressWarnings("unused")
    private void openDirections(View v) {
        eventListener.onStoreSelected(store);
    }

    public static class StoreCardHolder extends EpoxyHolder {

        StoreInfoBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = StoreInfoBinding.bind(itemView);
        }
    }
}
