/*
 * Works only from its two arguments and makes no request of its own. onViewCreated fills the label
 * and draws the code. The button's report goes through setResults with no check that the eSIM was
 * installed.
 */
package activation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivationEsimQrBinding;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DrawUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Shows the eSIM QR code of an existing line so it can be scanned on another device. The button
 * reports "result_when_activated" to the host once the customer has used it.
 */
public class EsimQrFragment extends VirginFragment2 {

    /**
     * Both values are strings and may be missing, in which case onViewCreated reads them as empty.
     */
    private static final String ARG_NUMBER = "arg.family.number";
    private static final String ARG_SMDP_URL = "arg.smdp.url";

    private ActivationEsimQrBinding binding;

    public static EsimQrFragment newInstance(String number, String smdpUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_NUMBER, number);
        args.putString(ARG_SMDP_URL, smdpUrl);
        EsimQrFragment fragment = new EsimQrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = ActivationEsimQrBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing can be shown, so the screen stops after the error and neither
        // the title, the QR code nor the button is set up.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        setTitle(R.string.scr_6_5_a_header);
        String number = getArguments().getString(ARG_NUMBER, "");
        // An empty number leaves the line label and its container as the layout defines them.
        if (!TextUtils.isEmpty(number)) {
            binding.lblNumber.setText(getString(R.string.scr_6_5_c_lbl_title, number));
            ViewUtils.show(binding.familyContainer);
        }
        // A missing address reads as the empty string, which showQrCode turns into the error
        // dialog.
        showQrCode(getArguments().getString(ARG_SMDP_URL, ""));
        // The click is bound through the base view model, as this screen has no view model of its
        // own.
        getBaseViewModel().addRxClick(binding.btnActivated, this::onActivatedClick);
    }

    /**
     * The same 500x500 code, without quiet zone, as the activation QR screen.
     */
    private void showQrCode(String qrUrl) {
        // Checked before encoding because the QR writer cannot build a code from empty content.
        if (TextUtils.isEmpty(qrUrl)) {
            DialogUtils.createTitledErrorDialog(getBaseActivity(), R.string.popup_21_1_title, R.string.error_generating_qr_code);
            return;
        }
        try {
            Map<EncodeHintType, Integer> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter().encode(qrUrl, BarcodeFormat.QR_CODE, 500, 500, hints);
            Bitmap bitmap = DrawUtils.toBitmap(bitMatrix);
            binding.imgBarcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            // Encoding failures end in the same dialog as a missing address, so the customer sees
            // one message for both.
            DialogUtils.createTitledErrorDialog(getBaseActivity(), R.string.popup_21_1_title, R.string.error_generating_qr_code);
        }
    }

    private void onActivatedClick(View view) throws Exception {
        Bundle result = new Bundle();
        result.putBoolean("result_when_activated", true);
        setResults(result);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ACTIVATION_QR_CODE_ESIM);
    }

    @Override
    protected void unBindView() {
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null;
    }
}
