/*
 * Hosts the data-pool sharing flow for one number. It reads that number from its launch intent and
 * asks the shared view model for the number's consumer info. It then either shows the welcome
 * fragment or hands off to the accept-invitation screen and closes. After that it acts as the
 * navigation hub for the fragments it hosts, answering their listener callbacks by swapping
 * fragments or starting other screens. The only screen result it acts on is the stop-sharing one,
 * which it passes back up to its own caller.
 */
package sa.dalnevan.vm.ui.data_pool_sharing;

import app.plan.epoxy.PlanEntryPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.FragmentHolderBinding;
import app.datapool.details.SharingDetailsFragment;
import app.datapool.sharing.DataPoolShareFragment;
import datapool.DataPoolConfigureFragment;
import mivorio.DataPoolWelcomeFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.account.AccountNameFragment;
import sa.dalnevan.vm.ui.data_pool_sharing.accept_invitation.DPSAcceptInvitationActivity;
import sa.dalnevan.vm.ui.data_pool_sharing.stop_sharing.DPSStopSharingActivity;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;

import app.number2.DataPoolShareViewModel;
import app.number2.NumberActionsListener;

public class DPSActivity extends BaseActivity4 implements NumberActionsListener, AccountNameFragment.NameChangeListener {

    private DataPoolShareViewModel viewModel;
    private NumberDetails numberDetails;

    FragmentHolderBinding binding;

    /**
     * Callers must use this intent, since onCreate refuses to go on without the number stored
     * under this key.
     */
    public static Intent createIntent(Context context, NumberDetails numberDetails){
        Intent intent = new Intent(context, DPSActivity.class);
        intent.putExtra("arg.data_pool.current_number", numberDetails);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyStatusBarTheme(this);

        // Without the number no lookup is possible, so the screen shows a general error and
        // returns before the view model is created or observed.
        if (!getIntent().hasExtra("arg.data_pool.current_number")) {
            showGeneralError();
            return;
        }

        numberDetails = getIntent().getParcelableExtra("arg.data_pool.current_number");

        // The view model is created inside observeViewModel, so this call must come before the
        // consumer info request below. Observing first also ensures the loaded result is delivered
        // to onConsumerInfoLoaded.
        observeViewModel();

        setupView();

        // The plan type is passed as the enum's string form, not as the enum itself.
        viewModel.getConsumerInfo(numberDetails.getNumber(), PlanType.DATA.toString());
    }

    private void observeViewModel(){
        viewModel = createViewModelWithObservers(this, DataPoolShareViewModel.class);

        viewModel.getConsumerInfo().observe(this, createConsumerInfoObserver());
    }

    private void setupView(){
        setTitle(R.string.scr_3750_header);

        showBackArrow();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    private Observer<ConsumerInfo> createConsumerInfoObserver(){
        return this::onConsumerInfoLoaded;
    }

    /**
     * A null shared-plan detail sends the user to the pool welcome fragment. Otherwise the number
     * already has a sharing offer, which the accept-invitation screen handles.
     */
    private void onConsumerInfoLoaded(ConsumerInfo consumerInfo){
        if (consumerInfo.getSharedPlanDetails() == null){
            showFragmentFade(DataPoolWelcomeFragment.newInstance());
        }
        else {
            Intent intent = DPSAcceptInvitationActivity.createIntent(this, consumerInfo.getSharedPlanDetails());
            // Forwarding the result sends whatever result the next screen sets to the activity
            // that started this one. This is needed because this screen finishes right after
            // starting it and cannot relay the result itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);

            finish();
        }
    }

    @Override
    public void onViewDetails(NumberDetails numberDetails) {
       ChangePlanBundle bundle = new ChangePlanBundle.Builder()
               .setNumberDetails(numberDetails)
               .setRequestType(PlanEntryPoint.SELECT_PLAN)
               .build();

       // Request code 4321 is not handled in onActivityResult, so the plan screen's result causes
       // no action here.
       Intent intent = ManageYourPlanActivity.Companion.createIntent(this, bundle);
       startActivityForResult(intent, 4321);
    }

    @Override
    public void onShareData(NumberDetails numberDetails, SharingData sharingData, View sharedView) {

        SharingDetailsFragment fragment = SharingDetailsFragment.newInstance(numberDetails, sharingData);

        // The fragment gets the same transition name as the tapped view so the shared-element
        // animation can match the two.
        fragment.setTransitionName2(sharedView.getTransitionName());

        showFragmentWithSharedElement(fragment, sharedView);
    }

    /**
     * A removed sharing closes the screen that removed it, back to the one under it.
     */
    @Override
    public void onClose() {
        popFragment();
    }

    @Override
    public void onTopUp(NumberDetails numberDetails) {
        // Top-up opens the account name editor, and once a name is saved onNameChanged pops it
        // again.
        showFragmentFadeAnimated(AccountNameFragment.newInstance(numberDetails));
    }

    @Override
    public void onManage(NumberDetails numberDetails) {
        // Request code 13 is the one onActivityResult checks to close this screen after sharing is
        // stopped.
        startActivityForResult(DPSStopSharingActivity.createIntent(this, numberDetails), 13);
    }

    @Override
    public void onRenew(NumberDetails numberDetails) {
        showFragmentFade(DataPoolShareFragment.newInstance(numberDetails));
    }

    @Override
    public void onChangePlan(NumberDetails numberDetails) {
        showFragmentFadeAnimated(DataPoolConfigureFragment.newInstance(numberDetails));
    }

    @Override
    public void onNameChanged(String number) {
        // The name editor is popped first so that the current fragment becomes the one beneath it.
        // If that is the sharing details screen, it is told the new name so it can refresh.
        popFragment();

        if (getCurrentFragment() instanceof SharingDetailsFragment){
            ((SharingDetailsFragment)getCurrentFragment()).onNameChanged(number);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 13, from the stop-sharing screen, is acted on: an OK result is passed
        // up as RESULT_OK and this screen closes. Any other code, or a cancel, leaves the screen
        // as it is.
        switch (requestCode){
            case 13:
                if (resultCode == RESULT_OK){

                    setResult(RESULT_OK);
                    finish();
                }
        }
    }

    @Override
    protected View bindView() {
        // The binding is inflated only once and reused until unBindView clears it.
        if (binding == null)
            binding = FragmentHolderBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks data pool as the current feature each time the screen becomes visible, including
        // on return from the screens it starts.
        FlowState.setFeature(AppFeature.DATA_POOL);
    }
}
