/*
 * Shows the data pool sharing overview for one main number, which arrives as a Parcelable fragment
 * argument. The summary is drawn by an OverViewController and fed from a DataPoolShareViewModel
 * shared with the host. On view creation the fragment reads the number, connects the view model's
 * LiveData to the controller, then loads the summary from cache first and the API after. Most user
 * actions go to the host activity, which must implement NumberActionsListener. Others start
 * activities, and when those return the summary is reloaded from the API. Confirming the
 * add-friend sheet creates a sharing, and the posted response opens the add-friend screen.
 */
package app.datapool.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DataPoolOverviewBinding;
import app.payment.ui.VirginFragment2;
import app.sharing.SharingListener;

import avatarselection.ChooseAvatarDialog;

import dialogs2.AddFriendBottomSheet;
import dialogs2.OnConfirmListener;

import app.number2.DataPoolShareViewModel;
import app.number2.NumberActionsListener;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.data_pool_sharing.add_friend.DPSAddFriendActivity;
import sa.dalnevan.vm.ui.data_pool_sharing.overview.controller.OverViewController;
import sa.dalnevan.vm.ui.family_new.router.FamilyNewRouterActivity;

public class DataPoolShareFragment extends VirginFragment2 implements SharingListener {

    /**
     * Bundle key that newInstance writes the main number under and onViewCreated reads it back
     * from.
     */
    private static final String ARG_MAIN_NUMBER = "arg.data_pool.main_number";
    /**
     * Request codes for the two started activities; onActivityResult reloads the summary for
     * either of them.
     */
    private static final int FAMILY_REQUEST = 11;
    private static final int FAMILY_ADD_FRIENDS_REQUEST = 12;

    private DataPoolOverviewBinding binding;
    private DataPoolShareViewModel viewModel;
    private OverViewController overViewController;
    private NumberDetails mainNumber;
    private NumberActionsListener shareListener;

    /**
     * The number goes into the arguments Bundle, not a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static DataPoolShareFragment newInstance(
            @NonNull NumberDetails mainNumber) {
        DataPoolShareFragment fragment = new DataPoolShareFragment();
        Bundle args = new Bundle();
        args.putParcelable(
                ARG_MAIN_NUMBER, mainNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any emission from the sharing-created LiveData opens the add-friend screen; the response
     * itself is not inspected.
     */
    private Observer<Response<Void>> addFriendObserver() {
        return this::openAddFriend;
    }


    private Observer<DataPoolShareSummary> summaryObserver() {
        return this::applySummary;
    }

    private void applySummary(DataPoolShareSummary summary) {
        overViewController.setDataPoolShareSummary(summary);
    }

    /**
     * Both values of the selected pair are read from the view model when the event fires, not when
     * the sharing was requested.
     */
    private void openAddFriend(@SuppressWarnings("unused") Response<Void> response) {
        Intent intent = DPSAddFriendActivity.createIntent(getActivity(), mainNumber,
                viewModel.getSelectedPair().first, viewModel.getSelectedPair().second);
        startActivityForResult(intent, FAMILY_ADD_FRIENDS_REQUEST);
    }

    @Override
    protected View getProgress() {
        return binding.progress.progressView;
    }

    @Override
    protected View bindView() {
        // Inflates only on the first call; the binding is reused until unBindView clears it.
        if (binding == null) {
            binding = DataPoolOverviewBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument shows a general error. A present but null number returns without
        // setting up the view model, view or listeners.
        if (getArguments() != null && getArguments().containsKey(ARG_MAIN_NUMBER)) {
            mainNumber = getArguments().getParcelable(ARG_MAIN_NUMBER);

            if (mainNumber == null) {
                return;
            }
            // The view model and controller must exist before the load starts, because the summary
            // observer writes into overViewController.
            setupViewModel();
            setupView();
            setupListeners();
            viewModel.loadSharingSummary(mainNumber.getNumber(), DataSource.CACHE_THEN_API);
        } else {
            showGeneralError();
        }
    }

    private void setupListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the result code nor the data is checked, so returning from either screen, even
        // when cancelled, refreshes from the API and skips the cache.
        if (requestCode == FAMILY_REQUEST || requestCode == FAMILY_ADD_FRIENDS_REQUEST) {
            viewModel.loadSharingSummary(mainNumber.getNumber(), DataSource.API);
        }
    }

