/*
 * Lets the user choose a one-off top-up amount for the number passed in its arguments and then
 * request it. Once the view exists it reads that number and observes the view model's
 * denominations and top-up result. It then wires the arrow, text and confirm controls and starts
 * loading denominations. Loaded denominations preset the amount; the arrows move the amount to a
 * neighbouring denomination and grey out at the ends. Confirm is enabled only once the amount
 * reaches the configured minimum. Confirming opens a dialog, the positive answer submits the
 * top-up, and the result calls the host activity's onRequestCompleted.
 */
package app.topup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.RequestTopUpBalanceBinding;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import callbacks2.ConfirmListener;
import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import app.network.ApiException2;
import recharge.DenominationsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.FormattingUtils;

public class OneOffTopUpFragment extends VirginFragment2 implements ConfirmListener {
    /**
     * Read from the arguments in onViewCreated. It stays null when the arguments are missing, and
     * onConfirm checks for that.
     */
    private NumberDetails numberDetails;
    private DenominationsViewModel viewModel;
    /**
     * Valid only between bindView and unBindView. Every handler below dereferences it.
     */
    private RequestTopUpBalanceBinding binding;

    public static OneOffTopUpFragment newInstance(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        // onViewCreated reads the number back under the same key.
        args.putParcelable("arg.number", numberDetails);
        OneOffTopUpFragment fragment = new OneOffTopUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records this screen in FlowState every time the fragment starts, including on return
        // from the background.
        FlowState.setScreen(AppScreen.PAYMENT_REQUEST_TOP_UP);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments only an error popup is shown. The view model, listeners and loading
        // are all skipped, so the controls stay unwired.
        if (getArguments() == null) {
            showErrorPopup(new ApiException2(24905));
            return;
        }
        numberDetails = getArguments().getParcelable("arg.number");
        setupViewModel();
        setupView();
        setupListeners();
        // Loading starts only after the observers are registered, so the response reaches
        // onDenominationsLoaded.
        viewModel.loadDenominations(numberDetails.getNumber());
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, DenominationsViewModel.class);
        // Tied to the view lifecycle, so the observers stop when the view is destroyed and binding
        // is nulled.
        viewModel.getTopUpResultLiveData().observe(getViewLifecycleOwner(), resultObserver());
        viewModel.getDenominationsResponse().observe(getViewLifecycleOwner(), denominationsObserver());
    }

    private void setupView() {
        setTitle(R.string.scr_1722_a_header);
    }

    private void setupListeners() {
        // The previous arrow steps the amount down and the next arrow steps it up.
        viewModel.addRxClick(binding.imgPrevious, unit -> onDecreaseClick());
        viewModel.addRxClick(binding.imgNext, unit -> onIncreaseClick());
        // Every edit to the amount re-checks whether confirm is allowed.
        viewModel.addTextWatcherNoFilter(binding.editTopUp, this::onAmountChanged);
        viewModel.addRxClick(binding.actionRequest, this::onConfirmClick);
    }

    @Override
    protected View bindView() {
        binding = RequestTopUpBalanceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private void setAmountFromDenominations(ArrayList<DenominationItem> items,
                                            double entredAmount
    ) {
        // An empty preselected config skips presetting altogether. It also keeps the
        // Double.parseDouble in isPreselectedValue from ever seeing an empty string.
        if (TextUtils.isEmpty(getBusinessConfig2().getOneOffTopupPreselectedValue()))
            return;
        // Priority order: the configured preselected denomination, then the passed amount if it is
        // above 0, then the first item. For example, with config "20" and items 10, 20, 50, the
        // text becomes 20.
        Optional<DenominationItem> preSelectedItem = Stream.of(items).filter(this::isPreselectedValue).findFirst();
        if (preSelectedItem.isPresent()) {
            binding.editTopUp.setText(FormattingUtils.formatOneDecimal(preSelectedItem.get().getValue()));
        } else if (entredAmount > 0) {
            binding.editTopUp.setText(FormattingUtils.formatOneDecimal(entredAmount));
        } else if (!items.isEmpty()) {
            binding.editTopUp.setText(FormattingUtils.formatOneDecimal(items.get(0).getValue()));
        }
        // Greys out either arrow when the preset amount leaves nothing above or below it.
        updateIncreaseState();
        updateDecreaseState();
    }

    private Observer<Response<Void>> resultObserver() {
        return this::onRequestResult;
    }

    private Observer<Denominations> denominationsObserver() {
        return this::onDenominationsLoaded;
    }

    private boolean isPreselectedValue(DenominationItem denominationItem) {
        // Exact double equality after parsing, so "20" matches a denomination value of 20.0.
        return (denominationItem.getValue() == Double.parseDouble(getBusinessConfig2().getOneOffTopupPreselectedValue()));
    }

    private void onRequestResult(Response<Void> ignored) {
        getHolderActivity2().onRequestCompleted();
    }

    private void onDenominationsLoaded(Denominations denominationsResponse) {
        setAmountFromDenominations(denominationsResponse.getDenominationsTopUp(), 0);
    }

    private void showConfirmDialog() {
        // The title and the body both format the same current amount without grouping.
        String title = getString(R.string.popup_1724_a_title, FormattingUtils.formatOneDecimalPlain(enteredAmount()));
        String body = getString(R.string.popup_1724_a_body, FormattingUtils.formatOneDecimalPlain(enteredAmount()));
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(DialogViewModel
            .newBuilder()
            .withTitle(title)
            .withMessage(body)
            .withPositiveTitle(getString(R.string.popup_1724_a_action_yes))
            .withNegativeTitle(getString(R.string.popup_1724_a_action_no))
            .withImageResource(R.drawable.ic_payment_success)
            .withButtonType(Orientation.HORIZONTAL)
            .build());
        // The dialog calls back into onConfirm on this fragment.
        dialog.setConfirmListener(this);
        dialog.show(getChildFragmentManager(), ConfirmDialogFragment.TAG);
    }

    private void setButtonState(View button, float alpha, boolean clickable) {
        // Greyed state is alpha 0.5 and disabled; active state is alpha 1 and enabled.
        button.setAlpha(alpha);
        button.setEnabled(clickable);
    }

    private void onIncreaseClick() {
        List<DenominationItem> items = viewModel.getDenominationItems();
        if (ListUtils.isEmpty(items))
            return;
        double enteredAmount = enteredAmount();
        // Picks the first item in list order whose value is greater than the amount. With an
        // ascending list such as 10, 20, 50 and an amount of 15, that gives 20.
        Optional<DenominationItem> above = Stream.of(items)
            .filter(item -> isValueAboveAmount(enteredAmount, item)).findFirst();
        if (above.isPresent()) {
            // Moving up always leaves a lower step, so the previous arrow is re-enabled here. The
            // update methods only ever disable.
            setButtonState(binding.imgPrevious, 1, true);
            binding.editTopUp.setText(FormattingUtils.formatOneDecimal(above.get().getValue()));
        }
        updateIncreaseState();
        binding.editTopUp.clearFocus();
        hideKeyboard();
    }

    private void onDecreaseClick() {
        List<DenominationItem> items = viewModel.getDenominationItems();
        if (ListUtils.isEmpty(items))
            return;
        double enteredAmount = enteredAmount();
        // Walk the denominations in reverse to reach the nearest one below the amount
        Optional<DenominationItem> below = ListUtils.reversed(Stream.of(items)).filter(
            item -> isValueBelowAmount(enteredAmount, item)).findFirst();
        if (below.isPresent()) {
            // Moving down leaves a higher step, so the next arrow is re-enabled here.
            setButtonState(binding.imgNext, 1, true);
            binding.editTopUp.setText(FormattingUtils.formatOneDecimal(below.get().getValue()));
        }
        updateDecreaseState();
        binding.editTopUp.clearFocus();
        hideKeyboard();
    }

    private static boolean isValueBelowAmount(double enteredAmount, DenominationItem item) {
        return item.getValue() < enteredAmount;
    }

    private static boolean isValueAboveAmount(double enteredAmount, DenominationItem item) {
        return item.getValue() > enteredAmount;
    }

    private void onAmountChanged(CharSequence charSequence) throws Exception {
        updateConfirmState();
    }

    private void onConfirmClick(View v) throws Exception {
        showConfirmDialog();
    }

    private double enteredAmount() {
        // Null text, empty text and text that NumberUtils cannot read as a number all count as 0.
        // For example, "abc" gives 0, which keeps confirm disabled whenever the minimum is above
        // 0.
        if (binding.editTopUp.getText() == null)
            return 0;
        if (TextUtils.isEmpty(binding.editTopUp.getText()))
            return 0;
        if (!NumberUtils.isCreatable(binding.editTopUp.getText().toString()))
            return 0;
        return Double.parseDouble(binding.editTopUp.getText().toString());
    }

    private void updateConfirmState() {
        // With a minimum of 10, "9.5" leaves confirm disabled and "10" enables it.
        binding.actionRequest.setEnabled(enteredAmount() >= minimumTopUpAmount());
    }

    private void updateIncreaseState() {
        // Only disables the arrow. Re-enabling is left to onDecreaseClick.
        if (hasNoDenominationAbove()) {
            setButtonState(binding.imgNext, 0.5f, false);
        }
    }

    private void updateDecreaseState() {
        if (hasNoDenominationBelow()) {
            setButtonState(binding.imgPrevious, 0.5f, false);
        }
    }

    private double minimumTopUpAmount() {
        return getBusinessConfig2().getMinimumTopUpAmount();
    }

    private boolean hasNoDenominationBelow() {
        List<DenominationItem> items = viewModel.getDenominationItems();
        // Until denominations are loaded, the list is empty and nothing is reported as missing, so
        // the arrows are not greyed out.
        if (ListUtils.isEmpty(items))
            return false;
        final double enteredAmount = enteredAmount();
        // Uses the same reversed search as onDecreaseClick. The arrow greys out exactly when a
        // click would find no lower denomination.
        Optional<DenominationItem> below = ListUtils.reversed(Stream.of(items))
            .filter(item -> isValueBelow(enteredAmount, item)).findFirst();
        return !below.isPresent();
    }

    private static boolean isValueBelow(double enteredAmount, DenominationItem item) {
        return (item.getValue() < enteredAmount);
    }

    private boolean hasNoDenominationAbove() {
        List<DenominationItem> items = viewModel.getDenominationItems();
        if (ListUtils.isEmpty(items))
            return false;
        final double enteredAmount = enteredAmount();
        Optional<DenominationItem> above = Stream.of(items)
            .filter(item -> isValueAbove(enteredAmount, item)).findFirst();
        return !above.isPresent();
    }

    private static boolean isValueAbove(double enteredAmount, DenominationItem item1) {
        return item1.getValue() > enteredAmount;
    }

    @Override
    public void onConfirm() {
        // Guards the case where the arguments were missing, in which the number was never read.
        if (numberDetails == null)
            return;
        viewModel.submitTopUp(numberDetails.getNumber(), (int) enteredAmount());
    }
}
