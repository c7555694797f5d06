/*
 * Screen for the referral programme: whether the user has a code, how many referrals remain, and
 * the people already referred, with device contact names filled in where numbers match.
 * onViewCreated wires the view model observers, builds the referee list controller, reads the
 * customer's number from the arguments, asks for contact access and starts loading the code
 * details. The loads are chained. A non-empty code triggers the recent-referees and updated-date
 * loads, and the referees response fills the list controller and hides the progress bar. Contact
 * names are matched both in the view model, which posts the matched referees, and locally in
 * applyReferees.
 */
package app.referafriend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentReferAFriendBinding;
import app.payment.ui.VirginFragment2;
import app.referees.InviteRefereesListener;
import app.referralcode.ReferralCodeDialog;
import com.annimon.stream.Stream;
import app.time.DateTimeHolder;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.mgm_refer_a_friend.CodeDetailsResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.RecentRefereesResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.Referee;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.help.main.HelpCenterActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.refer_a_friend.controller.RefereesController;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;

public class ReferFriendFragment extends VirginFragment2 implements InviteRefereesListener {

    private ReferFriendViewModel viewModel;
    private FragmentReferAFriendBinding binding;
    private RefereesController refereesController;
    /**
     * Used by showReferralCodeDialog. It stays null while no non-empty code has arrived.
     */
    private String referralCode;
    private List<PhoneContact> contacts;
    /**
     * Taken from the latest recent-referees response. applyReferees may overwrite the names on
     * these objects.
     */
    private List<Referee> referees;
    protected NumberDetails numberDetails;
    protected String customerNumber;

