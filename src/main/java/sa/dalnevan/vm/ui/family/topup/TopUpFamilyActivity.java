/*
 * Lets the user pick a family SIM's top-up amount. The field starts at the SIM allowance's total
 * price, and two arrows step it through the sorted configured amounts plus that price. Save sends
 * the amount and closes the screen once any response arrives. The amount is never stored; every
 * method reads it back from the text field. onCreate wires the view model before the clicks that
 * use it, and prefills the field before setting the arrow states that depend on it.
 */
package sa.dalnevan.vm.ui.family.topup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.binding.TopUpFamilyBinding;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Response;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;

public class TopUpFamilyActivity extends BaseActivity4 {

    private SimCard simCard;

    private TopUpViewModel viewModel;
    private TopUpFamilyBinding binding;

    /**
     * True when the option is below the entered amount; the option must parse as a double or
     * NumberFormatException is thrown. The other three helpers take their arguments in the same
     * order.
     */
    private static boolean isLessThan(double amount, String rechargeVal) {
        return Double.parseDouble(rechargeVal) < amount;
    }

    private static boolean isBelowAmount(double amount, String rechargeVal) {
        return Double.parseDouble(rechargeVal) < amount;
    }

    private static boolean isGreaterThan(double amount, String rechargeVal) {
        return Double.parseDouble(rechargeVal) > amount;
    }

    private static boolean isAboveAmount(double amount, String rechargeVal) {
        return Double.parseDouble(rechargeVal) > amount;
    }

    /**
     * Must run before bindClicks, which registers its handlers on this view model. Any posted
     * response finishes the activity, since onTopUpComplete never inspects it.
     */
    private void observeTopUpResult() {
        viewModel = obtainViewModel(this, TopUpViewModel.class);
        viewModel.getResult().observe(this, getResultObserver());
    }

    private void onTopUpComplete(Response<Void> response) {
        finish();
    }

    private Observer<Response<Void>> getResultObserver() {
        return this::onTopUpComplete;
    }

    public static Intent createIntent(Context context, SimCard simCard) {
        Intent intent = new Intent(context, TopUpFamilyActivity.class);
        intent.putExtra("arg.sim.card", simCard);
        return intent;
    }

    /**
     * Unreadable text counts as 0 here, so save needs a typed or stepped amount at least as large
     * as the configured minimum.
     */
    private void updateSubmitEnabled() {
        binding.saveButton.setEnabled(getEnteredAmount() >= getMinimumTopUpAmount3());
    }

    /**
     * Null, empty or non-numeric text reads as 0; otherwise the text is parsed as a double.
     */
    private double getEnteredAmount() {

        if (binding.topUpEditText.getText() == null) {
            return 0.000000;
        }

        if (TextUtils.isEmpty(binding.topUpEditText.getText())) {
            return 0.000000;
        } else if (!NumberUtils.isCreatable(binding.topUpEditText.getText().toString())) {
            return 0.000000;
        }

        return Double.parseDouble(binding.topUpEditText.getText().toString());
    }

    private double getMinimumTopUpAmount3() {
        return getAppConfig().getMinimumTopUpAmount();
    }

    @Nullable
    private String[] getTopUpOptions() {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the SIM's
        // own price is appended. That price may repeat a configured value, which the strict
        // comparisons in the step methods tolerate.
        ArrayList<String> options = new ArrayList<>(Arrays.asList(getAppConfig().getFamilySignUpClonedTopupValues()));
        options.add(FormattingUtils.formatOneDecimal(simCard.getAllowance().getTotalPrice()));
        return sortAmounts(options.toArray(new String[options.size()]));
    }

    // True when no option is above the entered amount.
    private boolean canIncreaseAmount() {

        String[] rechargeValues = getTopUpOptions();
        if (ListUtils.isEmptyArray(rechargeValues)) {
            // With no options the next arrow is left as it is, since updateHigherButton only acts
            // on true.
            return false;
        }

        double amount = getEnteredAmount();

        Optional<String> amounts = Stream.of(rechargeValues)
                .filter(value -> isGreaterThan(amount, value))
                .findFirst();

        // E.g. options 50, 100, 150 with 150 entered give true, and updateHigherButton then
        // disables the next arrow.
        return !amounts.isPresent();
    }

    // True when no option is below the entered amount.
    private boolean canDecreaseAmount() {

        String[] rechargeValues = getTopUpOptions();
        if (ListUtils.isEmptyArray(rechargeValues)) {
            return false;
        }

        double amount = getEnteredAmount();

        Stream<String> amounts = ListUtils.reversed(Stream.of(rechargeValues))
                .filter(value -> isLessThan(amount, value));

        Optional<String> option = amounts.findFirst();

        // Mirror of canIncreaseAmount: with 50 entered and options 50, 100, 150 nothing is below,
        // so it returns true and the previous arrow is disabled.
        return !option.isPresent();
    }

