/*
 * Shows the booking code of one line as a CODE_128 barcode and asks the server whether that line's
 * SIM is active. onViewCreated takes the line from the arguments or falls back to the primary
 * line, then wires the buttons and draws the barcode. A tap on the activated button sends the
 * booking code to ActivationViewModel.activateNumber. Its answer comes back on getLoadingStatus to
 * onActivationChecked, which either hands the result to the host or shows an error so the customer
 * can tap again.
 */
package activation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivationQrBinding;
import app.payment.ui.VirginFragment2;
import app.repository.NumberRepository;
import app.sim.replacement2.SimFlowType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DrawUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Activation of a physical SIM: the booking code of the line as a barcode to show in a store, and
 * a button that checks whether the SIM is in use yet. Once it is, "result_when_activated" goes to
 * the host; until then the customer can check again.
 */
public class ActivationFragment extends VirginFragment2 {

    private static final String ARG_CUSTOMER_NUMBER = "arg.customer.number";
    private static final String ARG_SIM_TYPE = "arg.sim.type";

    private ActivationQrBinding binding;
    private ActivationViewModel viewModel;
    /**
     * The line whose booking code is shown and checked. It is set in onViewCreated and stays null
     * when there is neither an argument nor a primary line.
     */
    private NumberDetails numberDetails;

    public static ActivationFragment newInstance(ProductType type) {
        Bundle args = new Bundle();
        args.putSerializable(ProductType.TAG, type);
        ActivationFragment fragment = new ActivationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The line to activate is given instead of the stored primary line.
     */
    public static ActivationFragment newInstanceWithDetails(ProductType type, NumberDetails customerDetails, SimFlowType simType) {
        // Builds on newInstance so the product type is stored the same way, then adds the line and
        // SIM kind to that same arguments bundle.
        ActivationFragment fragment = newInstance(type);
        fragment.getArguments().putParcelable(ARG_CUSTOMER_NUMBER, customerDetails);
        fragment.getArguments().putSerializable(ARG_SIM_TYPE, simType);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = ActivationQrBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            numberDetails = getArguments().getParcelable(ARG_CUSTOMER_NUMBER);
        }
        // Falls back to the stored primary line whenever no line came in the arguments, including
        // when only newInstance was used.
        if (numberDetails == null) {
            numberDetails = NumberRepository.getInstance().getPrimaryNumberDetails();
        }
        viewModel = getFragmentHostViewModel(this, ActivationViewModel.class);
        // The answers of activateNumber arrive here; observing with the view lifecycle stops
        // delivery once the view, and with it binding, is gone.
        viewModel.getLoadingStatus().observe(getViewLifecycleOwner(), this::onActivationChecked);
        viewModel.addRxClick(binding.btnActivated, this::onActivatedClick);
        viewModel.addRxClick(binding.btnGoBack, v -> requireActivity().onBackPressed());
        showBookingCode();
    }

    private void showBookingCode() {
        // Without a line or booking code there is nothing to encode, so the barcode view is hidden
        // and the subtitle keeps its layout text.
        if (numberDetails == null || TextUtils.isEmpty(numberDetails.getBookingCode())) {
            ViewUtils.hide(binding.imgBarcode);
            return;
        }
        binding.tvSubtitle.setText(numberDetails.getMobileNumber().getNumberForDisplay());
        try {
            // Encodes at 600 by 200 pixels; content the writer cannot encode throws and ends in
            // the error dialog instead of a barcode.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(numberDetails.getBookingCode(), BarcodeFormat.CODE_128, 600, 200);
            Bitmap bitmap = DrawUtils.toBitmap(bitMatrix);
            binding.imgBarcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            DialogUtils.createTitledErrorDialog(getBaseActivity(), R.string.popup_21_1_title, R.string.error_generating_qr_code);
        }
    }

    private void onActivatedClick(View view) throws Exception {
        if (numberDetails == null) {
            showGeneralError();
            return;
        }
        viewModel.activateNumber(numberDetails.getBookingCode());
    }

    private void onActivationChecked(Boolean activated) {
        // A null value carries no answer, as after clearState, and is skipped.
        if (activated == null) {
            return;
        }
        if (activated) {
            Bundle result = new Bundle();
            result.putBoolean("result_when_activated", true);
            setResults(result);
        } else {
            // False means the SIM is not in use yet; the error leaves this screen open for another
            // check.
            showGeneralError();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ACTIVATION_QR_CODE);
    }

    @Override
    protected void unBindView() {
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null;
    }
}