    /**
     * Create an instance of the fragment.
     *
     * @param numberDetails The customer's number details.
     * @return The fragment instance.
     */
    public static ReferFriendFragment newInstance(@Nullable NumberDetails numberDetails) {
        Bundle bundle = new Bundle();
        // Null is accepted. onViewCreated then leaves customerNumber and numberDetails unset.
        bundle.putParcelable("argument_customer_number", numberDetails);
        final ReferFriendFragment fragment = new ReferFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private Observer<CodeDetailsResponse> codeDetailsObserver() {
        return this::onCodeDetailsLoaded;
    }

    private Observer<List<Referee>> contactsObserver() {
        return this::onRefereesChanged;
    }

    private Observer<DateTimeHolder> updateDateObserver() {
        return this::showUpdatedDate;
    }

    private Observer<RecentRefereesResponse> recentRefereesObserver() {
        return this::onRecentRefereesLoaded;
    }

    private void requestContactsPermission() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.READ_CONTACTS);
        builder.onGranted(this::loadContacts);
        builder.openSettingsOnDeny(true);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.popup_rationale_read_phone_numbers_permission);
        getHolderNavigator().requestPermission(builder.build());
    }

    private void fetchCodeDetails() {
        // Progress stays visible across the chained loads. It is hidden only in the no-code branch
        // or once the recent referees arrive.
        ViewUtils.show(getProgress());
        viewModel.loadCodeDetails(customerNumber);
    }

    private void onCodeDetailsLoaded(CodeDetailsResponse codeDetailsResponse) {
        // A null code and an empty code are treated alike. The no-code panel shows the formatted
        // date and loading stops here, so no referees or date are requested.
        if (codeDetailsResponse.getCode() == null || codeDetailsResponse.getCode().isEmpty()) {
            ViewUtils.show(binding.layoutNoCode);
            binding.lblNoCodeDate.setText(codeDetailsResponse.getDateFormatted());
            ViewUtils.hide(getProgress());
        } else {
            referralCode = codeDetailsResponse.getCode();
            ViewUtils.hide(binding.layoutNoCode);
            // These two loads run only when a code exists. Their results arrive through the
            // referees and date observers.
            viewModel.loadRecentReferees(customerNumber);
            viewModel.loadUpdatedDate();
        }
    }

    private void loadContacts() {
        viewModel.loadContacts();
    }

    private void onRefereesChanged(List<Referee> referees) {
        // An empty list is ignored, leaving whatever the controller already shows.
        if (!ListUtils.isEmpty(referees)) {
            refereesController.setRefereesList(referees);
        }
    }

    private void showUpdatedDate(DateTimeHolder date) {
        // Only the month and year of the UTC date are shown.
        binding.lblUpdatedDate.setText(DateTimeUtils3.formatMonthYear(date.getUtcDateTime().toDate()));
    }

    private void onRecentRefereesLoaded(RecentRefereesResponse recentRefereesResponse) {
        // A null remaining count falls through to the max-reached text. For example, a remaining
        // count of 3 shows the still-refer text filled with "3", while 0 or null shows max
        // reached.
        if (recentRefereesResponse.getLimits().getRemaining() != null && recentRefereesResponse.getLimits().getRemaining() > 0) {
            binding.lblRemainingReferrals.setText(getString(R.string.src_3840_lbl_you_can_still_refer, String.valueOf(recentRefereesResponse.getLimits().getRemaining())));
        } else {
            binding.lblRemainingReferrals.setText(getString(R.string.src_3840_lbl_max_referrals_reached));
        }
        ViewUtils.show(binding.layoutReferees);
        referees = recentRefereesResponse.getReferees();
        // The limits go to the controller before the referee list. The fragment then registers
        // itself as the listener, so showReferralCodeDialog can be triggered from the list.
        refereesController.setLimits(recentRefereesResponse.getLimits());
        applyReferees();
        refereesController.setListener(this);
        ViewUtils.hide(getProgress());
    }

    private static void matchContactName(Referee referee, PhoneContact phoneContact) {
        // Only digits and '+' are kept from getDestination() before comparing with the msisdn. For
        // example, "+966 55-123" becomes "+96655123". When several contacts match, the last one's
        // getName() wins.
        if (phoneContact.getDestination().replaceAll("[^0-9+]", "").equals(referee.getMsisdn())) {
            referee.setName(phoneContact.getName());
        }
    }

    private void matchReferee(Referee referee) {
        // Each referee is checked against every contact in order, so the last matching contact
        // decides the name.
        Stream.of(contacts).forEach(phoneContact -> matchContactName(referee, phoneContact));
    }

    private void applyReferees() {
        // Names are copied only when both lists are non-empty. The referee list is handed to the
        // controller in every case.
        if (ListUtils.isNotEmpty(contacts) && ListUtils.isNotEmpty(referees)) {
            Stream.of(referees).forEach(this::matchReferee);
        }
        refereesController.setRefereesList(referees);
    }

    private void setupRecycler() {
        refereesController = new RefereesController();
        binding.rvReferees.setController(refereesController);
        // Asks for a first model build right after the controller is attached to the RecyclerView.
        refereesController.requestModelBuild();
    }

    private void setupClicks() {
        viewModel.addRxClick(binding.btnLegal, this::onLegalClick);
        viewModel.addRxClick(binding.btnHelp, this::onHelpClick);
    }

    private void setupView() {
        setTitle(R.string.scr_3840_title_refer_a_friend);
        setupRecycler();
    }

    private void onLegalClick(View view) throws Exception {
        startActivity(LegalStuffActivity.createIntent(getContext()));
    }

    private void onHelpClick(View view) throws Exception {
        Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
        intent.putExtra("extra_slug", "mgm");
        startActivity(intent);
    }

    private void setupViewModel() {
        // Observers are tied to the view lifecycle owner, so they stop delivering once the
        // fragment's view is destroyed.
        viewModel = getFragmentHostViewModel(this, ReferFriendViewModel.class);
        viewModel.getCodeDetailsLiveData().observe(getViewLifecycleOwner(), codeDetailsObserver());
        viewModel.getRecentRefereesLiveData().observe(getViewLifecycleOwner(), recentRefereesObserver());
        viewModel.getDateLiveData().observe(getViewLifecycleOwner(), updateDateObserver());
        viewModel.getRefereesLiveData().observe(getViewLifecycleOwner(), contactsObserver());
    }

    @Override
    public void showReferralCodeDialog() {
        // Passes referralCode as it currently stands, which is null if no code has loaded.
        ReferralCodeDialog.newInstance(referralCode)
                .show(getChildFragmentManager(), ReferralCodeDialog.class.getName());
    }

    @Nullable
    @Override
    protected View bindView() {
        binding = FragmentReferAFriendBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getProgress() {
        // Reads the binding, so it works only while the view exists, between bindView and
        // unBindView.
        return binding.layoutProgress.progressBar;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen records it as the current screen
        // again.
        FlowState.setScreen(AppScreen.REFER_A_FRIEND);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be set up first because setupClicks and fetchCodeDetails both use
        // it.
        setupViewModel();
        setupView();
        setupClicks();
        // When no NumberDetails was stored, customerNumber stays null and that null is passed to
        // the code-details load.
        final NumberDetails numberDetails = getArguments().getParcelable("argument_customer_number");
        if (numberDetails != null) {
            customerNumber = numberDetails.getNumber();
            this.numberDetails = numberDetails;
        }
        // The permission request and the code load start together. Contacts are loaded only if the
        // permission is granted.
        requestContactsPermission();
        fetchCodeDetails();
    }

    @Override
    protected void unBindView() {
        // Released along with the view. getProgress and the click and observer handlers all read
        // it.
        binding = null;
    }
}
