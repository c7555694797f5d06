/*
 * Screen for SMS parking rates. bindView inflates SmsParkingBinding and unBindView drops it.
 * onStart passes AppScreen.SMS_PARKING to FlowState.setScreen. onViewCreated gives the rates
 * recycler an SMSParkingController built from two arrays of string resources.
 */
package app.fragment.smsparking;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SmsParkingBinding;
import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.dashboard.otherservices.smsparking.controller.SMSParkingController;

public class SmsParkingFragment extends BaseBindingFragment {

    SmsParkingBinding binding;

    /**
     * Ten rate title resources, listed in the same item order as rateValueRes, item 1 first. Both
     * arrays go to the controller together.
     */
    int[] rateTitleRes = {
            R.string.scr_3720_rates_item_1_title,
            R.string.scr_3720_rates_item_2_title,
            R.string.scr_3720_rates_item_3_title,
            R.string.scr_3720_rates_item_4_title,
            R.string.scr_3720_rates_item_5_title,
            R.string.scr_3720_rates_item_6_title,
            R.string.scr_3720_rates_item_7_title,
            R.string.scr_3720_rates_item_8_title,
            R.string.scr_3720_rates_item_9_title,
            R.string.scr_3720_rates_item_10_title,
    };

    int[] rateValueRes = {
            R.string.scr_3720_rates_item_1_value,
            R.string.scr_3720_rates_item_2_value,
            R.string.scr_3720_rates_item_3_value,
            R.string.scr_3720_rates_item_4_value,
            R.string.scr_3720_rates_item_5_value,
            R.string.scr_3720_rates_item_6_value,
            R.string.scr_3720_rates_item_7_value,
            R.string.scr_3720_rates_item_8_value,
            R.string.scr_3720_rates_item_9_value,
            R.string.scr_3720_rates_item_10_value,
    };

    /**
     * The arguments are an empty Bundle, because the fragment takes no parameters.
     */
    public static SmsParkingFragment newInstance() {

        Bundle args = new Bundle();

        SmsParkingFragment fragment = new SmsParkingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = SmsParkingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Cleared when the view goes away. setupView reads binding, so it can only run while a
        // view exists.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.SMS_PARKING);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView runs after the parent's onViewCreated and reads the binding that bindView
        // filled.
        setupView();
    }

    private void setupView() {
        binding.ratesRecyclerView.setController(new SMSParkingController(rateTitleRes, rateValueRes));
    }
}
