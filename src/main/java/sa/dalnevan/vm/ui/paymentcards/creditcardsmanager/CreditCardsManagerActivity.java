/*
 * Shows the card kept by PaymentMethodViewModel and lets the user remove it after a confirmation
 * dialog or, in Pay mode, accept it. onCreate creates the view model and observes two LiveData
 * streams, reads the mode from the intent, wires the two buttons, then asks for a refresh. Each
 * payment-methods emission redraws the card from the view model's current details. The loading
 * stream feeds onCardRemoved, which marks the result OK, and the Use button also returns OK and
 * closes. observeViewModel must run before bindClicks and showRemoveConfirmation, since both
 * dereference viewModel.
 */
package sa.dalnevan.vm.ui.paymentcards.creditcardsmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.CreditCardManagerBinding;

import payment.PaymentMethodViewModel;

import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import app.network.ApiException2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.util.ViewUtils;

import cardmanage.CardManageType;

public class CreditCardsManagerActivity extends BaseActivity3 {
    private PaymentMethodViewModel viewModel;
    private CreditCardManagerBinding binding;


    /**
     * Defaults to Manage, in which the Use button stays hidden; setupView overwrites it from the
     * intent extra when that extra is present.
     */
    CardManageType cardManageType = CardManageType.Manage;


    /**
     * Receives each loading value; true sets RESULT_OK, false leaves whatever result was already
     * set.
     */
    private void onCardRemoved(Boolean isDeleted) {
        if(isDeleted){
            setResult(Activity.RESULT_OK);
        }
    }


    /**
     * Runs when the confirm button of the removal dialog is tapped; it asks the view model to
     * fetch payment methods, whose emission then redraws the card through renderCard.
     */
    private void removeCard(){

        viewModel.fetchPaymentMethods();

    }

    private void onRemoveClicked(View v) throws Exception {
        showRemoveConfirmation();
    }

    /**
     * Replaces viewModel each time it runs, so onNewIntent gets a fresh instance with its own
     * observers bound to this activity's lifecycle.
     */
    private void observeViewModel() {
        viewModel = createViewModelWithObservers(this, PaymentMethodViewModel.class);
        viewModel.getLoading().observe(this,createRemovedObserver());
        viewModel.getPaymentMethods2().observe(this, createMethodsObserver());
        viewModel.refreshPaymentMethods();
    }

    private void onDoneClicked(View v) throws Exception {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected View bindView() {

        binding = CreditCardManagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
        setupView();
        bindClicks();
        viewModel.refreshPaymentMethods();
    }

    @Override
    protected void onNewIntent(Intent intent) {
     super.onNewIntent(intent);
        observeViewModel();
        setupView();
        bindClicks();
    }

    private Observer<Boolean> createRemovedObserver() {
        return this::onCardRemoved;
    }

    private Observer<PaymentMethods> createMethodsObserver() {
        return this::renderCard;
    }
    /**
     * The argument is not read; visibility and text come from viewModel.getCreditCardDetails(), so
     * a null detail shows the empty placeholder with hint strings and no number.
     */
    private void renderCard(PaymentMethods methods) {
        ViewUtils.setVisibleOrGone(binding.containerCredit.emptyCardView, viewModel.getCreditCardDetails() == null);
        ViewUtils.setVisibleOrGone(binding.containerCardActions, viewModel.getCreditCardDetails() != null);
        // Needs both a card and Pay mode, e.g. a card present with mode Manage keeps the button
        // gone.
        ViewUtils.setVisibleOrGone(binding.btnUseCard, viewModel.getCreditCardDetails() != null
                && cardManageType == CardManageType.Pay);



        CreditCardDetails detail = viewModel.getCreditCardDetails();
        if(detail != null) {
            binding.containerCredit.tvCardNumber.setVisibility(View.VISIBLE);
            binding.containerCredit.tvCardNumber.setText(detail.getShortNumber());
            binding.containerCredit.tvCardHolder.setText(detail.getHolderName());
            binding.containerCredit.tvCardExpiry.setText(detail.getExpiryDateFormatted());


            // Picks the front drawable by card type; types without a case fall back to the same
            // background used for the empty state.
            switch (detail.getCardType()) {
                case VISA:
                    binding.containerCredit.cardBackground.setBackgroundResource(R.drawable.visa_card_front);
                    break;

                case MASTERCARD:
                    binding.containerCredit.cardBackground.setBackgroundResource(R.drawable.master_card_front);
                    break;

                case VISA_MADA:
                    binding.containerCredit.cardBackground.setBackgroundResource(R.drawable.ic_mada_visa);
                    break;

                case MASTERCARD_MADA:
                    binding.containerCredit.cardBackground.setBackgroundResource(R.drawable.ic_mada_master);
                    break;
                    case KNET:
                    binding.containerCredit.cardBackground.setBackgroundResource(2131232264);
                   break;

                default:
                    binding.containerCredit.cardBackground.setBackgroundResource(2131231544);
                    break;
            }
    }else{
            binding.containerCredit.tvCardNumber.setVisibility(View.GONE);
            binding.containerCredit.tvCardExpiry.setText(R.string.scr_15_1_e_cc_expiration);
            binding.containerCredit.tvCardHolder.setText(R.string.scr_15_1_e_cc_name);
            binding.containerCredit.cardBackground.setBackgroundResource(2131231544);
        }
    }



    private void bindClicks() {

        viewModel.addRxClick(binding.btnRemoveCard, this::onRemoveClicked);
        viewModel.addRxClick(binding.btnUseCard, this::onDoneClicked);
    }


    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The extra is read as a Serializable and cast to CardManageType; without it the mode
        // keeps its current value.
        if(getIntent() != null && getIntent().hasExtra("arg.card_manage.type")){
            this.cardManageType = (CardManageType) getIntent().getSerializableExtra("arg.card_manage.type");
        }

    }


    protected void showRemoveConfirmation() {
        // With no card details there is nothing to remove, so an error is shown instead of the
        // dialog.
        if (viewModel != null && viewModel.getCreditCardDetails() != null) {
            String messageFormatted = getString(R.string.popup_15_1_f_text, viewModel.getCreditCardDetails().getCardNumber());
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                    DialogViewModel.newBuilder()
                            .withTitle(getString(R.string.popup_15_1_f_title))
                            .withMessage(messageFormatted)
                            .withPositiveTitle(getString(R.string.popup_15_1_f_action_confirm))
                            .withNegativeTitle(getString(R.string.popup_15_1_f_action_cancel))
                            .withButtonType(Orientation.HORIZONTAL)
                            .build()
            );
            // removeCard runs only on the positive button; cancelling leaves everything as is.
            dialog.setConfirmListener(this::removeCard);
            dialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_RemoveCardClicked");
        } else {
            showError(new ApiException2(24918));
        }
    }


    @Override
    protected void unBindView() {
        // Views from the binding must not be touched after this point.
        binding=null;

    }




}
