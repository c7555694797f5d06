/*
 * Hosts a single fragment container for content services and swaps fragments in it as the
 * GarviToCallback events arrive. onCreate reads the bundle and optional onboarding flag from the
 * intent, and loads the available services through ContentServiceViewModel. It then picks the
 * first fragment from the bundle's auto-renew, service type and lock state. Loaded services are
 * kept in a field so a later plan change can attach the matching Service to the bundle it builds.
 * onCancel and onDismiss switch the toolbar between a hidden, transparent state and a shown state,
 * and they move the container's top edge to match.
 */
package sa.dalnevan.vm.ui.dashboard.content_services;

import app.plan.epoxy.PlanEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import app.binding.GarviToBinding;

import app.garvito.ContentServiceDetailFragment;
import app.garvito.GarviToFragment;
import app.garvito.GarviToFragment2;
import app.garvito.ManageGarviToFragment;

import app.talnorio.GarviToCallback;

import com.huawei.hms.site.R;

import contentservice.ContentServiceViewModel;

import java.util.ArrayList;
import java.util.List;

import plans.PlanCategory;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.AvailableGarviTo;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.TransitionUtils;
import sa.dalnevan.vm.util.ViewUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

public class GarviToActivity extends BaseActivity4 implements GarviToCallback {
    private GarviToBinding binding;
    /**
     * Set from the intent in onCreate; later callbacks read its number details and plan info, so
     * the bundle extra has to be present.
     */
    private GarviToBundle garviToBundle;
    private ContentServiceViewModel garviToViewModel;
    /**
     * Stays false unless the intent carries the onboarding extra; it is passed on to every
     * GarviToFragment created here.
     */
    private boolean onboarding;
    /**
     * Starts empty and is replaced only by a non-empty list from the view model, so an empty
     * update keeps the last list.
     */
    private List<Service> services = new ArrayList<>();

    @Override
    public String getScreenName() {
        return null;
    }