    private void setupView() {
        setTitle(R.string.scr_3750_header);
        // The controller is created once and kept across view recreation; only the new binding's
        // list is attached to it again.
        if (overViewController == null)
            overViewController = new OverViewController(this);
        binding.listNumbers.setController(overViewController);
        overViewController.setMainNumber(mainNumber);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // NumberActionsListener.
        shareListener = (NumberActionsListener) context;
    }

    private void setupViewModel() {
        // Scoped to the host, so the fragment shares state with it. The observers use the view
        // lifecycle owner, so they stop when the view is destroyed.
        viewModel = getFragmentHostViewModel(this, DataPoolShareViewModel.class);
        viewModel.getSummary()
                .observe(getViewLifecycleOwner(), summaryObserver());
        viewModel.getSharingCreated()
                .observe(getViewLifecycleOwner(), addFriendObserver());
    }

    @Override
    public void onSharingClick(SharingData sharingData, View view) {
        shareListener.onShareData(mainNumber, sharingData, view);
    }

    @Override
    public void onNumberSelected(NumberDetails details) {
        shareListener.onChangePlan(details);
    }

    /**
     * Confirming the sheet asks the view model to create a sharing with the chosen name and
     * avatar; the result comes back through the sharing-created observer.
     */
    @Override
    public void onCancel() {
        AddFriendBottomSheet addFriendBottomSheet = AddFriendBottomSheet.newInstance();
        addFriendBottomSheet.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String name, String avatar) {
                viewModel.createSharing(mainNumber.getNumber(), name, avatar);
            }

            @Override
            public void onDone() {

            }
        });
        addFriendBottomSheet.show(getChildFragmentManager(), AddFriendBottomSheet.class
                .getCanonicalName());
    }

    @Override
    public void onContinue() {
        startActivityForResult(
                FamilyNewRouterActivity.createIntent(getHolderActivity(), CategoryType.FAMILY, mainNumber),
                FAMILY_REQUEST);
    }

    @Override
    public void onAccountLinked(String number, String avatar) {
        // When the plan does not allow choosing avatars, a linked account triggers nothing here.
        if (isPlanAllowed(FeatureFlag.CHOOSE_NUMBER_AVATAR)) {
            ChooseAvatarDialog.newInstance(number, avatar)
                    .setResultListener(avatarName -> applyAvatarName(number, avatarName))
                    .show(getParentFragmentManager(), ChooseAvatarDialog.class.getSimpleName());
        }
    }

    /**
     * The parameter shadows the field, so this.mainNumber is the fragment's number. The
     * case-insensitive match decides only whether the local avatar and the controller are updated;
     * the summary reload runs in every case.
     */
    private void applyAvatarName(String mainNumber, String avatarName) {
        if (this.mainNumber.getNumber().equalsIgnoreCase(mainNumber)) {
            this.mainNumber.setAvatarName(avatarName);
            overViewController.setMainNumber(this.mainNumber);
        }
        viewModel.loadSharingSummary(this.mainNumber.getNumber(), DataSource.CACHE_THEN_API);
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_stop_sharing, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Chat and help are hidden, so stop sharing is the only item this fragment shows.
        menu.findItem(R.id.action_chat).setVisible(false);
        menu.findItem(R.id.action_help).setVisible(false);
        menu.findItem(R.id.action_stop_sharing).setVisible(true);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_stop_sharing) {
            shareListener.onManage(mainNumber);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records this screen in the analytics flow state each time the fragment starts.
        FlowState.setScreen(AppScreen.DATA_POOL_OVERVIEW);
    }
}
