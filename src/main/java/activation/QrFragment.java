/*
 * Shows an eSIM QR code, drawn on the device with ZXing from a content string, and lets the user
 * confirm that the eSIM is active. onViewCreated reads the arguments, registers three view-model
 * observers, then setupView draws the code from the argument and wires the activate button
 * according to ProductType. The eSIM-URL observer redraws the code from loaded content and turns
 * on the share menu item. The activated-status and loading-status observers both either return
 * result_when_activated to the caller or show a not-yet-active dialog for a retry. Share
 * visibility is held in hasShareAction and applied when invalidateOptionsMenu rebuilds the menu.
 */
package activation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.ApiException2;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivationEsimQrBinding;
import app.repository.NumberRepository;

import app.payment.ui.VirginFragment2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import dialogs.ConfirmDialogFragment;

import java.util.HashMap;
import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.ActivatedStatus;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DrawUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Displays the eSIM QR code for a number and lets the user confirm the activation.
 */
public class QrFragment extends VirginFragment2 {
    /**
     * Read in onViewCreated; setupView switches on it, so it must not be null.
     */
    protected ProductType planType;
    /**
     * Becomes an empty string when the argument is absent.
     */
    private String familyNumber;
    private boolean hideButton;

    private ActivationEsimQrBinding binding;
    private ActivationViewModel viewModel;
    /**
     * Stays false for the code drawn from the argument; only a non-empty URL from the view model
     * makes it true.
     */
    private boolean hasShareAction;

    /**
     * Null by default, "home" when the button is hidden, and empty for ESIM_QR_ONBOARDING;
     * getHelpLinkSlug reports it.
     */
    private String helpSlug = null;

    @Override
    public String getHelpLinkSlug() {
        return helpSlug;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When hideButton is true the share menu is not inflated, so menuShare is null and the
        // chat and help items keep whatever state the superclass gave them.
        if (hideButton) {
            helpSlug = "home";
        } else {
            inflater.inflate(R.menu.menu_share, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuShare = menu.findItem(R.id.action_share);

        if (menuShare != null) {
            menuShare.setVisible(hasShareAction);

            // Chat and help are hidden only when the share menu is present.
            MenuItem menuChat = menu.findItem(R.id.action_chat);
            MenuItem menuHelp = menu.findItem(R.id.action_help);

            if (menuChat != null) {
                menuChat.setVisible(false);
            }

            if (menuHelp != null) {
                menuHelp.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(item);
        }
        // The image holds a BitmapDrawable, because generateQrCode sets it through setImageBitmap.
        BitmapDrawable drawable = (BitmapDrawable) binding.imgBarcode.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap != null && getContext() != null) {
            ThemeImageResolver.shareBitmap(getContext(), bitmap);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.ACTIVATION_QR_CODE_ESIM);
    }

    private Observer<? super String> createQrObserver() {
        return this::renderQrCode;
    }

    /**
     * Renders the QR code and enables sharing, or shows an error when there is none.
     *
     * @param qr the eSIM QR content
     */
    private void renderQrCode(String qr) {
        // Empty or null content raises error popup 24908 instead of a blank code.
        if (ViewUtils.isNotEmpty(qr)) {
            generateQrCode(qr);
            hasShareAction = true;
            // Rebuilds the menu so onCreateOptionsMenu applies the new hasShareAction.
            getBaseActivity().invalidateOptionsMenu();
        } else {
            showErrorPopup(new ApiException2(24908));
        }
    }

    /**
     * Observes the loading status with the same outcome as onStatusChanged: true returns the
     * activation flag, and false shows the retry dialog.
     */
    private void onResultChanged(Boolean isReady) {
        if (isReady) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("result_when_activated", true);
            setResults(bundle);
        } else {
            //the esim has not been activated yet...
            //let them retry.
            showInfoDialog();
        }
    }

    private Observer<Boolean> createResultObserver() {
        return this::onResultChanged;
    }

    private void onStatusChanged(ActivatedStatus status) {
        // A null status is skipped, so nothing is returned or shown until a real status arrives.
        if (status == null) {
            return;
        }

        if (status.isActivate()) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("result_when_activated", true);
            setResults(bundle);
        } else {
            //the esim has not been activated yet...
            //let them retry.
            showInfoDialog();
        }
    }

    /**
     * Activates with the primary number's booking code; if no number is cached, the tap does
     * nothing.
     */
    private void onBookingCodeClick(View view) throws Exception {

        final NumberDetails numberDetails = NumberRepository.getInstance().getPrimaryNumberDetails();

        if (numberDetails == null) {
            return;
        }

        viewModel.activateNumber(numberDetails.getBookingCode());
    }

    /**
     * Returns the QR code result to the calling screen.
     */
    private void onQrResultClick(View view) throws Exception {
        setFlagResult("RESULT_QR_CODE");
    }