    private Service findMatchingService(PlanDetails planDetails) {
        try {
            // The first match wins. With no services, or no service whose id matches, the result
            // is null; the no-match case gets there because get(0) on an empty list throws and the
            // catch returns null.
            return ListUtils.isNotEmpty(services)
                    ? Stream.of(services)
                    .filter(service -> matchesService(planDetails, service))
                    .collect(Collectors.toList()).get(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ChangePlanBundle createChangePlanBundle(
            NumberDetails numberDetails,
            CurrentPlanInfoBundle currentPlanInfoBundle,
            PlanEntryPoint planEntryPoint) {
        return new ChangePlanBundle.Builder()
                .setNumberDetails(numberDetails)
                .setRequestType(planEntryPoint)
                .setCurrentPlansInfo(currentPlanInfoBundle)
                .build();

    }

    private static boolean matchesService(PlanDetails planDetails, Service service) {
        // Ids are compared with ==, so a Service is matched to a plan only by this identifier.
        return service.getId() == planDetails.getId();
    }

    private void updateServices(AvailableGarviTo garviTo) {
        List<Service> servicesList = garviTo.getServices();
        // An empty or null list is ignored here rather than clearing the stored services.
        if (ListUtils.isNotEmpty(servicesList)) {
            services = servicesList;
        }
    }

    private Observer<AvailableGarviTo> createServicesObserver() {
        return this::updateServices;
    }

    private void setupViewModel() {
        // With no number details, an empty number is passed to the load call.
        String number = "";
        if (garviToBundle.getNumberDetails() != null) {
            number = garviToBundle.getNumberDetails().getNumber();
        }

        garviToViewModel = getViewModel(this, ContentServiceViewModel.class);
        garviToViewModel.loadAvailableGarviTo(number, null);
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active and stop when it is destroyed.
        garviToViewModel
                .getAvailableServicesLiveData()
                .observe(this, createServicesObserver());
    }

    public static Intent newIntent(Context context, GarviToBundle garviToBundle) {
        Intent intent = new Intent(context, GarviToActivity.class);
        intent.putExtra("arg.content.services.bundle", garviToBundle);
        return intent;
    }

    private void setupFullScreen() {
        // Lets the layout draw under the status bar; the status bar is then made transparent and
        // its translucent flag cleared, so the app's own colours show through it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets or clears only the given bits in the window's flags and leaves the other flags as they
     * were, then applies the changed attributes back to the window.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onCancel() {
        // Hides the toolbar content and clears the app bar colour, then pins the container to
        // topAnchor, so the fragment gets the space under the app bar. onDismiss undoes each of
        // these steps.
        ViewUtils.hide(binding.toolbarLayout.toolbarContent);
        binding.toolbarLayout.appBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        setFragmentTopConstraint(true);
        getSupportActionBar().setHomeAsUpIndicator(sa.friendimobile.vm.R.drawable.ic_back_white);
    }

    /**
     * When true, the fragment top is tied to topAnchor, under the app bar. When false, it is tied
     * to the bottom of the toolbar that holds the app bar (a sibling, as a constraint needs). Cloning the current constraints first means only this one
     * connection changes.
     */
    public void setFragmentTopConstraint(boolean top) {
        if (top) {
            ConstraintLayout constraintLayout = binding.getRoot();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(sa.friendimobile.vm.R.id.content_services_container_fragment, ConstraintSet.TOP,
                    binding.topAnchor.getId(), ConstraintSet.TOP);
            constraintSet.applyTo(constraintLayout);
        } else {
            ConstraintLayout constraintLayout = binding.getRoot();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(sa.friendimobile.vm.R.id.content_services_container_fragment, ConstraintSet.TOP,
                    binding.toolbarLayout.getRoot().getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
        }
    }

    @Override
    public void onGarviToSelected(GarviToBundle garviToBundle) {
        // Replaces whatever fragment is in the container with the detail screen for the chosen
        // bundle.
        replaceFragmentInContainer(ContentServiceDetailFragment.newInstance(garviToBundle),
                sa.friendimobile.vm.R.id.content_services_container_fragment);
    }

    public void applyStatusBarPadding() {
        // The toolbar's top padding is set to the status bar height, so toolbar content stays
        // below the status bar while the layout runs fullscreen.
        if (getSupportActionBar() != null) {
            setupToolbar();
            int statusBarHeight = DimensionUtils.getStatusBarHeight(this);
            binding.toolbarLayout.toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onGarviToCleared() {
        // Opens plan selection for the same number and current plan info. The request code 4321 is
        // what onActivityResult checks to close this screen.
        Intent manageYourPlanIntent =
                ManageYourPlanActivity.Companion
                        .createIntent(this,
                                createChangePlanBundle(
                                        garviToBundle.getNumberDetails(),
                                        garviToBundle.getCurrentPlanInfo(),
                                        PlanEntryPoint.SELECT_PLAN));
        startActivityForResult(manageYourPlanIntent, 4321);
    }

    @Override
    protected View bindView() {
        binding = GarviToBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    public void onPlanServicesChanged(PlanDetails planDetails, PlanType planType, PlanCategory category, boolean isLocked,
                                      int numberOfInternet, boolean isActiveAutoPay,
                                      ManageGarviToDataModel manageGarviToDataModel,
                                      Service serviceModel, boolean isCancelled, Price planPrice) {

        // A new bundle is built for the chosen plan and keeps only the number details from the
        // current one. Its service comes from the loaded services list, so it is null if that list
        // has not arrived yet or holds no matching id.
        GarviToBundle garviToBundle = GarviToBundle.builder()
                .setNumberDetails(this.garviToBundle.getNumberDetails())
                .setPlanDetails(planDetails)
                .setServiceType(planType)
                .setAccessType(category)
                .setPrice(planPrice)
                .setLocked(isLocked)
                .setPriority(numberOfInternet)
                .setService(findMatchingService(planDetails))
                .build();

        // Active auto-pay takes precedence: that branch is used even when isCancelled is also
        // true. Only that branch passes the data model and service on to the fragment.
        if (isActiveAutoPay) {
            replaceFragmentInContainer(GarviToFragment
                            .newInstanceWithModel(garviToBundle, onboarding, isActiveAutoPay, manageGarviToDataModel, serviceModel),
                    sa.friendimobile.vm.R.id.content_services_container_fragment);
        } else if (isCancelled) {
            replaceFragmentInContainer(GarviToFragment.newInstance(garviToBundle, onboarding, isCancelled),
                    sa.friendimobile.vm.R.id.content_services_container_fragment);
        } else {
            // Here isCancelled is known to be false, so this branch is the same call as the one
            // above with the flag false.
            replaceFragmentInContainer(GarviToFragment.newInstance(garviToBundle, onboarding, false),
                    sa.friendimobile.vm.R.id.content_services_container_fragment);
        }
    }

    @Override
    public void onGarviToUpdated(GarviToBundle garviToBundle) {
        replaceFragmentInContainer(GarviToFragment2
                        .newInstance(garviToBundle, garviToBundle.getServiceType(), garviToBundle.getAccessType()),
                sa.friendimobile.vm.R.id.content_services_container_fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the plan selection started by onGarviToCleared closes this
        // activity; other request codes and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4321:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no intent an error is shown and the rest of setup is skipped.
        if (getIntent() == null) {
            showGeneralError();
            return;
        }
        applyStatusBarPadding();
        garviToBundle = getIntent().getParcelableExtra("arg.content.services.bundle");

        // The flag is read only when the extra exists, so onboarding keeps its false default
        // otherwise.
        if (getIntent().hasExtra("arg.content.services.bundle_onboarding")) {
            onboarding = getIntent().getBooleanExtra("arg.content.services.bundle_onboarding", false);
        }

        setupFullScreen();
        setupViewModel();
        // The first fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one that was showing.
        if (savedInstanceState == null) {
            if (garviToBundle.isAutoRenew()) {
                // An auto-renew bundle with no service type goes to the manage screen. When a type
                // is set, it opens GarviToFragment with the cancelled flag false.
                if (garviToBundle.getServiceType() == null) {
                    getSupportFragmentManager().beginTransaction().add(sa.friendimobile.vm.R.id.content_services_container_fragment, ManageGarviToFragment.newInstance(garviToBundle),
                            ManageGarviToFragment.class.getSimpleName()).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().add(sa.friendimobile.vm.R.id.content_services_container_fragment,
                            GarviToFragment.newInstance(garviToBundle, onboarding, false),
                            GarviToFragment.class.getSimpleName()).commit();
                }
            } else if (garviToBundle.isLocked()) {
                getSupportFragmentManager().beginTransaction().add(sa.friendimobile.vm.R.id.content_services_container_fragment,
                        GarviToFragment2.newInstance(garviToBundle, garviToBundle.getServiceType(), garviToBundle.getAccessType()),
                        GarviToFragment2.class.getSimpleName()).commit();
            } else {
                // Bundles that are neither auto-renew nor locked start on the manage screen.
                getSupportFragmentManager().beginTransaction().add(sa.friendimobile.vm.R.id.content_services_container_fragment, ManageGarviToFragment.newInstance(garviToBundle),
                        ManageGarviToFragment.class.getSimpleName()).commit();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start brings back the shown toolbar state and the container below it, whatever
        // onCancel had set before.
        onDismiss();
    }

    @Override
    public void onDismiss() {
        ViewUtils.show(binding.toolbarLayout.toolbarContent);
        // With false, the container's top is tied to the bottom of the toolbar layout, so the
        // fragment sits below the visible toolbar.
        setFragmentTopConstraint(false);
        getSupportActionBar().setHomeAsUpIndicator(sa.friendimobile.vm.R.drawable.ic_back);
    }

    @Override
    protected void unBindView() {
        // The binding is released here, and the methods above read it, so they depend on being
        // called while the view is bound.
        binding = null;
    }
}
