/*
 * Lets the user change the account email. The view model loads the activated numbers, cache first
 * and then the API, and updateHeader fills the subtitle, hint and number list from them. Each edit
 * of the email field validates it again and enables the button only for a valid address. Pressing
 * the button opens a bottom sheet that supplies a password, and the view model sends the email and
 * password. Its result event then opens ChangePasswordActivity in success mode and finishes this
 * screen.
 */
package sa.dalnevan.vm.ui.changeemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivityChangeEmailBinding;
import app.simchange.SimChangeEmailModel;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.List;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.changepassword.ChangePasswordActivity;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class ChangeEmailActivity extends BaseActivity4 {

    private ChangeEmailViewModel viewModel;
    private ActivityChangeEmailBinding binding;

    private Observer<GroupedActivatedNumbers> createNumbersObserver() {
        return this::updateHeader;
    }

    private void initViewModel() {
        viewModel = createViewModelWithObservers(this, ChangeEmailViewModel.class);
        viewModel.getEmailChangeResult().observe(this, createSaveObserver());
        viewModel.getNumbers().observe(this, createNumbersObserver());
    }

    /**
     * The response is ignored because the event only signals completion. finishAfterTransition
     * removes this screen, so back does not return to the old form.
     */
    private void navigateToChangePassword(Response<Void> res) {
        startActivity(ChangePasswordActivity.newSuccessIntent(this, true));
        finishAfterTransition();
    }

    @Override
    protected View bindView() {
        binding = ActivityChangeEmailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void submitNewEmail(String password) {
        // Called back from the bottom sheet with the entered password. The email is read, trimmed,
        // at that moment rather than when the button was pressed.
        viewModel.changeEmail(ViewUtils.getTextTrimmed(binding.editEmail.getEditTextView()), password);
    }

    private static void addNumberItem(EpoxyController controller, NumberDetails number) {
        // The phone number is the model id, which gives each row the same identity each time the
        // list is rebuilt.
        new SimChangeEmailModel()
                .id(number.getNumber())
                .setNumberDetails(number)
                .addTo(controller);
    }

    private static void addNumberItems(List<NumberDetails> list, EpoxyController controller) {
        Stream.of(list).forEach(number -> addNumberItem(controller, number));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must already be set once super.onCreate returns, because the toolbar is brought
        // to the front here before any other setup.
        binding.toolbarLayout.toolbar.bringToFront();
        initViewModel();
        setupView();
        viewModel.loadNumbers(DataSource.CACHE_THEN_API);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.MANAGE_SIMs_UPDATE_EMAIL);
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }

    /**
     * A valid address clears the error and enables the button. An invalid one shows the error text
     * and disables the button, so the button follows the latest text.
     */
    private void validateEmail(CharSequence email) throws Exception {
        boolean isValid = ValidationUtils2.isValidEmail(email);
        binding.editEmail.setValid(isValid);
        binding.editEmail.setError(isValid ? null : getString(R.string.error_email_not_valid));
        binding.btnChangeEmail.setEnabled(isValid);
    }

    private Observer<Response<Void>> createSaveObserver() {
        return this::navigateToChangePassword;
    }

    private void onSaveClicked(View unit) throws Exception {
        submitEmail();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ChangeEmailActivity.class);
    }

    private void populateNumberList(List<NumberDetails> numbers) {
        binding.listSim.buildModelsWith(controller -> addNumberItems(numbers, controller));
    }

    /**
     * The header depends on the primary number's product category, compared ignoring case against
     * the configured main and alternate categories. For the main category, the subtitle is set,
     * the hint shows only when there is more than one activated number, and the list is filled;
     * with exactly one number the hint is hidden. For the alternate category, a different subtitle
     * and hint are set and no list is built. Any other category, or a missing primary number or
     * category, leaves the layout unchanged.
     */
    private void updateHeader(GroupedActivatedNumbers groupedNumbers) {
        // Put check in case primary number and product category is missing.
        if (groupedNumbers.getPrimaryNumber() != null && groupedNumbers.getPrimaryNumber().getProductCategory() != null) {
            String productCategory = groupedNumbers.getPrimaryNumber().getProductCategory();
            if (productCategory.equalsIgnoreCase(getBusinessConfig().getProductCategories().getMainCategory())) {
                binding.tvSubtitle.setText(R.string.scr_15_1_2_header);
                if (NumberFilter.getActivatedNumberList(groupedNumbers).size() > 1) {
                    binding.hintEmail.setText(R.string.scr_15_1_2_lbl_hint);
                } else {
                    ViewUtils.hide(binding.hintEmail);
                }
                populateNumberList(NumberFilter.getActivatedNumberList(groupedNumbers));
            } else if (productCategory.equalsIgnoreCase(getBusinessConfig().getProductCategories().getAlternateCategory())) {
                binding.tvSubtitle.setText(R.string.scr_15_3_2_header);
                binding.hintEmail.setText(R.string.scr_15_3_2_lbl_hint);
            }
        }
    }

    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }

        // The watcher skips the initial text, so the field is not marked invalid before the user
        // types. Validation runs on each later change.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.editEmail.getEditTextView(), this::validateEmail);
        viewModel.addRxClick(binding.btnChangeEmail, this::onSaveClicked);
    }

    protected void submitEmail() {
        // Only null text is checked here. Validity is handled by validateEmail, which enables the
        // button.
        if (binding.editEmail.getText() != null) {
            // The bottom sheet collects the password and passes it to submitNewEmail, so the
            // request goes out only after this second step.
            showBottomSheet(true, this::submitNewEmail);
        }
    }
}