    /**
     * @param type         the process the QR code is shown for
     * @param eSimQrUrl    the eSIM QR content
     * @param familyMember the family number, if any
     */
    public static QrFragment newInstance(ProductType type, String eSimQrUrl, @Nullable String familyMember) {
        // The hide-button flag is left unset here, so it reads as false later.
        final Bundle args = new Bundle();
        args.putSerializable(ProductType.TAG, type);
        args.putString("arg.smdp.url", eSimQrUrl);
        args.putString("arg.family.number", familyMember);
        QrFragment fragment = new QrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static QrFragment newInstanceHidingButton(ProductType type, String eSimQrUrl, @Nullable String familyMember, boolean hideButton) {
        final Bundle args = new Bundle();
        args.putSerializable(ProductType.TAG, type);
        args.putString("arg.smdp.url", eSimQrUrl);
        args.putString("arg.family.number", familyMember);
        args.putBoolean("ARG_HIDE_BUTTON", hideButton);
        QrFragment fragment = new QrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<ActivatedStatus> createStatusObserver() {
        return this::onStatusChanged;
    }

    /**
     * Encodes the content as a 500x500 QR code and shows it.
     *
     * @return true if we generated it, false otherwise.
     */
    private boolean generateQrCode(String qrUrl) {

        // An empty string is refused quietly, with no error dialog.
        if (TextUtils.isEmpty(qrUrl)) {
            return false;
        }

        try {
            QRCodeWriter writer = new QRCodeWriter();
            // MARGIN 0 removes ZXing's default quiet zone, so the 500x500 matrix is all code area.
            Map<EncodeHintType, Integer> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 0);
            com.google.zxing.common.BitMatrix bitMatrix = writer.encode(qrUrl, BarcodeFormat.QR_CODE, 500, 500, hints);
            Bitmap bitmap = DrawUtils.toBitmap(bitMatrix);
            binding.imgBarcode.setImageBitmap(bitmap);
            return true;
        } catch (Exception e) {
            DialogUtils.createTitledErrorDialog(getBaseActivity(), R.string.popup_21_1_title, R.string.error_generating_qr_code);
        }
        return false;
    }

    @Override
    protected View bindView() {
        binding = ActivationEsimQrBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The argument content is drawn first. For FAMILY and ESIM_QR_ONBOARDING, content loaded later
     * replaces it through the eSIM-URL observer.
     */
    private void setupView(String qrUrl) {
        setTitle(R.string.scr_6_5_a_header);

        if (hideButton) {
            ViewUtils.hide(binding.btnActivated);
        }

        generateQrCode(qrUrl);

        // Any other product type only draws the code and leaves the button unwired.
        switch (planType) {
            case REGULAR:
                ViewUtils.show(binding.header);
                viewModel.addRxClick(binding.btnActivated, this::onBookingCodeClick);
                break;
            // Loads this family number's eSIM content; tapping the button loads its pending SIM
            // under CategoryType.FAMILY.
            case FAMILY:
                binding.lblNumber.setText(getString(R.string.scr_6_5_c_lbl_title, familyNumber));
                ViewUtils.show(binding.familyContainer);
                ViewUtils.hide(binding.lblTitleEsim);
                viewModel.loadEsimUrlForNumber(familyNumber);
                viewModel.addRxClick(binding.btnActivated, view -> viewModel.loadPendingSim(CategoryType.FAMILY,
                        familyNumber));
                break;
            // With debug logging the tap returns the activation flag; otherwise it opens home in a
            // cleared task. Either way the close menu is shown.
            case REPLACE_ESIM:
                binding.lblNumber.setText(getString(R.string.scr_6_5_c_lbl_title, familyNumber));
                ViewUtils.show(binding.familyContainer);
                viewModel.addRxClick(binding.btnActivated, view -> {
                    if (EndpointConfig.isDebugLogging()) {
                        final Bundle result = new Bundle();
                        result.putBoolean("result_when_activated", true);
                        setResults(result);
                    } else {
                        final Intent homeScreen = new Intent(getBaseActivity(), HomeActivity.class);
                        homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(homeScreen);
                    }
                });

                showCloseMenu();
                break;

            // Loads the onboarding eSIM content; the tap returns the QR-code flag rather than
            // checking activation.
            case ESIM_QR_ONBOARDING:
                helpSlug = "";
                viewModel.loadEsimUrl();
                viewModel.addRxClick(binding.btnActivated, this::onQrResultClick);
                break;

        }
    }

    /**
     * Tells the user that the eSIM is not activated yet.
     */
    private void showInfoDialog() {
        // Shown on the holder activity's fragment manager, with a tag suffix that sets this dialog
        // apart from other confirm dialogs.
        ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
                .withTitle(getString(R.string.popup_6_5_b_lbl_title))
                .withMessage(getString(R.string.popup_6_5_b_lbl_description_android))
                .build()).show(getHolderActivity2().getSupportFragmentManager(),
                ConfirmDialogFragment.TAG + "_ActivationQRFragment");
    }


    private void setupViewModel() {
        // Every observer is bound to the view lifecycle, so none fires after unBindView clears the
        // binding.
        viewModel = getFragmentScopedViewModel(this, ActivationViewModel.class);
        viewModel.getActivatedStatus().observe(getViewLifecycleOwner(), createStatusObserver());
        viewModel.getLoadingStatus().observe(getViewLifecycleOwner(), createResultObserver());
        viewModel.getEsimUrl().observe(getViewLifecycleOwner(), createQrObserver());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            showGeneralError();
            return;
        }

        planType = (ProductType) getArguments().getSerializable(ProductType.TAG);
        // An empty default makes generateQrCode return false without drawing anything.
        String eSimQrUrl = getArguments().getString("arg.smdp.url", "");
        familyNumber = getArguments().getString("arg.family.number", "");

        hideButton = getArguments().getBoolean("ARG_HIDE_BUTTON", false);

        setupViewModel();
        setupView(eSimQrUrl);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
