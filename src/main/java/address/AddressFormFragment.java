/*
 * Shows an address form where the user picks a governorate and an area from lists loaded through
 * AreaViewModel and types the remaining fields. Every value goes into one AddressDataBuilder that
 * lives as long as the fragment. Pickers and text watchers write into the builder and then re-run
 * isValid() to enable or disable the action button. On submit, the OCR flow hands the built
 * address to the activity's IdScanViewModel and finishes at once. The other flow saves it through
 * AreaViewModel, and that save result sets a session flag before the fragment finishes. Data
 * passed to setAddressData before the view is created pre-fills both the fields and the builder.
 */
package address;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.binding.AddressDialogBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import app.idscan.IdScanViewModel;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.paci.Area;
import sa.dalnevan.vm.model.paci.Governorates;

public class AddressFormFragment extends VirginFragment2 {


    private AddressData.AddressDataBuilder builder;
    private AddressDialogBinding binding;
    /**
     * Read from the arguments in onViewCreated; it chooses both the submit path and the button
     * label.
     */
    private boolean isFromOcr;
    /**
     * Assigned only when isFromOcr is true, so it stays null in the other flow.
     */
    IdScanViewModel addressViewModel;
    private AreaViewModel viewModel;
    /**
     * Optional prefill from setAddressData. setupViews replaces null with an empty instance, so
     * later reads of its getters do not hit a null object.
     */
    private AddressData addressData;

    public static AddressFormFragment newInstance(boolean isFromOcr) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg.address.is_from_ocr", isFromOcr);
        AddressFormFragment fragment = new AddressFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    protected View bindView() {
        // Reuses an existing binding so repeated calls return the same root. unBindView nulls it,
        // so the next view gets a fresh inflate.
        if (binding == null) {
            binding = AddressDialogBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View getProgress() {
        // Only valid between bindView and unBindView, since binding is null outside that span.
        return binding.progressBar.progress;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Floor and directions have no text watchers, so they are copied into the builder here
        // before leaving, and the OCR view model gets the latest text.
        saveFormToBuilder();
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.CUSTOMER_DETAILS_ADDRESS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be present, as newInstance ensures; a null bundle would throw here.
        isFromOcr = getArguments().getBoolean("arg.address.is_from_ocr", false);
        // Must run before setupViews, which registers its handlers through the viewModel that this
        // call assigns.
        observeViewModel();
        setupViews();
        // Sets the button state from the prefilled builder before any edit arrives.
        updateSubmitButton();
    }

    private void observeViewModel() {
        viewModel = getFragmentHostViewModel(this, AreaViewModel.class);
        // Observers are registered before loadGovernorates, so the loaded list reaches
        // onGovernoratesLoaded.
        viewModel.getGovernoratesLiveData().observe(this, governoratesObserver());
        viewModel.getAreasLiveData().observe(this, areasObserver());
        viewModel.getSaveResult().observe(this, submitObserver());

        viewModel.loadGovernorates();
        if (isFromOcr) addressViewModel = getViewModel(requireActivity(), IdScanViewModel.class);

    }


    private void setupViews() {
        binding.svParent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the soft-input mode is set only once, on
                // the first draw.
                binding.svParent.getViewTreeObserver().removeOnPreDrawListener(this);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                return true;
            }
        });

        if (addressData == null) {
            addressData = new AddressData();
        }

        // Each field shows one stored value: etGovernorate the city, etStreet the governorate
        // code, etArea the area name, etDirections the flat, etBuilding the building, etBlock the
        // area code and etFloor the landmark. The handlers below write back to these same
        // properties.
        binding.etGovernorate.setText(addressData.getCity());
        binding.etStreet.setText(addressData.getGovernorateCode());
        binding.etArea.setText(addressData.getAreaName());
        binding.etDirections.setText(addressData.getFlat());
        binding.etBuilding.setText(addressData.getBuilding());
        binding.etBlock.setText(addressData.getAreaCode());
        binding.etFloor.setText(addressData.getLandmark());

