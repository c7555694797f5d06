/*
 * Bottom sheet that shows how-to steps and a themed background image for one content service, and
 * opens that service's link when the go button is tapped. newInstance stores a GarviToBundle in
 * the arguments, and onViewCreated reads it back. onViewCreated then takes the base view model as
 * click helper, fills the hints and wires the button, in that order, because wiring the button
 * needs the helper.
 */
package app.garvito;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.ServiceActivateBinding;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class ContentServiceHintSheet extends BaseBottomSheetFragment {

    private ServiceActivateBinding binding;
    private GarviToBundle bundle;
    /**
     * Base view model used here only for its addRxClick; initClickHelper must set it before
     * setupClickListeners runs.
     */
    private DefaultBaseViewModel clickHelper;

    public static ContentServiceHintSheet newInstance(GarviToBundle bundle) {
        ContentServiceHintSheet fragment = new ContentServiceHintSheet();
        Bundle args = new Bundle();
        args.putParcelable("arg.content.service", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupClickListeners() {
        clickHelper.addRxClick(binding.goButton, this::onOpenClick);
    }

    private void setupHints() {
        // The resolved display name fills all three placeholders of the steps string.
        String serviceName = ContentServiceNames.getContentServiceName(getContext(), bundle.getServiceType());
        binding.stepsLabel.setText(getString(R.string.scr_3108_a_lbl_hint_steps, serviceName, serviceName, serviceName));
        // Each service type maps to an image key, and paired variants of the same service share
        // one key. Types with no case keep the initial value.
        String logo = "";
        switch (bundle.getServiceType()) {
            case ANGHAMI_CONTENT_SERVICE:
                logo = "anghami";
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                logo = "starzplay";
                break;
            case OSN_CONTENT_SERVICE:
                logo = "osn";
                break;
            case UFC_CONTENT_SERVICE:
                logo = "ufc";
                break;
            case DISCOVERY_CONTENT_SERVICE:
                logo = "discovery";
                break;
            case BLUTV_CONTENT_SERVICE:
                logo = "blutv";
                break;
            case STC_CONTENT_SERVICE:
            case STC_FM_CONTENT_SERVICE:
                logo = "stc";
                break;
            case CRICKET_SERVICE:
                logo = "cricket";
                break;
        }
        // The image URL is built from the chosen key and loaded into the background view, with the
        // gradient overlay drawable passed along with it.
        ThemeImageResolver.loadImageWithAnimation(
                getContext(), ThemeImageResolver.getContentServiceImageUrl(logo),
                binding.backgroundImage, R.drawable.image_overlay_gradient_card
        );
    }

    private void initClickHelper() {
        clickHelper = getBaseViewModel();
    }

    private void onOpenClick(View view) throws Exception {
        openServiceLink();
    }

    private void openServiceLink() {
        // The URL is derived from the bundle together with the business config. An empty result
        // makes the button do nothing.
        final String link = GarviToBundle.getServiceUrl(bundle, getBusinessConfig());
        if (!link.isEmpty()) {
            Uri uri = Uri.parse(link);
            // ACTION_VIEW lets the system pick whichever installed app handles the URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // no app can open the link
            }
        }
    }

    @Override
    protected View bindView() {
        binding = ServiceActivateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            showGeneralError();
            dismiss();
        }
        // Reads back the bundle that newInstance stored under the same key, before any setup step
        // dereferences it.
        bundle = getArguments().getParcelable("arg.content.service");

        initClickHelper();
        setupHints();
        setupClickListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
