/*
 * Full-screen promotion offer for one service pack, with buttons to activate it or defer. It shows
 * the pack's logo, a themed background, a title and description naming the service, and an expiry
 * date counted from today. The arguments carry the pack and the number. onViewCreated reads them,
 * gets the dashboard view model and observes its update result, then fills the content and wires
 * the clicks. Activating sends the number and the pack's promotion code for verification. A true
 * update result, like the defer button, sends the user to the home screen.
 */
package app.garvito;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.ActivatePopupBinding;

import app.payment.ui.VirginFragment2;

import app.dashboard.DashboardViewModel;

import java.util.Calendar;
import java.util.Date;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class PromotionDetailsFragment extends VirginFragment2 {

    private ActivatePopupBinding binding;
    private ServicePack servicePack;
    private NumberDetails numberDetails;
    private DashboardViewModel viewModel;

    private Observer<Boolean> createHomeObserver() {
        return this::goHomeIfTrue;
    }

    /**
     * Adds the validity, cut to whole days, to the current date and formats the result with dots.
     * For example, a validity of 30.7 shows the date 30 days from now. Any exception yields an
     * empty string, so the label still renders.
     */
    private static String formatExpiryDate(double validity) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, (int) validity);
            Date date = new Date(calendar.getTimeInMillis());
            return DateTimeUtils3.formatDotDate(date);
        } catch (Exception e) {
            return "";
        }
    }

    private void goToHome() {
        // Starts the home screen and then finishes the activity, so the offer is not left behind
        // it.
        Intent home = HomeActivity.createPromoIntent(getActivity(), false);
        startActivity(home);
        getActivity().finish();
    }

    private void goHomeIfTrue(Boolean needToNavigateHome) {
        // Only true navigates; a false update result leaves the offer on screen.
        if (needToNavigateHome) {
            goToHome();
        }
    }

    private void onHomeClick(View v) throws Exception {
        goToHome();
    }

    private void onActivateClick(View v) throws Exception {
        // Sends the number and the pack's promotion code to verifyAccount. The only reaction set
        // up here is the update-success observer registered in setupViewModel.
        String promoCode = servicePack.getPromotionCode();
        viewModel.verifyAccount(numberDetails.getNumber(), promoCode);
    }

    public static PromotionDetailsFragment newInstance(ServicePack service, NumberDetails details) {
        PromotionDetailsFragment fragment = new PromotionDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.pack", service);
        args.putParcelable("arg.number", details);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupContent() {
        // Clears the title and uses the white back icon.
        setTitle("");
        showBackArrowIcon(R.drawable.ic_back_white);
        bindPlanType();
        // The expiry label takes the date computed from the pack's validity, or an empty value if
        // that computation failed.
        binding.expired.setText(getString(R.string.scr_3570_c_expires_at, formatExpiryDate(servicePack.getValidity())));
        // Both clicks go through the view model's addRxClick, so setupViewModel has to run before
        // this.
        viewModel.addRxClick(binding.doLaterButton, this::onHomeClick);
        viewModel.addRxClick(binding.actionButton, this::onActivateClick);
    }

    private void bindPlanType() {
        // The logo URL is built from the string form of the plan type's value.
        ThemeImageResolver.loadImageDirect(
                getContext(),
                ThemeImageResolver.getContentServiceLogoUrl(servicePack.getPlanType().getValue().toString()),
                binding.serviceImage
        );
        // Each listed type gets its own background key and its own service name for the title and
        // description, and paired variants share one. Types with no case keep the layout's texts
        // and background.
        switch (servicePack.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                loadServiceLogo(binding.serviceBackground, "anghami");
                binding.description.setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_anghami)));
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_anghami)));
                break;
            case STARZPLAY_CONTENT_SERVICE:
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                loadServiceLogo(binding.serviceBackground, "starzplay");
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_starz_play)));
                binding.description.setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_starz_play)));
                break;
            case OSN_CONTENT_SERVICE:
                loadServiceLogo(binding.serviceBackground, "osn");
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_osn)));
                binding.description
                        .setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_osn)));
                break;
            case UFC_CONTENT_SERVICE:
                loadServiceLogo(binding.serviceBackground, "ufc");
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_ufc)));
                binding.description.setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_ufc)));
                break;
            case DISCOVERY_CONTENT_SERVICE:
                loadServiceLogo(binding.serviceBackground, "discovery");
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_discovery_plus)));
                binding.description.setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_discovery_plus)));
                break;
            case BLUTV_CONTENT_SERVICE:
                loadServiceLogo(binding.serviceBackground, "blutv");
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_blu_tv)));
                binding.description.setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_blu_tv)));
                break;
            case CRICKET_SERVICE:
                loadServiceLogo(binding.serviceBackground, "cricket");
                binding.title.setText(String.format(getString(R.string.scr_3570_c_title), getString(R.string.scr_3560_lbl_service_cricket)));
                binding.description.setText(String.format(getString(R.string.scr_3570_c_lbl_dsc), getString(R.string.scr_3560_lbl_service_cricket)));
                break;
        }
    }

    private void loadServiceLogo(ImageView imageView, String plan) {
        ThemeImageResolver.loadImageWithAnimation(
                getContext(),
                ThemeImageResolver.getContentServiceBackgroundUrl("promotion_activation_" + plan),
                imageView,
                R.drawable.shape_content_service_place_holder
        );
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, DashboardViewModel.class);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed.
        viewModel.getUpdateSuccess().observe(getViewLifecycleOwner(), createHomeObserver());
    }

    @Override
    public boolean handleBackPress() {
        // Returns true for every back press; what that value means is up to the base class.
        return true;
    }

    @Override
    protected View bindView() {
        binding = ActivatePopupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keys match those written by newInstance, and both values are read before any setup
        // step uses them.
        servicePack = getArguments().getParcelable("arg.pack");
        numberDetails = getArguments().getParcelable("arg.number");

        setupViewModel();
        setupContent();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