    private void applyHigherAmount() {

        String[] rechargeValues = getTopUpOptions();

        if (ListUtils.isEmptyArray(rechargeValues)) {
            return;
        }

        double amount = getEnteredAmount();

        // Options are ascending, so the first one above the amount is the nearest higher: 70
        // entered with 50, 100, 150 picks 100.
        Stream<String> amounts = Stream.of(rechargeValues)
                .filter(value -> isAboveAmount(amount, value));

        Optional<String> option = amounts.findFirst();

        if (option.isPresent()) {
            // Stepping up means a lower option now exists, so the previous arrow is restored.
            setButtonState(binding.previousIcon, 1, true);
            binding.topUpEditText.setText(FormattingUtils.formatOneDecimal(Double.parseDouble(option.get())));
        }

        // Runs after setText, so it tests the new value; if no higher option was found it disables
        // the next arrow.
        updateHigherButton();
        binding.topUpEditText.clearFocus();
        hideKeyboard();
    }

    private void applyLowerAmount() {
        String[] rechargeValues = getTopUpOptions();

        if (ListUtils.isEmptyArray(rechargeValues)) {
            return;
        }

        double amount = getEnteredAmount();

        // Options are sorted ascending, so the reversed stream yields the nearest lower one first.
        Stream<String> amounts = ListUtils.reversed(Stream.of(rechargeValues))
                .filter(value -> isBelowAmount(amount, value));

        Optional<String> option = amounts.findFirst();

        if (option.isPresent()) {
            // Stepping down likewise restores the next arrow.
            setButtonState(binding.nextIcon, 1, true);
            binding.topUpEditText.setText(FormattingUtils.formatOneDecimal(Double.parseDouble(option.get())));
        }

        updateLowerButton();
        binding.topUpEditText.clearFocus();
        hideKeyboard();
    }

    private void updateHigherButton() {
        if (canIncreaseAmount()) {
            setButtonState(binding.nextIcon, 0.5f, false);
        }
    }

    private void updateLowerButton() {
        if (canDecreaseAmount()) {
            setButtonState(binding.previousIcon, 0.5f, false);
        }
    }

    private void setButtonState(View button, float v, boolean b) {
        button.setAlpha(v);
        button.setEnabled(b);
    }

    private void onLowerClicked(View v) throws Exception {
        applyLowerAmount();
    }

    private void onHigherClicked(View v) throws Exception {
        applyHigherAmount();
    }

    private void onSubmitClicked(View v) throws Exception {
        submitTopUp();
    }

    private void onAmountChanged(CharSequence amount) throws Exception {
        updateSubmitEnabled();
    }

    /**
     * Typing only refreshes the save button; arrow states are recomputed only at startup and after
     * an arrow click.
     */
    private void bindClicks() {
        viewModel.addRxClick(binding.previousIcon, this::onLowerClicked);
        viewModel.addRxClick(binding.nextIcon, this::onHigherClicked);
        viewModel.addRxClick(binding.saveButton, this::onSubmitClicked);
        viewModel.addTextWatcherNoFilter(binding.topUpEditText, this::onAmountChanged);
    }


    // Sorts the amounts in ascending order, in place.
    private String[] sortAmounts(String[] files) {
        // Exchange sort on parsed doubles: 100, 50, 75 becomes 50, 100, 75 after the first pass
        // and 50, 75, 100 after the second.
        for (int j = 0; j < files.length - 1; j++) {
            for (int i = j + 1; i < files.length; i++) {
                if (Double.parseDouble(files[j]) > Double.parseDouble(files[i])
                        && Double.parseDouble(files[j]) != Double.parseDouble(files[i])) {
                    String buff = files[j];
                    files[j] = files[i];
                    files[i] = buff;
                }
            }
        }
        return files;
    }

    private void setupView() {
        setupToolbar();

        // When the configured amounts are missing the field stays empty, and onCreate also leaves
        // the buttons unwired.
        if (getAppConfig().getFamilySignUpClonedTopupValues() == null || simCard == null) {
            showGeneralError();
            return;
        }

        setTitle(simCard.getMobileNumber().getNumberForDisplay());

        // A zero or negative price leaves the field empty, which reads as 0.
        if (simCard.getAllowance().getTotalPrice() > 0) {
            binding.topUpEditText.setText(FormattingUtils.formatOneDecimal(
                    simCard.getAllowance().getTotalPrice()
            ));
        }
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected View bindView() {
        binding = TopUpFamilyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Sends the raw number, not the display form used for the title, and String.valueOf of the
     * double, so 100 goes out as 100.0.
     */
    public void submitTopUp() {
        hideKeyboard();
        viewModel.topUp(
                simCard.getMobileNumber().getNumber(),
                String.valueOf(getEnteredAmount())
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the SIM extra, setup stops here, leaving viewModel null and no handlers bound.
        if (getIntent().getParcelableExtra("arg.sim.card") == null) {
            showGeneralError();
            return;
        }

        simCard = getIntent().getParcelableExtra("arg.sim.card");

        setupToolbar();
        observeTopUpResult();
        setupView();
        if (getAppConfig().getFamilySignUpClonedTopupValues() == null) {
            return;
        }
        bindClicks();
        updateHigherButton();
        updateLowerButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.TOPUP_WALLET);
        FlowState.setScreen(AppScreen.FAMILY_INITIAL_TOP_UP);
    }
}