        // TextUtils.isEmpty treats null as empty, so missing values are seeded as "" rather than
        // null. Landmark is not seeded here; it is copied from etFloor on submit or back.
        getBuilder().setCity(TextUtils.isEmpty(addressData.getCity()) ? "" : addressData.getCity());
        getBuilder().setGovernorateCode(TextUtils.isEmpty(addressData.getGovernorateCode()) ? "" : addressData.getGovernorateCode());
        getBuilder().setAreaName(TextUtils.isEmpty(addressData.getAreaName()) ? "" : addressData.getAreaName());
        getBuilder().setArea(TextUtils.isEmpty(addressData.getArea()) ? "" : addressData.getArea());
        getBuilder().setBuilding(TextUtils.isEmpty(addressData.getBuilding()) ? "" : addressData.getBuilding());
        getBuilder().setFlat(TextUtils.isEmpty(addressData.getFlat()) ? "" : addressData.getFlat());
        getBuilder().setAreaCode(!TextUtils.isEmpty(addressData.getAreaCode()) ? addressData.getAreaCode() : "");


        viewModel.addRxClick(binding.etGovernorate, this::onGovernorateClick);
        viewModel.addRxClick(binding.etArea, this::onAreaClick);
        // Edits to block, street and building update areaCode, governorateCode and building
        // respectively, then re-check validity.
        viewModel.addTextWatcherNoFilterSkipInitial(binding.etBlock, this::onBuildingChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.etStreet, this::onFlatChanged);
        viewModel.addTextWatcherNoFilterSkipInitial(binding.etBuilding, this::onLandmarkChanged);
        viewModel.addRxClick(binding.actionNext, this::onSubmitClick);
        binding.actionNext.setText(getString(isFromOcr ? R.string.src_1107_ca_action_save : R.string.src_1107_ca_action_next));
    }

    private void onSubmitClick(View view) throws Exception {
        // Reads floor and directions at submit time because no watcher tracks them; a null
        // Editable is stored as null.
        getBuilder().setLandmark(binding.etFloor.getText() == null ? null : binding.etFloor.getText().toString());
        getBuilder().setFlat(binding.etDirections.getText() != null ? binding.etDirections.getText().toString() : null);

        if (isFromOcr) {
            // OCR path: the address goes back without a network save, and the builder's isValid()
            // result is forwarded to updateSubmitState.
            addressViewModel.setUserInfo(getBuilder().build());
            addressViewModel.refreshBitmaps();
            addressViewModel.updateSubmitState(getBuilder().isValid());
            setFlagResult("result_ok");
        } else {
            // The outcome arrives later through getSaveResult and onSubmitEvent, not here.
            viewModel.saveAddress(getBuilder().build());
        }
    }

    private void onAreaClick(View view) throws Exception {
        showOptionsDialog(viewModel.getAreaNames(), this::onAreaSelected);
    }

    private void onAreaSelected(DialogInterface dialog, int which) {
        // which indexes both getAreas() and getAreaNames(). The names array is built from the same
        // list in the same order, so the positions line up. The area's code goes into area and its
        // name into areaName.
        getBuilder().setArea(viewModel.getAreas().get(which).getCode());
        getBuilder().setAreaName(viewModel.getAreas().get(which).getName());
        binding.etArea.setText(viewModel.getAreaNames()[which]);
        updateSubmitButton();
    }

    private void onBuildingChanged(CharSequence charSequence) throws Exception {
        // Empty text stores "" rather than null; isValid() rejects both.
        getBuilder().setAreaCode(charSequence.length() == 0 ? "" : charSequence.toString());
        updateSubmitButton();
    }


    private void onFlatChanged(CharSequence charSequence) throws Exception {
        getBuilder().setGovernorateCode(charSequence.length() == 0 ? "" : charSequence.toString());
        updateSubmitButton();
    }

    private void onLandmarkChanged(CharSequence charSequence) throws Exception {
        getBuilder().setBuilding(charSequence.length() == 0 ? "" : charSequence.toString());
        updateSubmitButton();
    }


    private void onGovernorateClick(View view) throws Exception {
        showOptionsDialog(viewModel.getGovernorateNames(), this::onGovernorateSelected);
    }

    private void updateSubmitButton() {
        Boolean valid = getBuilder().isValid();
        binding.actionNext.setEnabled(valid);
    }

    private static void onAreasLoaded(List<Area> areas) {
    }

    private void onGovernorateSelected(DialogInterface dialog, int position) {
        Governorates governorate = viewModel.getGovernorates().get(position);
        // Stores the governorate code as city and clears area and areaName, so isValid() stays
        // false until an area from the new governorate is picked.
        getBuilder().setCity(governorate.getCode());
        getBuilder().setArea(null);
        getBuilder().setAreaName(null);
        // Fills the area list with this governorate's areas before the area field is enabled, so
        // onAreaClick has names to show.
        viewModel.selectGovernorate(governorate.getCode());
        binding.etGovernorate.setText(viewModel.getGovernorateNames()[position]);
        binding.etArea.setEnabled(true);
        binding.etArea.setText(null);
        updateSubmitButton();
    }

    /**
     * Matches the prefilled areaName against each area's Arabic name. On a hit it restores
     * governorate and area as a manual pick would, storing the area's getName() value as areaName.
     * The loop does not stop, so with several matches the last one wins, and a null prefilled
     * areaName never matches.
     */
    private void onGovernoratesLoaded(List<Governorates> governorates) {

        for (Governorates gov : governorates) {
            for (Area area : gov.getAreas()) {
                if (area.getNameAR().equals(addressData.getAreaName())) {
                    getBuilder().setCity(gov.getCode());
                    getBuilder().setAreaName(area.getName());
                    getBuilder().setArea(area.getCode());
                    viewModel.selectGovernorate(gov.getCode());
                    binding.etGovernorate.setText(gov.getName());
                    binding.etArea.setEnabled(true);
                    binding.etArea.setText(area.getName());
                    updateSubmitButton();
                }
            }
        }
    }

    private void showOptionsDialog(String[] items, DialogInterface.OnClickListener selected) {
        // Lists are null until loaded, and areas stay null until a governorate is chosen, so a tap
        // before then does nothing.
        if (items == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.VirginAlertDialogTheme);
        builder.setItems(items, selected);
        // A null listener only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.general_action_cancel), null);
        builder.show();
    }


    private void onAddressSaved(Boolean aBoolean) throws Exception {
        setFlagResult("result_ok");
    }

    private void onSubmitEvent(Boolean aBoolean) {
        // Runs on each save result: the session flag is set first, and only its completion
        // finishes the screen through onAddressSaved.
        viewModel.addDisposableDefault(SessionNavigator.setFlowStatusFlag("AddressSubmitted", true, false), this::onAddressSaved);
    }

    /////////////////
    // OBSERVERS
    ////////////////

    private Observer<? super List<Area>> areasObserver() {
        // onAreasLoaded is empty, so area emissions change nothing here; area data is read on
        // demand through getAreas().
        return AddressFormFragment::onAreasLoaded;
    }

    private Observer<? super List<Governorates>> governoratesObserver() {
        return this::onGovernoratesLoaded;
    }

    private Observer<? super Boolean> submitObserver() {
        return this::onSubmitEvent;
    }

    private AddressData.AddressDataBuilder getBuilder() {
        // Created once and kept for the fragment's life. unBindView drops only the binding, so
        // entered values survive view recreation.
        if (builder == null) {
            builder = AddressData.newBuilder();
            return builder;
        }
        return builder;
    }

    public void setAddressData(AddressData addressData) {
        // Takes effect only if called before onViewCreated, because setupViews reads it once.
        this.addressData = addressData;
    }

    private void saveFormToBuilder() {
        getBuilder().setLandmark(binding.etFloor.getText() == null ? null : binding.etFloor.getText().toString());
        getBuilder().setFlat(binding.etDirections.getText() != null ? binding.etDirections.getText().toString() : null);

        // The shared view model only exists in the OCR flow
        if (addressViewModel != null) {
            addressViewModel.setUserInfo(getBuilder().build());
            addressViewModel.refreshBitmaps();
            addressViewModel.updateSubmitState(getBuilder().isValid());
        }

    }
}
