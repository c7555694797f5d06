/*
 * Lets the user enter a promo code for a customer's number, look up what it grants, and then
 * redeem or save it, with related offers listed below. onViewCreated registers observers on a
 * shared PromotionsViewModel, reads the operation and customer from the arguments, and requests
 * the code status and the offers. Each LiveData result drives the next step. A stored code
 * triggers a promotion lookup. An MGM promotion goes straight to redeeming, while an UNDEFINED one
 * opens RedeemPromoDialog, whose callbacks come back here. Delete and cancel results end the flow
 * through setFlagResult, and errors are shown inline under the input field.
 */
package sa.dalnevan.vm.ui.promo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentPromoCodeInsertBinding;
import app.model.process.JourneyType;
import app.network.ApiException2;
import app.offers.listeners.OnOfferActionListener;
import app.payment.ui.BaseViewFragment;
import app.promotions.PromotionsViewModel;
import app.sim.replacement2.SimFlowType;

import com.google.android.gms.common.util.ArrayUtils;

import promo2.PromoCodeResponse;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.ui.promo.controller.PromoItemsController;
import sa.dalnevan.vm.ui.replacesim.ReplaceSimRouterActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

import java.io.Serializable;
import java.util.List;

public class RedeemPromoFragment extends BaseViewFragment implements RedeemPromoDialog.PromoDialogListener, OnOfferActionListener {

    /**
     * Stays null when no customer argument is passed, but it is still sent to every view model
     * call.
     */
    protected String customerNumber;
    protected NumberDetails numberDetails;
    protected PromoOperation operation;

    private PromoItemsController promoItemsController;
    private FragmentPromoCodeInsertBinding binding;
    /**
     * Obtained in setupViewModel, which has to run before setupListeners and before the loads in
     * onViewCreated.
     */
    private PromotionsViewModel viewModel;

