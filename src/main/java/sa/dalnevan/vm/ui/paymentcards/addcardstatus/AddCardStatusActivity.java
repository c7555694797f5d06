/*
 * Shows whether adding a payment card succeeded, based on a boolean in the launch intent, and
 * reports that outcome to the caller when the done button is pressed. onCreate reads the flag and
 * creates the click handler. It then switches texts, icons and title colour to match the flag.
 * Only after that does it attach the listener, because bindClickListeners uses the handler created
 * first.
 */
package sa.dalnevan.vm.ui.paymentcards.addcardstatus;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.AddCardStatusBinding;

import payment.PaymentMethodViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.util.ViewUtils;

public class AddCardStatusActivity extends BaseActivity3 {
    /**
     * Result codes passed to setResult: 1001 when the card was added, 1002 otherwise.
     */
    public static final Integer REQUEST_ADD_CARD = 1000;
    public static final Integer RESULT_SUCCESS = 1001;
    private static final Integer RESULT_FAILURE = 1002;

    private AddCardStatusBinding binding;
    private PaymentMethodViewModel rxClickHandler;
    /**
     * Defaults to false, so a missing intent or a missing "arg.status" extra shows the failure
     * state.
     */
    private boolean cardAdded = false;

    private void bindClickListeners() {
        rxClickHandler.addRxClick(binding.actionDone, o -> onDoneClicked(o));
    }

    private void onDoneClicked(View view) throws Exception {
        // The result comes from the same flag that chose the views, so the caller gets
        // RESULT_SUCCESS only when the success state was shown.
        setResult(cardAdded ? RESULT_SUCCESS : RESULT_FAILURE);
        finishAfterTransition();
    }

    private void updateStatusViews() {
        if (cardAdded) {
            binding.tvDescription.setText(this.getString(R.string.scr_3122_aa_description_card_was_added));
            binding.tvCardStatusTitle.setText(this.getString(R.string.scr_3122_aa_card_was_added));
            binding.actionDone.setText(this.getString(R.string.scr_3803_b_action_done));
            ViewUtils.showAll(binding.ivCardAdded, binding.ivCardAddedCircle);
            ViewUtils.makeInvisibleAll(binding.ivCardFailed, binding.ivCardFailedBackground);
            binding.tvCardStatusTitle.setTextColor(getResources().getColor(R.color.correct));
        } else {
            binding.tvDescription.setText(this.getString(R.string.scr_3122_aa_description_card_was_not_added));
            binding.tvCardStatusTitle.setText(this.getString(R.string.scr_3122_aa_card_was_not_added));
            // On failure the button is labelled as a retry, but pressing it still only sets
            // RESULT_FAILURE and finishes the screen.
            binding.actionDone.setText(this.getString(R.string.scr_3122_aa_btn_try_again));
            ViewUtils.makeInvisibleAll(binding.ivCardAdded, binding.ivCardAddedCircle);
            ViewUtils.showAll(binding.ivCardFailed, binding.ivCardFailedBackground);
            binding.tvCardStatusTitle.setTextColor(getResources().getColor(R.color.error));
        }
    }

    private void initClickHandler() {
        rxClickHandler = createViewModelWithObservers(this, PaymentMethodViewModel.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         if (getIntent() != null) {
            cardAdded = getIntent().getBooleanExtra("arg.status",false);
         }
         initClickHandler();
         updateStatusViews();
         bindClickListeners();
    }

    @Override
    protected View bindView() {
        // Creates a fresh binding on every call; unBindView clears it after the base class
        // cleanup.
        binding = AddCardStatusBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        super.unBindView();
        binding = null;
    }
}
