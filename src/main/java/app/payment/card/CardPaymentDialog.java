/*
 * Shows a full-height bottom-sheet form where the user enters a card and either saves it (ADD) or
 * pays an amount with it (BUY). Each field is revalidated as it changes, and the main button is
 * enabled only when all four fields pass. Submitting takes one of two paths: the view model checks
 * eligibility, or PaymentHandleActivity is launched for a result. The view model's LiveData
 * results are observed and turned into confirmation dialogs, a 3-D Secure web dialog, or a final
 * PaymentCallback call followed by dismissal. The static show methods must set mode, amount and
 * targets before show, because setupView and submitPayment read those fields once the view exists.
 */
package app.payment.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.binding.AddCardBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.payment.ui.BaseBottomSheetFragment;
import app.payment.ui.WebPaymentDialog;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import app.family.viewmodel.FamilyViewModel;

import app.callbacks.PaymentCallback;

import app.network.ApiException2;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.PayFortVerificationResult;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.CardPaymentRequest;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle.PaymentHandleActivity;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.CardUtils;
import sa.dalnevan.vm.util.ViewUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import pricing.PriceFormatter;

public class CardPaymentDialog extends BaseBottomSheetFragment {
    private static final String TAG = "m00.e0";

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; every returned result is handled by onPaymentResult.
     */
    ActivityResultLauncher<Intent> resultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onPaymentResult(result);
    });

    /**
     * Per-field validity flags, each written only by its own validator and combined in
     * updatePayButton; all start false, so the button stays disabled until every field has passed
     * once.
     */
    private boolean cardNumberValid, expiryValid, cvvValid, holderNameValid;
    private AddCardBinding binding;
    private CreditCardPaymentViewModel viewModel;
    private FamilyViewModel parentViewModel;
    /**
     * Defaults to ADD; each showBuy variant switches it to BUY before show, and applyMode reads it
     * in setupView.
     */
    private PurchaseMode mode = PurchaseMode.ADD;
    private RxPermissions permissionHelper;
    private NumberDetails numberDetails;
    private String targetNumber = null;
    /**
     * Formatted into the title in BUY mode and passed to the eligibility checks and to the
     * PaymentHandleActivity intents.
     */
    private double amount;
    /**
     * When set and non-empty, submitPayment skips the eligibility checks and launches the payment
     * handle directly.
     */
    private String paymentReference;
    private boolean showHeader;
    private boolean fromPending;
    /**
     * Incremented only on result code 7755; showCardError changes which recovery buttons appear
     * once it reaches 4.
     */
    private int cardErrorCount = 0;
    private PaymentCallback callback;
    private boolean recurring = false;
    /**
     * A non-null plan selects the parent fragment's FamilyViewModel, the family eligibility check,
     * the updateDetails route after verification, and cancelAndDismiss in finishPayment.
     */
    private CategoryType plan = null;

    public enum PurchaseMode {
        BUY,
        ADD
    }

    public CardPaymentDialog() {
    }

    public static CardPaymentDialog newInstance() {
        return new CardPaymentDialog();
    }

    /**
     * ADD mode carries no amount or target; showHeader only toggles the background view in
     * setupView.
     */
    public static void showAdd(FragmentManager fragmentManager, boolean showHeader, PaymentCallback callback) {
        CardPaymentDialog dialog = newInstance();
        dialog.setMode(PurchaseMode.ADD);
        dialog.setCallback(callback);
        dialog.setShowHeader(showHeader);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * With plan null, submission goes through checkCardEligibility for targetNumber; with a plan,
     * through checkFamilyEligibility instead.
     */
    public static void showBuy(FragmentManager fragmentManager, String targetNumber,  double amount, PaymentCallback callback, boolean recurring, CategoryType plan) {
        CardPaymentDialog dialog = newInstance();
        dialog.setMode(PurchaseMode.BUY);
        dialog.setTargetNumber(targetNumber);
        dialog.setPlan(plan);
        dialog.setAmount(amount);
        dialog.setRecurring(recurring);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Setting numberDetails makes submitPayment launch PaymentHandleActivity directly, and it
     * enables the escalating recovery buttons in showCardError.
     */
    public static void showBuyWithDetails(FragmentManager fragmentManager, double amount,NumberDetails numberDetails, PaymentCallback callback) {
        CardPaymentDialog dialog = newInstance();
        dialog.setMode(PurchaseMode.BUY);
        dialog.setAmount(amount);
        dialog.setRecurring(true);
        dialog.setNumberDetails(numberDetails);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * fromPending is a boxed Boolean unboxed by setFromPending, so passing null throws
     * NullPointerException; true makes launchPaymentHandle build the quick top-up intent with
     * paymentReference.
     */
    public static void showBuyWithReference(FragmentManager fragmentManager, double amount,String paymentReference, PaymentCallback callback, Boolean fromPending) {
        CardPaymentDialog dialog = newInstance();
        dialog.setMode(PurchaseMode.BUY);
        dialog.setAmount(amount);
        dialog.setRecurring(true);
        dialog.setPaymentReference(paymentReference);
        dialog.setFromPending(fromPending);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, TAG);
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setFromPending(boolean fromPending) {
        this.fromPending = fromPending;
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    protected Observer<Boolean> createProgressObserver() {
        return this::showProgress;
    }

    /**
     * Uses the inline progress bar from the binding when it exists. Otherwise the first call
     * creates the loading dialog, and each later call dismisses the existing dialog before showing
     * or dismissing it again according to the flag.
     */
    private void showProgress(Boolean progress) {
        if (getProgress() != null) {
            if (progress)
                getProgress().setVisibility(View.VISIBLE);
            else
                getProgress().setVisibility(View.GONE);
        } else {
            if (this.progressDialog == null)
                this.progressDialog = DialogUtils.showLoadingDialog(getContext(), getString(R.string.loading_loading), getString(R.string.loading_please_wait));
            else
                progressDialog.dismiss();

            if (progress)
                progressDialog.show();
            else
                progressDialog.dismiss();
        }
    }

    /**
     * Success exit: tells the callback to hide its loading state and closes the sheet.
     */
    private void completeAndDismiss() {
        if (callback != null)
            callback.hideLoading();

        dismiss();
    }

    /**
     * Exit used by finishPayment for recurring or plan payments; it calls the callback's showError
     * before closing.
     */
    private void cancelAndDismiss() {
        if (callback != null)
            callback.showError();

        dismiss();
    }

    @Override
    protected void unBindView() {
        // Drops the binding; every method that touches binding assumes it is set between bindView
        // and this call.
        binding = null;
    }

    /**
     * Makes the sheet exactly screen height. Peek and max height are set to the same value and the
     * state is forced to expanded, so the sheet opens fully instead of at a partial peek.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(org.xms.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        int height = UiUtils.getScreenHeight(getContext());
        if (params != null) {
            params.height = height;
        }
        behavior.setPeekHeight(height);
        behavior.setMaxHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED); // Fully expand
        binding.getRoot().invalidate();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Sizing is deferred to the show listener, by which point the sheet container and the
        // inflated binding are both attached to the dialog.
        dialog.setOnShowListener(this::onDialogShown);
        return dialog;
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        // Get the BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        setupFullHeight(bottomSheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the card-entry screen on every start, including when the sheet returns from
        // PaymentHandleActivity.
        FlowState.setScreen(AppScreen.PAYMENT_ENTER_CC);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupListeners registers through viewModel, so setupViewModel must run first; setupView
        // applies the mode and flags stored by the static show methods.
        setupViewModel();
        setupView();
        setupListeners();
    }

    private void setupListeners() {

        // The arrow and cancel buttons only dismiss; no PaymentCallback method is called on this
        // path.
        viewModel.addRxClick(v -> dismiss(), binding.arrowIcon, binding.cancelButton);

        // Each field gets its own watcher, and each watcher updates only its own validity flag
        // before recomputing the button state.
        viewModel.addTextWatcherNoFilterMill(binding.numberEditText, 300, this::onCardNumberChanged);
        viewModel.addTextWatcherNoFilterMill(binding.expiresEditText, 300, this::onExpiryChanged);
        viewModel.addTextWatcherNoFilterMill(binding.cvvEditText, 300, this::onCvvChanged);
        viewModel.addTextWatcherNoFilterMill(binding.holderEditText, 300, this::onHolderNameChanged);
        // The holder field's editor action submits directly, so validateAll guards this path just
        // as it guards the button.
        viewModel.addEditorAction(binding.holderEditText, this::onEditorAction);

        viewModel.addRxClick(binding.addButton, this::onAddButtonClicked);
        viewModel.addRxClick(binding.messageLabel, this::onHideClicked);
        viewModel.addRxClick(binding.addDifferentCardButton, this::onClearFieldsClicked);
        // Retry hides the error message and replays a click on the add button, which runs
        // submitPayment again.
        viewModel.addRxClick(binding.retryButton, this::onPayButtonClicked);
        viewModel.addRxClick(binding.payLaterButton,this::onCancelClicked);
        viewModel.addRxClick(binding.callUsButton,this::onCallSupportClicked);

        // The listener is installed on the save-card box only when the auto top-up feature is on.
        // Unchecking save-card unchecks and disables the auto top-up box; checking save-card
        // re-enables it but leaves it unchecked.
        if(checkAccess(FeatureFlag.AUTO_TOPUP_ONBOARDING)) {
            binding.saveCardCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
               onAutoTopUpChecked(buttonView,isChecked);
            });
        }

    }

    /**
     * Visibility rules run in order, and later blocks override earlier ones for the save-card box.
     * For example, with plan QUICKTOPUP the box is first set by the config flag and then hidden;
     * fromPending finally hides and unchecks both boxes.
     */
    private void setupView() {
        // Numeric keyboards are forced only on non-tablets.
        if(!DeviceUtils.isTablet()) {
            binding.numberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.cvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.expiresEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        ViewUtils.setVisibleOrGone(binding.backgroundView,showHeader);
        if (getBusinessConfig().getShowMadaCCIcon()) {
            ViewUtils.show(binding.madaIcon);
        } else {
            ViewUtils.hide(binding.madaIcon);
        }
        permissionHelper = new RxPermissions(getHostActivity());
        // True means the save-card option must be hidden, which is why every use below negates it.
        boolean saveCardOption= getBusinessConfig().isHideSaveCardOption();
        applyMode(mode);

        if (recurring) {
            ViewUtils.hide(binding.saveCardCheckBox);
            ViewUtils.setVisibleOrGone(binding.saveCardCheckBox,!saveCardOption);

        }

        if(mode== PurchaseMode.ADD) {
            ViewUtils.hide(binding.saveCardCheckBox);
            ViewUtils.hide(binding.saveCardCheckBox);
        }

        if(plan!=null){
            ViewUtils.hide(binding.hintLabel);
            ViewUtils.setVisibleOrGone(binding.saveCardCheckBox,!saveCardOption);
            if(plan== CategoryType.QUICKTOPUP)
                ViewUtils.hide(binding.saveCardCheckBox);
            binding.addButton.setText(R.string.scr_1701_action_pay);
        }
        if(numberDetails!=null){
            ViewUtils.hide(binding.hintLabel);
            ViewUtils.setVisibleOrGone(binding.saveCardCheckBox,!saveCardOption);
            ViewUtils.setVisibleOrGone(binding.autoTopUpCheckBox, checkAccess(FeatureFlag.AUTO_TOPUP_ONBOARDING));
        }

        if(fromPending){
            ViewUtils.hideAll(binding.saveCardCheckBox,binding.autoTopUpCheckBox);
            // Unchecking both boxes means buildCardDetails sends saveCard false and
            // launchPaymentHandle computes autoAdd false for pending payments.
            binding.saveCardCheckBox.setChecked(false);
            binding.autoTopUpCheckBox.setChecked(false);
        }
    }

    private void setupViewModel() {
        // All observers are bound to the view lifecycle owner, so they stop receiving values once
        // the view is destroyed.
        viewModel = createViewModel(this, CreditCardPaymentViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), createProgressObserver());
        viewModel.getOrderDetailsData().observe(getViewLifecycleOwner(),createOrderObserver());
        viewModel.getDirectPaymentData().observe(getViewLifecycleOwner(),createNonRecurringObserver());
        viewModel.getMadaPaymentData().observe(getViewLifecycleOwner(),createMadaObserver());
        viewModel.getPaymentStatusData().observe(getViewLifecycleOwner(),createPaymentObserver());
        viewModel.getNumberUpdateData().observe(getViewLifecycleOwner(),createPendingObserver());
        viewModel.getRecurringPaymentData().observe(getViewLifecycleOwner(),createReplaceCardObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(),createErrorObserver());
         // With a plan, requireParentFragment throws IllegalStateException unless this sheet was
         // shown from a child fragment manager.
         if(plan!=null)
            parentViewModel= createFragmentViewModel(requireParentFragment(), FamilyViewModel.class);
        else
            parentViewModel=createSheetViewModel(this, FamilyViewModel.class);
    }

    @Override
    protected View getProgress() {
        return binding.progressBinding.progressBar;
    }


    @Override
    protected View bindView() {
        binding = AddCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    /**
     * Checks run in a fixed order: card number, holder name, expiry, then CVV. The first failure
     * focuses its field and stops. The validators are called with true here, whereas the live
     * checks pass false.
     */
    protected boolean validateAll() {
        if (!ValidationUtils2.validateRequired(binding.numberEditText)) {
            binding.numberEditText.requestFocus();
            return false;
        } else if (!ValidationUtils2.validateCardNumber(binding.numberEditText, true)) {
            binding.numberEditText.requestFocus();
            return false;

        }

        if (!ValidationUtils2.validateRequired(binding.holderEditText)) {
            binding.holderEditText.requestFocus();
            return false;
        }

        if (!ValidationUtils2.validateRequired(binding.expiresEditText)) {
            binding.expiresEditText.requestFocus();
            return false;

        } else if (!ValidationUtils2.validateExpiry(binding.expiresEditText, true)) {

            binding.expiresEditText.requestFocus();
            return false;
        }

        if (!ValidationUtils2.validateCvv(binding.cvvEditText, 3, true)) {
            binding.cvvEditText.requestFocus();
            return false;
        }

        return true;

    }

    private void onExpiryChanged(CharSequence seq) throws Exception {
        validateExpiry();
    }


    private void onCvvChanged(CharSequence seq) throws Exception {
        validateCvv();
    }

    private void onEditorAction(Integer actionId) throws Exception {
        submitPayment();
    }

    private void onCardNumberChanged(CharSequence seq) throws Exception {
        validateCardNumber();
    }

    /**
     * A valid expiry moves focus to CVV, continuing the chain number, expiry, CVV, holder that the
     * other validators follow.
     */
    protected void validateExpiry() {

        if (ValidationUtils2.validateExpiry(binding.expiresEditText, false)) {
            expiryValid = true;
            binding.cvvEditText.requestFocus();
        } else {
            expiryValid = false;
        }
        updatePayButton();
    }

    protected void validateCvv() {

        if (ValidationUtils2.validateCvv(binding.cvvEditText, 3, false)) {
            cvvValid = true;
            binding.holderEditText.requestFocus();

        } else {
            cvvValid = false;
        }

        updatePayButton();
    }

    /**
     * Only emptiness is checked for the holder name; a null sequence counts as invalid.
     */
    protected void onHolderNameChanged(CharSequence seq) {
        holderNameValid=seq != null && ValidationUtils2.isNotEmpty(seq.toString());
        updatePayButton();

    }

    private void updatePayButton() {
        // Enabled only while all four flags are true; any field turning invalid disables it again.
        binding.addButton.setEnabled(cardNumberValid && expiryValid && cvvValid && holderNameValid);
    }

    /**
     * Requests CALL_PHONE and dials support only if granted; errors are swallowed by ignoreError,
     * and the subscription is tracked by the view model's disposables.
     */
    private void requestCallPermission() {
        viewModel.addDisposable(permissionHelper.request(Manifest.permission.CALL_PHONE)
            .subscribe(this::onCallSupportResult, CardPaymentDialog::ignoreError));
    }

    protected Observer<ApiException2> createErrorObserver() {
        return this::showErrorResponse;
    }

    /**
     * A null exception is logged with code 0, the unknown-error string and an empty URL, and the
     * card error is shown with an empty message.
     */
    private void showErrorResponse(ApiException2 response) {
        FlowState.logErrorEvent(response!=null?response.getCode():0);
        AnalyticsEvents2.logApiError(response!=null?response.getCode():0,
            response!=null?response.getError():getString(R.string.general_error_unknown),
            response!=null? response.getUrl():"",
            response!=null?response.getApiCode():getString(R.string.general_error_unknown));
        showCardError(response != null && response.getError() != null ? response.getError() : "");

    }

    private void validateCardNumber() {
        if (ValidationUtils2.validateCardNumber(binding.numberEditText, false)) {
            cardNumberValid = true;
           binding.expiresEditText.requestFocus();
        } else {
            cardNumberValid = false;
        }
        // The card logo is refreshed on every change, valid or not, using the mada BIN list from
        // the host's support config.
        CardUtils.updateCardLogo(binding.numberEditText, binding.dynamicLogo, getHostActivity().getSupportConfig().getMadaCardBins());
        updatePayButton();
    }

    private void clearFields() {

       binding.cvvEditText.setText("");
       binding.expiresEditText.setText("");
       binding.holderEditText.setText("");
       binding.numberEditText.setText("");

    }

    private void applyMode(PurchaseMode mode) {
        switch (mode) {
            case ADD:
                binding.titleLabel.setText(R.string.scr_1730_g_cc_title);
                ViewUtils.hide(binding.buyGroup);
                ViewUtils.show(binding.nameLabel);

                break;

            case BUY:
                // BUY title example: the amount is run through PriceFormatter.format and
                // substituted into the currency format string.
                final String currency = String.format(getString(R.string.general_currency_formatting), PriceFormatter.format(amount));

                binding.titleLabel.setText(currency);

                ViewUtils.show(binding.buyGroup);
                ViewUtils.hide(binding.nameLabel);

                break;
        }
    }

    private void launchPaymentHandle() {
        // Auto top-up is requested only when the feature flag is on and its box is checked.
        boolean autoAdd=checkAccess(FeatureFlag.AUTO_TOPUP_ONBOARDING) && binding.autoTopUpCheckBox.isChecked();
        Intent i =fromPending?
                PaymentHandleActivity.createQuickTopUpIntent(getHostActivity(), buildCardDetails(), paymentReference, amount,autoAdd,fromPending):
                PaymentHandleActivity.createIntent(getHostActivity(), buildCardDetails(), numberDetails, amount,autoAdd);
        resultLauncher.launch(i);
    }

    /**
     * RESULT_OK finishes successfully. Code 7755 counts a card rejection and shows its message.
     * Code 7758 forwards the pending quick top-up error to the callback and closes. Any other
     * code, including a plain cancel, leaves the sheet open unchanged.
     */
    private void onPaymentResult(ActivityResult result) {
        if(result!=null) {
            if(result.getResultCode() == Activity.RESULT_OK){
                completeAndDismiss();

            } else if (result.getResultCode() == 7755) {
                // card was rejected by the payment screen
                Intent data = result.getData();
                cardErrorCount++;
                // A missing extra yields null, which showCardError displays as an empty message.
                showCardError(data != null ? data.getStringExtra("arg.payment.card_error") : "");

            }else if(result.getResultCode()==7758 ){
                // quick top-up of a pending payment failed
                if(callback!=null) {
                     String message=result.getData().getStringExtra("arg.payment.pending.quick_top_up_error.message");
                     int code=result.getData().getIntExtra("arg.payment.pending.quick_top_up_error.code",0);
                    callback.showMessage(message, code);
                }
                dismiss();
            }
        }
    }

    /**
     * The confirmation dialogs are non-cancelable, and only their positive button is given an
     * action here.
     */
    private void confirmNonRecurring(CardPaymentRequest cardPaymentRequest) {
        DialogBuilder.create()
                .setTitle(getString(R.string.error_non_recurring_cc))
                .setPositiveText(getString(R.string.general_action_continue))
                .setNegativeText(getString(R.string.scr_15_1_action_replace_cc))
                .setPositiveAction(() -> submitNonRecurring(cardPaymentRequest))
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Continuing a mada payment routes to deleteCardDetails, the same call the non-recurring path
     * uses for mada requests.
     */
    private void confirmMadaPayment(CardPaymentRequest request) {
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_8_2_f_valiadation_text_mada))
                .setPositiveText(getString(R.string.general_action_continue))
                .setNegativeText(getString(R.string.popup_8_2_f_action_validation_cancel))
                .setPositiveAction(() -> submitMadaPayment(request))
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Continuing here submits the card with the current save-card and auto top-up choices.
     */
    private void confirmReplaceCard(CardPaymentRequest request) {
        DialogBuilder.create()
                .setTitle(getString(R.string.error_non_recurring_cc))
                .setPositiveText(getString(R.string.general_action_continue))
                .setNegativeText(getString(R.string.scr_15_1_action_replace_cc))
                .setPositiveAction(() -> submitCardPayment(request))
                .setCancelable(false)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Three routes: with numberDetails or a non-empty paymentReference, PaymentHandleActivity is
     * launched; with a plan, family eligibility is checked; otherwise card eligibility is checked
     * for targetNumber. Eligibility outcomes return through the LiveData observers. The keyboard
     * is hidden only when validation passed.
     */
    protected void submitPayment() {
        if (validateAll()) {
            if (numberDetails == null && (paymentReference==null || paymentReference.isEmpty())) {
                if(plan!=null)
                    viewModel.checkFamilyEligibility(amount,buildCardDetails(),plan);
                else
                    viewModel.checkCardEligibility(targetNumber,amount,buildCardDetails());
            }
            else{
                launchPaymentHandle();
            }
            KeyboardUtils.hideKeyboard(getHostActivity());
        }
    }

    public void setCallback(PaymentCallback callback) {
        this.callback = callback;
    }

    public void setTargetNumber(String targetNumber) {
        this.targetNumber = targetNumber;
    }

    public void setNumberDetails(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
    }

    private CreditCardDetails buildCardDetails() {
        CreditCardDetails cardDetails = new CreditCardDetails();

        // The card number comes from the raw, unformatted text, with digits normalized before
        // sending.
        cardDetails.setCardNumber(ViewUtils.normalizeDigits(binding.numberEditText.getRawText().getText().trim()));
        if(binding.holderEditText.getText()!=null)
            cardDetails.setHolderName(binding.holderEditText.getText().toString().trim());
        if(binding.expiresEditText.getText()!=null)
            cardDetails.setExpiryDateString(String.format("%s%s", ViewUtils.normalizeDigits(binding.expiresEditText.getText().toString().substring(3, 5)), ViewUtils.normalizeDigits(binding.expiresEditText.getText().toString().substring(0, 2)).trim()));
        cardDetails.setCvv(ViewUtils.normalizeDigits(ViewUtils.getTextTrimmed(binding.cvvEditText)));
        cardDetails.setSaveCard(binding.saveCardCheckBox.isChecked());

        return cardDetails;
    }

    public void setRecurring(Boolean recurring) {
        this.recurring = recurring;
    }

    public void setPlan(CategoryType plan) {
        this.plan = plan;
    }

    private void submitCardPayment(CardPaymentRequest request) {
        boolean autoTopup=checkAccess(FeatureFlag.AUTO_TOPUP_ONBOARDING) && binding.autoTopUpCheckBox.isChecked();
        // Auto top-up is sent only if the feature flag is on and the box is checked, as in
        // launchPaymentHandle.
        viewModel.updateCardWithOptions(request, binding.saveCardCheckBox.isChecked(),autoTopup);
    }

    /**
     * Called by VerificationListener after the 3-D Secure page. It is ignored once the fragment is
     * detached; a null result shows the generic payment error, and any other result is submitted
     * on the UI thread.
     */
    final void onVerificationResult(PayFortVerificationResult result) {
        if(getHostActivity()!=null && isAdded()) {
            if (result == null) {
                showInfoDialog(getString(R.string.error_creditcard_payment), getString(R.string.ok));
                return;
            }
            getHostActivity().runOnUiThread(() -> submitVerifiedPayment(result));
        }
    }

    private void submitNonRecurring(CardPaymentRequest request) {
        // Mada requests go to deleteCardDetails and all others to deleteCard.
        if (request.isMada())
            viewModel.deleteCardDetails(request);
        else
            viewModel.deleteCard(request);
    }

    private void submitMadaPayment(CardPaymentRequest request) {
        viewModel.deleteCardDetails(request);
    }

    /**
     * Uses the same priority as submitPayment: numberDetails first, then plan (with booking codes
     * from the family view model), then a balance fetch that carries the recurring flag.
     */
    private void submitVerifiedPayment(PayFortVerificationResult result) {
        if (numberDetails != null){
            viewModel.updateNumberDetails(numberDetails, result.getOrderID(), String.valueOf(result.getStatus()));
        }

        else if (plan != null){
            viewModel.updateDetails(result.getOrderID(), String.valueOf(result.getStatus()), parentViewModel.bookingCodesString());
        }
        else
            viewModel.fetchBalance(result.getOrderID(), String.valueOf(result.getStatus()),recurring);

    }

    public void setMode(PurchaseMode mode) {
        this.mode = mode;
    }

    private void onCallSupportResult(Boolean granted) throws Exception {

        if (granted) {
            String support = getHostActivity().getSupportConfig().getSupportNumber();
            // With no configured support number nothing is dialled.
            if (support == null) return;
            Intent intent = new ViewUtils().createCallIntent(support);
            startActivity(intent);
        }
    }

    private void showInfoDialog(String message, String positiveButton) {
        DialogBuilder.create()
                .setTitle(message)
                .setPositiveText(positiveButton)
                .build().show(getChildFragmentManager());
    }

    /**
     * The recovery buttons depend on numberDetails and the rejection count. For example, with
     * numberDetails set, the third rejection (count 3) offers a different card, while the fourth
     * (count 4) replaces it with pay later if COD is allowed, or call us otherwise. Without
     * numberDetails only call us is shown.
     */
    private void showCardError(String error) {

        ViewUtils.show(binding.messageLabel);
        binding.messageText.setText(error == null ? "" : error);
        if (numberDetails != null  && cardErrorCount >= 4  ){
            if(shouldShowCodOption()){
                ViewUtils.hide(binding.addDifferentCardButton);
                ViewUtils.show(binding.payLaterButton);
            }else {
                ViewUtils.hide(binding.addDifferentCardButton);
                ViewUtils.show(binding.callUsButton);
            }
        }
        else {
            if (numberDetails != null) {
                ViewUtils.show(binding.addDifferentCardButton);
                ViewUtils.hide(binding.payLaterButton);
            } else {
                ViewUtils.show(binding.callUsButton);
            }
        }
    }


    private boolean shouldShowCodOption(){
        // Pay later is offered only when the eSIM flow flag is not set and COD onboarding is
        // enabled.
        return !SessionNavigator.isFlowStatusFlagSet("EsimSelected") && checkAccess(FeatureFlag.COD_ONBOARDING);
    }

    private static void ignoreError(Throwable throwable) {
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Any payment-status emission finishes the flow; the response content is not inspected.
     */
    private void onFinishSignal(Response<Void> response) {
        finishPayment();
    }

    private void finishPayment() {

        // Recurring and plan payments end through cancelAndDismiss (callback.showError); all
        // others end through completeAndDismiss (callback.hideLoading).
        if(recurring || plan!=null)
            cancelAndDismiss();
        else
            completeAndDismiss();
    }

    private void checkPendingPayment(Response<Void> response) {
        // Clears the PaymentPending flow flag first and finishes only when that operation emits.
        viewModel.addDisposableNoSubscribes(SessionNavigator.setFlowStatusFlag("PaymentPending",false,false),this::onPendingRetry);
    }

    private void onPendingRetry(Boolean retry) throws Exception {
        finishPayment();
    }

    private Observer<Response<Void>> createPaymentObserver() {
        return this::onFinishSignal;
    }

    private Observer<CardPaymentRequest> createReplaceCardObserver() {
        return this::confirmReplaceCard;
    }

    private Observer<Response<Void>> createPendingObserver() {
        return this::checkPendingPayment;
    }

    private Observer<OrderDetails> createOrderObserver() {
        return this::handleOrderDetails;
    }

    private Observer<CardPaymentRequest> createNonRecurringObserver() {
        return this::confirmNonRecurring;
    }

    private Observer<CardPaymentRequest> createMadaObserver() {
        return this::confirmMadaPayment;
    }

    private void handleOrderDetails(OrderDetails orderDetails) {
        // A 3-D Secure success with HTML opens the web verification dialog, which reports back
        // through VerificationListener. Otherwise, with numberDetails, a non-3-D or general
        // success adds the number using the current card's alias and name, and any other status
        // shows the error dialog. Without numberDetails the flow completes.
        if (orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) && !TextUtils.isEmpty(orderDetails.getExtraHtml()))
            WebPaymentDialog.newInstance(orderDetails, new VerificationListener(CardPaymentDialog.this)).
                show(getHostActivity().getSupportFragmentManager(), WebPaymentDialog.TAG);
        else if (numberDetails != null) {
            if (orderDetails.getStatus().equals(PaymentResult.NON_THREE_D_SECURE_SUCCESS) ||
                orderDetails.getStatus().equals(PaymentResult.GENERAL_SUCCESS)) {
                    viewModel.addNumberDetails(numberDetails, viewModel.getCurrentCard().getAlias(), viewModel.getCurrentCard().getCustomerName());
            }
            else
                showInfoDialog(getString(R.string.error_creditcard_payment), getString(R.string.ok));
        } else
            completeAndDismiss();

    }

    private void onAddButtonClicked(View view) throws Exception {
        submitPayment();
    }

    private void onPayButtonClicked(View view) throws Exception {
        ViewUtils.hide(binding.messageLabel);
        binding.addButton.callOnClick();

    }

    private void onCancelClicked(View view) throws Exception {
        // Without a callback, pay later does nothing and the sheet stays open.
        if(callback!=null){
            callback.onPayLater();
            dismiss();
        }

    }

    private void onCallSupportClicked(View view) throws Exception {
        // The message is hidden before the permission prompt, so the user must trigger another
        // error to see it again.
        ViewUtils.hide(binding.messageLabel);
        requestCallPermission();
    }

    private void onAutoTopUpChecked(CompoundButton buttonView, boolean isChecked) {
        if(!isChecked){
            binding.autoTopUpCheckBox.setSelected(false);
            binding.autoTopUpCheckBox.setChecked(false);
            binding.autoTopUpCheckBox.setEnabled(false);
        }
        else{
            binding.autoTopUpCheckBox.setSelected(true);
            binding.autoTopUpCheckBox.setEnabled(true);
        }
    }

    private void onHideClicked(View view) {
        ViewUtils.hide(binding.messageLabel);
    }

    private void onClearFieldsClicked(View view) {
        ViewUtils.hide(binding.messageLabel);
        // Clears the fields for a new card after hiding the error message.
        clearFields();
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