    // Reloads the promo data once the SIM switch flow finishes successfully
    ActivityResultLauncher<Intent> replaceSimLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a successful SIM switch reloads; a cancelled flow leaves the current
                    // status and offers on screen.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        viewModel.loadStatus(customerNumber);
                        viewModel.fetchOffers(JourneyType.SELFCARE, customerNumber);

                    }
                }
            });


    /**
     * Set by the category switch in handlePromotions and handlePromotion; onReferralResult opens
     * the referral screen only when it is true.
     */
    private boolean isMgmPromotion = false;
    /**
     * Put back into the input field when the status response carries no code.
     */
    private String lastPromoCode = "";
    /**
     * True only when the code came from the status response; it is passed on to the referral
     * screen.
     */
    private boolean promoCodeApplied = false;

    private void showSavePromptDialog() {
        DialogBuilder.create()
                .setTitle(getString(R.string.scr_26_2_a_save_later_title_dialog))
                .setMessage(getString(R.string.scr_26_2_a_save_later_body_dialog))
                .setPositiveAction(this::onPromotionSaved)
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Sets the same flag as a direct SAVE result, but only once the user confirms the prompt.
     */
    private void onPromotionSaved() {
        setFlagResult("result_promotion_saved");
    }

    private void handleOffers(List<OfferItem> result) {
        // A null list changes nothing, while an empty list hides both the offers title and the
        // list.
        if (result == null) {
            return;
        }

        if (ListUtils.isEmpty(result)) {
            ViewUtils.hide(binding.titleAvailableOffers);
            ViewUtils.hide(binding.listAvailableOffers);

        } else {
            ViewUtils.show(binding.titleAvailableOffers);
            ViewUtils.show(binding.listAvailableOffers);
            promoItemsController.setPromoBundleObjects(result);
        }

    }

    private void handlePromotions(@NonNull List<Promotion> result) {

        // Only the first promotion decides the flow. An empty list, or any category other than MGM
        // or UNDEFINED, does nothing.
        if (ListUtils.isNotEmpty(result)) {
            switch (result.get(0).getPromotionCategory()) {

                // MGM skips the reward dialog and acts as if the user had pressed redeem.
                case MGM:
                    isMgmPromotion = true;
                    onRedeemRequested();
                    break;

                case UNDEFINED:
                    isMgmPromotion = false;
                    showRewardDialog(result.get(0));
                    break;

                default:
                    break;
            }
        }
    }

    private void handlePromoCode(PromoCodeResponse promoCode) {

        // A stored code is put into the field and looked up at once; the 5G flag is false when
        // number details are missing.
        if (!TextUtils.isEmpty(promoCode.getPromoCode())) {
            binding.editCode.setText(promoCode.getPromoCode());
            promoCodeApplied = true;
            viewModel.fetchPromotionsOrLogError(customerNumber, binding.editCode.getText().toString().trim(), numberDetails != null && numberDetails.isIs5G());

        } else {
            binding.editCode.setText(lastPromoCode);
        }
    }

    private void handlePromotion(Promotion promotion) {
        switch (promotion.getPromotionCategory()) {
            case MGM:
                isMgmPromotion = true;
                onRedeemRequested();
                break;

            case UNDEFINED:
                isMgmPromotion = false;
                showRewardDialog(promotion);
                break;

            default:
                break;
        }

    }

    private void onReferralResult(Response<Void> result) {


        // A delete result for a promotion that is not MGM is ignored here.
        if (isMgmPromotion) {
            startActivity(ReferralRewardCategoryActivity.createIntent(getContext(), numberDetails, binding.editCode.getText().toString().trim(), promoCodeApplied));
            setFlagResult("close_dialog");
        }

    }

    private void onSaveResult(Response<Void> result) {
        // Under REDEEM the user is asked through a dialog whether to save; under SAVE the saved
        // flag is set at once.
        switch (operation) {
            case REDEEM:
                showSavePromptDialog();
                break;
            case SAVE:
                setFlagResult("result_promotion_saved");
                break;
            default:
                break;
        }
    }

    private void onPromoCodeChanged(CharSequence text) throws Exception {
        int length = text.length();

        // Clearing the field also hides any error shown by showErrorDialog and resets the border
        // colour.
        if (length == 0) {
            ViewUtils.hide(binding.errorText);
            setStrokeColor(binding.layoutEditText, ContextCompat.getColor(getContext(), R.color.color_border_secondary));
        }

        binding.submitBtn.setTextColor(length > 0 ? ContextCompat.getColor(requireContext(), R.color.color_text_interactive_primary) : ContextCompat.getColor(requireContext(), R.color.color_text_tertiary));
        // The apply button is enabled for any non-empty text, including spaces only, which the
        // request then trims to an empty code.
        binding.submitBtn.setEnabled(length > 0);

    }

    private void onApplyClicked(View v) throws Exception {
        viewModel.fetchPromotionsOrLogError(customerNumber, binding.editCode.getText().toString().trim(), numberDetails != null && numberDetails.isIs5G());
    }

    public static RedeemPromoFragment newInstance(@Nullable NumberDetails customer, PromoOperation operation) {
        Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", customer);

        // With no operation, no ordinal is stored, so onViewCreated reads 0, which is REDEEM.
        if (operation != null) {
            args.putInt("arg.operation.type", operation.ordinal());
        }

        RedeemPromoFragment fragment = new RedeemPromoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<List<OfferItem>> offersObserver() {
        return this::handleOffers;
    }


    private void showRewardDialog(Promotion promotion) {
        RedeemPromoDialog dialog = RedeemPromoDialog.newInstance(promotion, operation);
        dialog.setListener(this);
        // Not cancelable, so the dialog closes only through its buttons, which call back
        // onRedeemRequested or onSaveRequested.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), RedeemPromoDialog.class.getSimpleName());
    }

    private Observer<List<Promotion>> promotionsObserver() {
        return this::handlePromotions;
    }

    private Observer<PromoCodeResponse> promoCodeObserver() {
        return this::handlePromoCode;
    }

    private Observer<Promotion> promotionObserver() {
        return this::handlePromotion;
    }

    private Observer<Response<Void>> referralObserver() {
        return this::onReferralResult;
    }

    private void setupView() {
        setTitle(getString(R.string.scr_13_4_item_redeem));
        promoItemsController = new PromoItemsController(this);
        binding.listAvailableOffers.setController(promoItemsController);
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, PromotionsViewModel.class);
        viewModel.getPromotionsLiveData().observe(getViewLifecycleOwner(), promotionsObserver());
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), promoCodeObserver());
        viewModel.getPromotionLiveData().observe(getViewLifecycleOwner(), promotionObserver());
        viewModel.getDeleteResultLiveData().observe(getViewLifecycleOwner(), referralObserver());
        viewModel.getCancelResultLiveData().observe(getViewLifecycleOwner(), saveObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getOffersLiveData().observe(getViewLifecycleOwner(), offersObserver());


    }

    private Observer<Response<Void>> saveObserver() {
        return this::onSaveResult;
    }

    private void setupListeners() {

        // Starts in the disabled colour to match an empty field; onPromoCodeChanged takes over
        // once text is reported.
        binding.submitBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_tertiary));

        viewModel.addTextWatcherNoFilter(binding.editCode, this::onPromoCodeChanged);
        viewModel.addRxClick(binding.submitBtn, this::onApplyClicked);

    }

    private void setStrokeColor(View view, int color) {

        // The cast requires a GradientDrawable background. mutate gives this view its own drawable
        // state, so other views sharing the resource keep their border.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.mutate();
        // Draws a dashed stroke, size_2 thick, with dashes of size_10 and gaps of size_6.
        gradientDrawable.setStroke(

                (int) getResources().getDimension(R.dimen.size_2),
                color,
                getResources().getDimension(R.dimen.size_10),
                getResources().getDimension(R.dimen.size_6)
        );
    }

    private void showErrorDialog(ApiException2 errorResponse) {


        // The sign is dropped, so -1234 and 1234 both look up the key error_1234, while 1000 uses
        // a bundled string instead.
        int errorCode = Math.abs(errorResponse.getCode());
        String error;
        if (errorCode == 1000) {
            error = getString(R.string.error_1000);
        } else {

            error = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "error_" + Math.abs(errorCode));

            // When no localized text exists for the code, the message falls back to the
            // already-used text.
            if (TextUtils.isEmpty(error)) {
                error = getString(R.string.src_3800_b_lbl_this_promo_code_has_already_been_used);
            }

        }

        // MGM error codes show the server's own message
        String ERROR = getBusinessConfig().getMgmErrorCodes() != null && ArrayUtils.contains(getBusinessConfig().getMgmErrorCodes(), String.valueOf(errorCode)) ? errorResponse.getError() : error;

        // Shows the error inline with a red border and the error label; onPromoCodeChanged hides
        // the label once the field is emptied.
        setStrokeColor(binding.layoutEditText, getResources().getColor(R.color.color_text_status_error_primary));
        binding.errorText.setText(ERROR);
        ViewUtils.show(binding.errorText);

    }

    @Override
    protected View bindView() {
        binding = FragmentPromoCodeInsertBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressBar;
    }

    @Override
    public void onRedeemRequested() {

        // In REDEEM mode, redeeming deletes the code on the server and the delete result goes to
        // onReferralResult. Otherwise the promotion is loaded again and the code is kept in user
        // preferences.
        if (operation == PromoOperation.REDEEM) {
            viewModel.deleteCode(customerNumber, ViewUtils.getTextTrimmed(binding.editCode));

        } else {

            viewModel.loadPromotion(customerNumber, binding.editCode.getText().toString().trim());
            UserPreferences.setPromoCode(ViewUtils.getTextTrimmed(binding.editCode));

        }

    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::showErrorDialog;
    }

    @Override
    public void onSaveRequested() {
        // The loaded promotion comes back through handlePromotion.
        viewModel.loadPromotion(customerNumber, binding.editCode.getText().toString().trim());

    }

    @Override
    public void onClickAppliedOffer() {
        // The result callback on replaceSimLauncher reloads status and offers when the switch
        // succeeds.
        replaceSimLauncher.launch(ReplaceSimRouterActivity.createIntent(getContext(), SimFlowType.SWITCH_TO_ESIM, numberDetails));

    }

    @Override
    public void onClickNotAppliedOffer() {
        setFlagResult("result_change_plan");
    }


    @Override
    public void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.PROMOTIONS);
        FlowState.setScreen(AppScreen.REDEEM_CODE_ADD_PROMO_CODE);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewModel();
        setupView();
        setupListeners();
        // Read inside onViewCreated, so it is set before any result handler that switches on it
        // runs, because observers on the view lifecycle only receive values once started.
        operation = PromoOperation.values()[getArguments().getInt("arg.operation.type", 0)];

        NumberDetails customer = (NumberDetails) getArguments().getParcelable("argument_customer_number");
        if (customer != null) {
            customerNumber = customer.getNumber();
            numberDetails = customer;
        }

        // These two loads start the flow: the status feeds handlePromoCode and the offers feed
        // handleOffers.
        viewModel.loadStatus(customerNumber);
        viewModel.fetchOffers(JourneyType.SELFCARE, customerNumber);


    }

    @Override
    protected void unBindView() {
        // Cleared on unbind; the handlers that use binding rely on their observers being tied to
        // the view lifecycle.
        binding = null;
    }

    /**
     * Passed as an ordinal in both this fragment's and the dialog's arguments, so reordering the
     * constants changes what saved arguments mean.
     */
    public enum PromoOperation implements Serializable {
        REDEEM, SAVE
    }
}
