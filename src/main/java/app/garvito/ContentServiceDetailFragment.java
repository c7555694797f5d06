/*
 * Shows a confirmation screen for a content-service action described by a parcelled GarviToBundle.
 * newInstance stores the bundle in the arguments, and onViewCreated reads it back, gets the
 * DashboardViewModel, fills the views according to the bundle's service type and isVisible flag,
 * and then registers click handlers. Back, the toolbar home item and the action button all lead to
 * navigateHome. Tapping the name label or the service logo opens the bundle's service URL in an
 * external viewer. The binding exists only between bindView and unBindView, so every view access
 * has to happen inside that window.
 */
package app.garvito;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.analytics.FlowState;

import app.payment.ui.VirginFragment2;

import app.binding.ServiceSuccessBinding;

import app.talnorio.GarviToCallback;

import app.dashboard.DashboardViewModel;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class ContentServiceDetailFragment extends VirginFragment2 {
    /**
     * Read from the arguments in onViewCreated; if the arguments are missing it stays null, and
     * every step that reads it is skipped.
     */
    private GarviToBundle bundle;
    private DashboardViewModel viewModel;
    private ServiceSuccessBinding binding;
    /**
     * Assigned in onAttach only when the host activity is a GarviToActivity; under any other host
     * it stays null.
     */
    private GarviToCallback listener;

    /**
     * The argument key must match the one onViewCreated reads, or the fragment will find no bundle
     * and show the general error.
     */
    public static ContentServiceDetailFragment newInstance(GarviToBundle bundle) {
        Bundle args = new Bundle();

        ContentServiceDetailFragment fragment = new ContentServiceDetailFragment();
        args.putParcelable("arg.content.services.bundle", bundle);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View bindView() {
        // Inflated with the fragment's own layout inflater and no parent; the returned root
        // becomes the fragment's view.
        binding = ServiceSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Dropping the reference stops the fragment from keeping destroyed views alive; any later
        // use of binding throws NullPointerException, so no callbacks should touch views after
        // this.
        binding = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check guards the cast, so attaching to a different host leaves listener
        // null instead of throwing ClassCastException.
        if (context instanceof GarviToActivity) {
            this.listener = ((GarviToActivity) context);
        }
    }

    @Override
    public boolean onBackPressed() {
        navigateHome();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same route as the back key, so both exits behave alike.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including the return from the browser opened by openServiceUrl, so
        // FlowState is set back to this screen each time.
        FlowState.setScreen(AppScreen.CONTENT_SERVICE_SUBSCRIBE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the method returns before the bundle, the view model and the click
        // handlers are set up, so the screen shows the error and its buttons do nothing.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        bundle = getArguments().getParcelable("arg.content.services.bundle");

        // The order matters: the bundle must be read before bindServiceDetails uses it, and the
        // view model must exist before setupListeners calls addRxClick on it.
        initViewModel();
        bindServiceDetails();
        setupListeners();

    }

    private void navigateHome() {
        // Passes false to createPromoIntent, then finishes the current activity so that back from
        // home does not return to this confirmation.
        startActivity(HomeActivity.createPromoIntent(getHolderActivity(), false));
        finishActivity();
    }

    /**
     * Builds the logo key by prefixing the plan with "content_service_"; for example, a plan
     * string "7" gives the key "content_service_7". The placeholder drawable is shown while the
     * image loads.
     */
    private void loadServiceImage(ImageView mImageView, String plan) {
        String imageUrl;

        imageUrl = ThemeImageResolver.getContentServiceLogoUrlByKey("content_service_" + plan);
        ThemeImageResolver.loadImageWithAnimation(requireContext(), imageUrl, mImageView, R.drawable.shape_content_service_place_holder);
    }

    private void openServiceUrl() {
        // The URL comes from the bundle together with the business config; when it is empty the
        // tap does nothing.
        String url = GarviToBundle.getServiceUrl(bundle, getBusinessConfig2());

        if (!url.isEmpty()) {
            Uri webpage = Uri.parse(url);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);

            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // view intent; the exception is swallowed, so the tap fails silently instead of
            // crashing.
            try {
                startActivity(webIntent);
            } catch (Exception ignored) {
            }
        }
    }

    private void bindServiceDetails() {
        // The back arrow is hidden and a fixed confirmation title is set before any
        // service-specific content, and this happens even when the check below fails.
        hideBackArrow();

        setTitle(getString(R.string.scr_3570_a_lbl_confirmation));

        // Both conditions must hold; otherwise no logo, background or text is set and the layout
        // keeps its defaults. The logo is first loaded directly from the service type's value, and
        // in the non-visible branches loadServiceImage later loads into the same view again.
        if (bundle.getAccessType() != null && PlanDescriptionHelper.isContentServiceType(bundle.getServiceType())) {
            ThemeImageResolver.loadImageDirect(getContext(), ThemeImageResolver.getContentServiceLogoUrl(bundle.getServiceType().getValue().toString()), binding.supportedServiceImage);

            // Each case loads a background with its own lowercase key and then branches on
            // isVisible. Two constants share one case, and service types not listed here get only
            // the logo loaded above.
            switch (bundle.getServiceType()) {
                case ANGHAMI_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "anghami");

                    // When isVisible is true, the b-variant strings are used: description1 gets
                    // the unsubscribe text with the service name, description2 and the alert are
                    // hidden, and doNotForgetLabel is shown.
                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_anghami)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        // Only alertLayout is shown in this case, so description2 keeps whatever
                        // visibility the layout gives it, while several other cases show it
                        // through showAll.
                        ViewUtils.show(binding.alertLayout);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_anghami)));
                        // The same service name is passed twice; String.format ignores surplus
                        // arguments, so a format string with fewer placeholders still works.
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_anghami), getString(R.string.scr_3560_lbl_anghami)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_anghami));
                    }
                    break;
                case STC_CONTENT_SERVICE:
                case STC_FM_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "stc");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_stc)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        // showAll makes the alert and description2 visible together, so the
                        // get-started text set below is displayed.
                        ViewUtils.showAll(binding.alertLayout, binding.description2);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_stc)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_stc), getString(R.string.scr_3560_lbl_service_stc)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_stc));
                    }
                    break;
                case STARZPLAY_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "starzplay");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_starz_play)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        ViewUtils.show(binding.alertLayout);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_starz_play)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_starz_play), getString(R.string.scr_3560_lbl_service_starz_play)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_starz_play));
                    }
                    break;
                case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                    loadCardImage(binding.bgServiceImage, "starzplay");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_starz_play)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        ViewUtils.showAll(binding.alertLayout, binding.description2);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_starz_play)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_starz_play), getString(R.string.scr_3560_lbl_service_starz_play)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_starz_play));
                    }
                    break;
                case UFC_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "ufc");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_ufc)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        ViewUtils.showAll(binding.alertLayout, binding.description2);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_ufc)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_ufc), getString(R.string.scr_3560_lbl_service_ufc)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_ufc));
                    }
                    break;
                case OSN_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "osn");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_osn)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        ViewUtils.show(binding.alertLayout);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_osn)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_osn), getString(R.string.scr_3560_lbl_service_osn)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_osn));
                    }
                    break;
                case BLUTV_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "blutv");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_blu_tv)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        ViewUtils.showAll(binding.alertLayout, binding.description2);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_blu_tv)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_blu_tv), getString(R.string.scr_3560_lbl_service_blu_tv)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_blu_tv));
                    }
                    break;
                case DISCOVERY_CONTENT_SERVICE:
                    loadCardImage(binding.bgServiceImage, "discovery");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_discovery_plus)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));

                        ViewUtils.showAll(binding.alertLayout, binding.description2);
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_discovery_plus)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_discovery_plus), getString(R.string.scr_3560_lbl_service_discovery_plus)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_discovery_plus));
                    }
                    break;
                case CRICKET_SERVICE:
                    loadCardImage(binding.bgServiceImage, "cricket");

                    if (bundle.isVisible()) {
                        binding.description1.setText(String.format(getString(R.string.scr_3570_b_lbl_you_successfully_unsubscribed), getString(R.string.scr_3550_lbl_service_cricket)));

                        ViewUtils.hide(binding.description2);
                        ViewUtils.show(binding.doNotForgetLabel);
                        ViewUtils.hide(binding.alertLayout);
                        binding.titleLabel.setText(R.string.scr_3570_b_title);
                    } else {
                        binding.titleLabel.setText(R.string.scr_3570_a_lbl_title);
                        // In this case the views are shown before the logo is loaded; the order
                        // only affects when the views become visible, not what they hold.
                        ViewUtils.showAll(binding.alertLayout, binding.description2);
                        loadServiceImage(binding.supportedServiceImage, String.valueOf(bundle.getServiceType().getValue()));
                        binding.alertInfo.setText(R.string.scr_3570_a_lbl_please_download);

                        binding.description1.setText(String.format(getString(R.string.scr_3570_a_lbl_you_got_your), getString(R.string.scr_3550_lbl_service_cricket)));
                        binding.description2.setText(String.format(getString(R.string.scr_3570_a_lbl_get_started), getString(R.string.scr_3560_lbl_service_cricket), getString(R.string.scr_3560_lbl_service_cricket)));
                        binding.nameLabel.setText(getString(R.string.scr_3560_lbl_cricket));
                    }
                    break;
            }
        }
    }

    private void initViewModel() {
        // Obtained through getFragmentHostViewModel rather than a fragment-scoped provider;
        // setupListeners depends on this field being set first.
        viewModel = getFragmentHostViewModel(this, DashboardViewModel.class);
    }

    /**
     * Unlike loadServiceImage, the plan key is passed through unprefixed, and a gradient drawable
     * is used as the placeholder.
     */
    private void loadCardImage(ImageView mImageView, String plan) {
        String imageUrl;

        imageUrl = ThemeImageResolver.getContentServiceBackgroundUrl(plan);
        ThemeImageResolver.loadImageWithAnimation(requireContext(), imageUrl, mImageView, R.drawable.image_overlay_gradient_card);
    }

    private void setupListeners() {
        // Click handling goes through the view model's addRxClick: the action button goes home,
        // while the name label and the logo both open the service URL.
        viewModel.addRxClick(binding.actionButton, view -> navigateHome());
        viewModel.addRxClick(binding.nameLabel, view -> openServiceUrl());
        viewModel.addRxClick(binding.supportedServiceImage, view -> openServiceUrl());
    }
}
