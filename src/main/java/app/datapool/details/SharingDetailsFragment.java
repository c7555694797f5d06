/*
 * Shows the details of one data-pool sharing entry that belongs to a main number, and routes the
 * actions offered there. newInstance packs both parcelables into the arguments, and onViewCreated
 * reads them back before it sets up the view model, the view and the listeners, in that order. A
 * DataPoolShareViewModel scoped to the host feeds LiveData back to the screen: new sharing data
 * rebinds the header and the DetailsController list, and a removal result closes the screen
 * through the host. Actions from the list arrive through the SharingListener methods and go to the
 * view model, an avatar picker, or the host activity, which onAttach casts to
 * NumberActionsListener.
 */
package app.datapool.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DpsDetailsBinding;
import app.datapool.SharingListener;
import app.number2.DataPoolShareViewModel;
import app.number2.NumberActionsListener;
import app.payment.ui.VirginFragment2;
import app.profile.edit.ProfileEditAction;
import avatarselection.ChooseAvatarDialog;

import com.google.android.material.transition.MaterialContainerTransform;

import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.data_pool.RelationType;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.data_pool_sharing.details.controller.DetailsController;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class SharingDetailsFragment extends VirginFragment2 implements SharingListener {

    // ***************** screen args *******************
    private static final String _KEY_MAIN_NUMBER = "arg.main.number";
    /**
     * Both keys are shared by newInstance and onViewCreated, so renaming one without the other
     * leaves that field null.
     */
    private static final String _KEY_SHARING_DATA = "arg.sharing.data";



    // ***************** screen's parts *******************
    private DpsDetailsBinding binding;

    // ***************** screen's data holders *******************
    private DataPoolShareViewModel viewModel;

    // ***************** screen's data *******************
    private SharingData sharingData;
    private NumberDetails numberDetails;
    /**
     * Created only once and kept for the fragment's life, so a recreated view reuses the same
     * controller.
     */
    private DetailsController detailsController;
    /**
     * Assigned in onAttach by casting the context, so an activity that does not implement
     * NumberActionsListener fails with ClassCastException there.
     */
    private NumberActionsListener host;
    /**
     * Applied to the root view in setupView, so setTransitionName2 must be called before the view
     * is created for the shared-element transition to match.
     */
    private String transitionName = "";


    //region "Initialization"
    // ----------------------------------------------------------------------------------
    //                                         Initialization
    // ----------------------------------------------------------------------------------

    @Nullable
    @Override
    protected View bindView() {
        // The binding is never cleared here, so a recreated view reuses the first inflated layout.
        if (binding == null) {
            binding = DpsDetailsBinding.inflate(getLayoutInflater());
        }

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (NumberActionsListener) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, setup is skipped and sharingData stays null, which also makes
        // onResume skip the reload.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        sharingData = getArguments().getParcelable(_KEY_SHARING_DATA);
        numberDetails = getArguments().getParcelable(_KEY_MAIN_NUMBER);

        // setupListeners registers clicks through viewModel, so it must run after setupViewModel.
        setupViewModel();
        setupView();
        setupListeners();
    }

    public void setTransitionName2(String transitionName) {
        this.transitionName = transitionName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Morphs from the view whose transition name matches the one set on this fragment's root.
        setSharedElementEnterTransition(new MaterialContainerTransform());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, reading the cache first and then the API, so changes made on
        // other screens show up here.
        if (sharingData != null)
            viewModel.loadSharingData(numberDetails.getNumber(), DataSource.CACHE_THEN_API, sharingData);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DATA_POOL_CHILD_DETAILS);
    }
    //endregion
    //region "setup"
    private void setupViewModel() {
        // Scoped to the host rather than this fragment, so other screens share its state;
        // observers are tied to the view lifecycle and are dropped with the view.
        viewModel = getFragmentHostViewModel(this, DataPoolShareViewModel.class);
        viewModel.getSharingActionDone().observe(getViewLifecycleOwner(), createReloadObserver());
        viewModel.getSharingData().observe(getViewLifecycleOwner(), createSharingObserver());
        viewModel.getSharingRemoved().observe(getViewLifecycleOwner(), createRefreshObserver());

    }
    private void setupView() {
        setTitle(R.string.scr_3752_title);
        binding.getRoot().setTransitionName(transitionName);

        bindSharingData(sharingData);

        // The remove action is offered only when the relation is Friends.
        ViewUtils.setVisibleOrGone(binding.actionRemoveButton, sharingData.getRelation() == RelationType.Friends);

        if (detailsController == null)
            detailsController = new DetailsController(this);

        binding.detailsList.setController(detailsController);
        detailsController.setSharingData(sharingData);
    }
    private void setupListeners() {

        viewModel.addRxClick(binding.actionRemoveButton, view -> showRemoveDialog());
    }
    //endregion
    //region "requests & data-binding"
    // ----------------------------------------------------------------------------------
    //                                requests & data-binding
    // ----------------------------------------------------------------------------------

    private void bindSharingData(SharingData sharingData) {
        // The stored avatar name is turned into a drawable through the theme resolver.
        binding.avatarImage.setImageResource(ThemeImageResolver.getDrawableResId(sharingData.getAvatarName()));

        // With a name, the name goes on top and the full number below; without one, the number
        // takes the name label and the second label is hidden.
        if (ViewUtils.isNotEmpty(sharingData.getName())) {
            binding.nameLabel.setText(sharingData.getName());
            binding.numberLabel.setText(sharingData.getMobileNumber().getNumberForDisplayFull());
            ViewUtils.show(binding.numberLabel);
        }
        else {
            binding.nameLabel.setText(sharingData.getMobileNumber().getNumberForDisplayFull());
            ViewUtils.hide(binding.numberLabel);
        }
    }
    private void showRemoveDialog() {
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(
                DialogViewModel.newBuilder()
                        .withTitle(getString(R.string.popup_15_1_6_title))
                        .withMessage(getString(R.string.popup_9042_b_subtitle))
                        .withPositiveTitle(getString(R.string.popup_9042_b_action_remove))
                        .withNegativeTitle(getString(R.string.popup_15_1_6_action_cancel))
                        .withImageResource(R.drawable.ic_confirm)
                        .withPositiveButtonIcon(R.drawable.ic_delete)
                        .withButtonType(Orientation.VERTICAL)
                        .build()
        );

        // On confirmation, removeSharing runs for the main number and this entry's number; the
        // result comes back through the removal observer.
        confirmDialog.setConfirmListener(this::confirmRemoveFromUser);
        confirmDialog.show(getChildFragmentManager(), "_proceedAssignToUser");
    }

    private void showAvatarPicker(SharingData sharingData) {

        // The picker is shown on the parent fragment manager, and its result triggers a
        // cache-then-API reload of this entry.
        ChooseAvatarDialog.newInstance(sharingData.getNumber(), sharingData.getAvatarName())
                .setResultListener(avatar -> onAvatarChosen(sharingData, avatar))
                .show(getParentFragmentManager(), ChooseAvatarDialog.class.getSimpleName());
    }

    private void onAvatarChosen(SharingData sharingData, String avatar) {
        viewModel.loadSharingData(numberDetails.getNumber(), DataSource.CACHE_THEN_API, sharingData);
    }
    /**
     * The Boolean is not read: any emission rebinds the header from the current sharingData.
     */
    private void onReloadRequested(Boolean reload) {
        bindSharingData(sharingData);
    }
    private void onSharingDataChanged(SharingData sharingData) {
        // The field is replaced so that later remove, edit and name actions use the latest data.
        this.sharingData = sharingData;

        bindSharingData(sharingData);
        detailsController.setSharingData(sharingData);
    }

    private void confirmRemoveFromUser() {
        viewModel.removeSharing(numberDetails.getNumber(),sharingData.getNumber());
    }
    //endregion
    //region "Work-flow"

    public static SharingDetailsFragment newInstance(NumberDetails numberDetails, SharingData sharingData) {
        // Both parcelables go under the keys read back in onViewCreated.
        Bundle args = new Bundle();

        args.putParcelable(_KEY_MAIN_NUMBER, numberDetails);
        args.putParcelable(_KEY_SHARING_DATA, sharingData);

        SharingDetailsFragment fragment = new SharingDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }
    //endregion
    //region "Observers"
    private Observer<SharingData> createSharingObserver() {
        return this::onSharingDataChanged;
    }

    private Observer<Boolean> createReloadObserver() {
        return this::onReloadRequested;
    }

    private Observer<Response<Void>> createRefreshObserver() {
        return this::onDetailsRefreshed;
    }

    /**
     * Every emitted response closes the screen through the host, whatever its HTTP status.
     */
    private void onDetailsRefreshed(Response<Void> response) {
        host.onClose();
    }
    //endregion
    //region "Implementation"
    @Override
    public void showSharingData(SharingData sharingData) {
        // Calls deleteSharing on the view model with the main number and the given entry's number.
        viewModel.deleteSharing(numberDetails.getNumber(), sharingData.getNumber());
    }

    @Override
    public void showSharingError(ProfileEditAction action) {
        // EDIT_NAME builds a fresh NumberDetails from this entry (name, mobile number, empty
        // email) and passes it to host.onTopUp; EDIT_AVATAR opens the picker; CONFIGURE hands the
        // main number to host.onChangePlan; any other value does nothing.
        switch (action){
            case EDIT_NAME: {
                NumberDetails numberDetails = new NumberDetails();
                numberDetails.setName(sharingData.getName());
                numberDetails.setMobileNumber(sharingData.getMobileNumber());
                numberDetails.setEmail("");
                host.onTopUp(numberDetails);
                break;
            }
            case EDIT_AVATAR:
                showAvatarPicker(sharingData);
                break;
            case CONFIGURE:
                host.onChangePlan(numberDetails);
                break;
        }
    }

    @Override
    public void showSharingNumber(@Nullable NumberDetails numberDetails) {
        // A null number shows the general error instead of navigating.
        if (numberDetails == null) {
            showGeneralError();
            return;
        }
        host.onViewDetails(numberDetails);
    }

    @Override
    public void hideSharing() {
        host.onChangePlan(numberDetails);
    }


    /**
     * Changes only the local copy and the header; the details list keeps the previous data until
     * the next sharing update.
     */
    public void onNameChanged(String displayName) {
        sharingData.setName(displayName);
        bindSharingData(sharingData);
    }
//endregion
}
