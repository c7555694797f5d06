/*
 * Shows the priced summary of purchased extras and takes the user through card payment. On create
 * the view model's progress, error, summary, order-details and submit streams are observed, then
 * the extras purchase is loaded from the API. Pressing pay opens card verification. A returned CVV
 * goes to loadOrderDetails, and the order status that comes back picks one of three outcomes: a
 * 3-D Secure web dialog, finishing with RESULT_OK, or an error dialog. The web dialog's callback
 * comes back through submitPayment into redeemCoupon, and any result from that also finishes with
 * RESULT_OK.
 */
package sa.dalnevan.vm.ui.extrasconfirmation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.ExtrasConfirmationBinding;
import app.order.ui.OrderExtrasViewModel;
import app.payment.ui.WebPaymentDialog;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.summary.controller.ExtraController;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PriceCalculator;

public class ExtrasConfirmationActivity extends BaseActivity3 {

    private OrderExtrasViewModel viewModel;
    private ExtrasConfirmationBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, ExtrasConfirmationActivity.class);
    }

    @Override
    protected View bindView() {
        binding = ExtrasConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Cleared when the base class unbinds the view, so the inflated views are not held after
        // that point.
        binding = null;
    }

    @Override
    protected Observer<Boolean> observerProgress() {
        // The observer receives the raw Boolean, which may be null; showProgress treats null as
        // not loading.
        return this::showProgress;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViewModel must run before setupClicks, because setupClicks registers the click
        // through viewModel.
        setupViewModel();
        setupView();
        setupClicks();
    }

    private void setupViewModel() {
        viewModel = createViewModel(this, OrderExtrasViewModel.class);
        viewModel.getSimpleProgressLoading().observe(this, observerProgress());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getExtrasSummaryLiveData().observe(this, createSummaryObserver());
        viewModel.getOrderDetailsLiveData().observe(this, createOrderDetailsObserver());
        viewModel.getResultLiveData().observe(this, createSubmitObserver());
        // The load starts only after every observer above is attached.
        viewModel.purchaseExtra(DataSource.API);
    }

    private void setupView() {
        setTitle(getTitle());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupClicks() {
        viewModel.addRxClick(binding.btnPayment, this::onPayClicked);
    }

    private void showProgress(Boolean progress) {
        // A null or false value hides the progress card and shows the content.
        if (progress != null && progress) {
            binding.progressCard.setVisibility(View.VISIBLE);
            binding.cardContentContainer.setVisibility(View.GONE);
        } else {
            binding.progressCard.setVisibility(View.GONE);
            binding.cardContentContainer.setVisibility(View.VISIBLE);
        }
    }

    private Observer<ExtrasSummary> createSummaryObserver() {
        return this::onSummaryLoaded;
    }

    private void onSummaryLoaded(ExtrasSummary summary) {
        // A null summary leaves whatever is already on screen.
        if (summary == null) return;
        // Animates the list and price changes made by the two bind calls below.
        TransitionManager.beginDelayedTransition(binding.rootContainer);
        bindExtras(summary);
        bindTotals(summary);
    }

    private void bindExtras(ExtrasSummary summary) {
        // With no extras the list and its total are left untouched.
        if (summary == null || ListUtils.isEmpty(summary.getExtrasList())) return;
        final ExtraController extraController = new ExtraController();
        binding.layoutExtras.extrasList.setController(extraController);
        extraController.setList(summary.getExtrasList());

        final PriceCalculator calculator = new PriceCalculator();
        // This total is computed locally from the extras list by PriceCalculator. It is separate
        // from the server totals shown by bindTotals.
        final Double total = calculator.calculateTotal(summary.getExtrasList());
        binding.layoutExtras.totalPrice.setPrice(FormattingUtils.formatPrice(total));
    }

    private void bindTotals(ExtrasSummary summary) {
        // If any one of the three server totals is missing, all prices are cleared rather than
        // showing a partial breakdown.
        if (summary.getTotal() == null || summary.getTotalWithoutVat() == null ||
                summary.getVatAmount() == null) {
            binding.totalSummaryView.clearPrices();
            return;
        }
        // The last two amounts are always passed as zero.
        binding.totalSummaryView.setPricesPlain(summary.getTotal().getTotalPrice(), summary
                        .getTotalWithoutVat().getTotalPrice(), summary.getVatAmount().getTotalPrice(),
                0.0d, 0.0d);
    }

    private void onPayClicked(View v) throws Exception {
        openCardVerification();
    }

    protected void openCardVerification() {
        final Intent intent = CardVerificationActivity.createIntent(this, null);
        // Request code 278 must match the case handled in onActivityResult.
        startActivityForResult(intent, 278);
    }

    /**
     * Package-private so PaymentResultCallback can call it, which it does on the UI thread.
     */
    final void submitPayment(String orderId, String verificationCode) {
        viewModel.redeemCoupon(orderId, verificationCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // card verification screen
            case 278:
                // the verification screen returned a CVV
                if (resultCode == 71717) {
                    // Only result code 71717 with a non-null EXTRA_CVV continues the payment. Any
                    // other return ends the flow with nothing sent.
                    String cvv = data.getStringExtra("EXTRA_CVV");
                    if (cvv != null) {
                        submitCvv(cvv);
                    }
                }
                break;
        }
    }

    private void submitCvv(String cvv) {
        viewModel.loadOrderDetails(cvv);
    }

    private Observer<OrderDetails> createOrderDetailsObserver() {
        return this::onOrderDetails;
    }

    /**
     * Example: THREE_D_SECURE_SUCCESS with empty extra HTML skips the first branch. It does not
     * match the success statuses either, so it shows the error dialog. NON_THREE_D_SECURE_SUCCESS
     * or GENERAL_SUCCESS finishes directly. A null orderDetails is ignored.
     */
    private void onOrderDetails(OrderDetails orderDetails) {
        if (orderDetails != null) {
            if (orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) &&
                    !TextUtils.isEmpty(orderDetails.getExtraHtml())) {
                final WebPaymentDialog dialog = WebPaymentDialog.newInstance(orderDetails,
                        new PaymentResultCallback(this));
                dialog.show(getSupportFragmentManager(), WebPaymentDialog.TAG);
            } else if (orderDetails.getStatus().equals(PaymentResult.NON_THREE_D_SECURE_SUCCESS) ||
                    orderDetails.getStatus().equals(PaymentResult.GENERAL_SUCCESS)) {
                finishWithResult();
            } else {
                DialogUtils.createTitledDialog(this, getString(R.string.popup_21_1_title),
                        getString(R.string.error_creditcard_payment));
            }
        }
    }

    private Observer<Response<Void>> createSubmitObserver() {
        return this::onSubmitSuccess;
    }

    /**
     * The response body and status are not inspected; any emission finishes the screen.
     */
    private void onSubmitSuccess(Response<Void> voidResponse) {
        finishWithResult();
    }

    protected void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These are set on every start, so they are restored after returning from card
        // verification or the web dialog.
        FlowState.setFeature(AppFeature.TOPUP_WALLET);
        FlowState.setScreen(AppScreen.EXTRAS_CONFIRMATION);
    }
}
