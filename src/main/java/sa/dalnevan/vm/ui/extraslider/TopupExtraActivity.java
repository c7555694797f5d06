/*
 * Lets the user pick a top-up amount from the configured recharge values, or remove an existing
 * top-up passed in the intent. With no extra, the picker's value is formatted and submitted as a
 * new top-up. With an extra, the button reads remove and submitting sends that extra to the
 * removal request. Any submit response closes the screen with RESULT_OK. The picker shows the
 * configured values, reversed in right-to-left layouts, and the price view follows the selection.
 */
package sa.dalnevan.vm.ui.extraslider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.TopupBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.view.NumberPickerRuler;

public class TopupExtraActivity extends BaseActivity4 {

    private TopupBinding binding;
    private String[] rechargeValues;
    private ExtrasViewModel viewModel;

    /**
     * Null means add mode; non-null means the screen removes this extra.
     */
    protected Extra extra;

    @Override
    protected View bindView() {
        binding = TopupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match createIntent. A null extra put there comes back as null.
        extra = getIntent().getParcelableExtra("extra_has_extra_flag");
        setupView();
        setupViewModel();
        // setupClicks needs the view model created by setupViewModel.
        setupClicks();
        setupPicker();
        if (extra != null) {
            binding.btnTopup.setText(R.string.scr_12_1_action_remove);
        }
    }

    private void setupViewModel() {
        viewModel = createViewModelWithObservers(this, ExtrasViewModel.class);
        viewModel.getSubmitLiveData().observe(this, createSubmitObserver());
    }

    public static Intent createIntent(Activity activity, Extra extra) {
        final Intent intent = new Intent(activity, TopupExtraActivity.class);
        intent.putExtra("extra_has_extra_flag", extra);
        return intent;
    }

    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_foreground_wallet);
            setTitle("");
        }
        GlideProvider.getGlide(this)
                .load(ThemeImageResolver.getExtraImageUrl("topupdetails"))
                .thumbnail(ThemeImageResolver.getPlaceholderRequest())
                .into(binding.topupLayout.topupImage);
    }

    private void setupClicks() {
        viewModel.addRxClick(binding.btnTopup, this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) throws Exception {
        submitTopup();
    }

    protected void submitTopup() {
        // Without configured values nothing is submitted. rechargeValues is never filled in that
        // case, because setupPicker also returns early.
        if (getAppConfig().getClonedRechargesValues() == null) return;
        if (extra != null) {
            submitExistingTopup();
        } else {
            submitNewTopup(getSelectedValue());
        }
    }

    private void submitNewTopup(String value) {
        // The picked amount is inserted into a formatted string resource before submitting.
        final String valueToSubmit = getString(R.string.extras_topup_value_to_submit_formatted,
                value);
        viewModel.submitTopupValue(valueToSubmit);
    }

    private void submitExistingTopup() {
        viewModel.submitExtra(extra);
    }

    private Observer<Response<Void>> createSubmitObserver() {
        return this::onTopupSuccess;
    }

    private void onTopupSuccess(Response<Void> voidResponse) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.TOPUP_WALLET);
    }

    private void setupPicker() {
        if (getAppConfig().getClonedRechargesValues() == null) return;
        if (DeviceUtils.isRtl()) {
            final List<String> list = Arrays.asList(getAppConfig().getClonedRechargesValues());
            // Example: values A, B, C are shown as C, B, A in right-to-left layouts.
            Collections.reverse(list);
            rechargeValues = list.toArray(new String[0]);
        } else {
            rechargeValues = getAppConfig().getClonedRechargesValues();
        }

        binding.topupLayout.picker.setMinValue(0);
        // Picker indexes run from 0 to length minus 1, one for each value.
        binding.topupLayout.picker.setMaxValue(rechargeValues.length - 1);
        binding.topupLayout.picker.setDisplayedValues(rechargeValues);
        binding.topupLayout.picker.setWrapSelectorWheel(false);
        binding.topupLayout.picker.setValue(DeviceUtils.isRtl() ? rechargeValues.length : 0);
        binding.topupLayout.picker.setOnValueChangedListener(this::onValueChanged);
        updatePrice();
    }

    private void onValueChanged(NumberPickerRuler picker, int oldVal, int newVal) {
        updatePrice();
    }

    private void updatePrice() {
        TransitionManager.beginDelayedTransition(binding.layout);
        // The selected string is parsed as a number, so every configured value must be numeric. An
        // out-of-range index gives "0" and a price of 0.
        final double value = Double.parseDouble(getSelectedValue());
        binding.topupLayout.priceView.setPriceTotalWithVat(value);
    }

    private String getSelectedValue() {
        final int selected = binding.topupLayout.picker.getValue();
        // Any index outside the array falls back to "0" instead of throwing.
        if (selected < 0 || selected >= rechargeValues.length) return "0";
        return rechargeValues[selected];
    }
}
