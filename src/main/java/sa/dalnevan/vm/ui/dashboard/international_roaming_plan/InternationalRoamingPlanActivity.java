/*
 * Hosts the international calling and roaming plan flow in a single fragment container. The intent
 * factories store the number, an optional country rate and the roaming mode; the builder variant
 * also stores validity and a deep-link flag. setupView reads these back in onCreate and picks the
 * first screen: the country picker for pay-as-you-go, the plan screen when a rate with a country
 * code is given, and otherwise search. Fragment results either reopen the picker or finish with
 * RESULT_OK. The toolbar style, title and analytics feature follow the current fragment and the
 * mode.
 */
package sa.dalnevan.vm.ui.dashboard.international_roaming_plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.roaming.InternationalRoamingFragment;
import app.roaming.InternationalSearchFragment;

import app.rewards.InternationalRoamingHost;

import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AppFeature;

import roamingtype.RoamingMode;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseFragmentActivity;
import sa.dalnevan.vm.model.builder.RoamingAndInternationalParamBuilder;
import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.ViewUtils;

import ui.countrypicker.RoamingCountryPickerDialogFragment;

public class InternationalRoamingPlanActivity extends BaseFragmentActivity implements InternationalRoamingHost {

    private RoamingMode roamingType;
    private FragmentHolderBinding binding;
    private NumberDetails numberDetails;
    /**
     * Read from the intent with a default of 0. Any non-zero value makes back press restart at
     * Home in a cleared task.
     */
    int validity;
    boolean fromDeepLink;


    /**
     * Sets neither validity nor the deep-link flag, so setupView reads them as 0 and false.
     */
    public static Intent createRoamingIntent(Context context, RoamingMode type, NumberDetails numberDetails, @Nullable CountryRate countryRate) {
        Intent intent = new Intent(context, InternationalRoamingPlanActivity.class);
        intent.putExtra("arg.number", numberDetails);
        intent.putExtra("arg.country.rate", countryRate);
        intent.putExtra("arg.international_roaming_type", type);
        return intent;
    }

    public static Intent createIntentFromBuilder(Context context, RoamingAndInternationalParamBuilder paramBuilder) {
        Intent intent = new Intent(context, InternationalRoamingPlanActivity.class);
        intent.putExtra("arg.number", paramBuilder.getNumberDetails());
        intent.putExtra("arg.country.rate", paramBuilder.getCountryRate());
        intent.putExtra("arg.from.deeplink", paramBuilder.isFromDeepLink());
        intent.putExtra("arg.international_roaming_type", paramBuilder.getType());
        intent.putExtra("arg.validity", paramBuilder.getValidity());
        return intent;
    }


    @Override
    public String getTrackingName() {
        return "";
    }

    @Override
    public void applyFragmentStyle() {
        // The divider is hidden for the picker and for the plan screen; only the plan screen also
        // gets the secondary toolbar background.
        if (getCurrentFragment() instanceof RoamingCountryPickerDialogFragment
                || getCurrentFragment() instanceof InternationalRoamingFragment) {
            ViewUtils.hide(binding.toolbar.divider);
        } else {
            ViewUtils.show(binding.toolbar.divider);
        }

        if (getCurrentFragment() instanceof InternationalRoamingFragment) {
            binding.toolbar.toolbarLayout.setBackgroundColor(getResources().getColor(R.color.color_background_secondary));
        } else {
            binding.toolbar.toolbarLayout.setBackgroundColor(getResources().getColor(R.color.color_background_primary));
        }
    }


    @Override
    protected View bindView() {
        binding = FragmentHolderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressOverlay.progressBar;
    }

    @Override
    public void onBackPressed() {

        // For example, a builder validity of 7 closes this activity and the ones below it in the
        // task, then opens Home as the root of a new cleared task instead of going back one
        // screen.
        if (validity != 0) {
            finishAffinity();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
            // Refreshes the title once the previous screen is showing again.
            setTitle();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle result) {
        super.onFragmentResult(fragment, result);

        if (result == null) return;

        if (result.getBoolean("arg.go_to.international.countries_picker", false)) {
            if (roamingType == RoamingMode.SHOW_PAYG_INTERNATIONAL) {  // near pay as you go block
                setResult(RESULT_OK);
                finish();
            }

            // Pops the back stack so the picker can be added fresh at the bottom.
            clearBackStack();

            // Adds the picker only when the back stack is empty, so two pickers are never stacked.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                addCountriesPicker();
        }

        if (result.getBoolean("result.got.roaming.pack")) {
            // Records the international confirmation preference before returning RESULT_OK to the
            // caller.
            UserPreferences.setInternationalConfirm(true);
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // roamingType stays null when the intent carried no mode; analytics are skipped in that
        // case.
        if (roamingType == null) return;

        switch (roamingType) {
            case SHOW_PAYG_INTERNATIONAL:
            case INTERNATIONAL:
                FlowState.setFeature(AppFeature.ADD_INTERNATIONAL_PLAN);
                break;
            case ROAMING:
                FlowState.setFeature(AppFeature.ADD_ROAMING_PLAN);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearStatusBar() {
        ViewUtils.show(binding.toolbar.divider);
    }

    @Override
    protected void unBindView() {
        // binding is null after this point, so toolbar and progress access must not happen after
        // unbinding.
        binding = null;
    }

    void setupView() {
        showBackArrow();
        numberDetails = getIntent().getParcelableExtra("arg.number");

        CountryRate countryRate = getIntent().getParcelableExtra("arg.country.rate");
        roamingType = (RoamingMode) getIntent().getSerializableExtra("arg.international_roaming_type");
        validity = getIntent().getIntExtra("arg.validity", 0);
        fromDeepLink = getIntent().getBooleanExtra("arg.from.deeplink", false);
        // Pay-as-you-go always opens the picker and ignores any country rate passed in.
        if (roamingType == RoamingMode.SHOW_PAYG_INTERNATIONAL) { // near pay as you go block
            addCountriesPicker();
        } else if (countryRate != null && ViewUtils.isNotEmpty(countryRate.getCountryCode())) {
            replaceFragmentSlideAnimated(
                    InternationalRoamingFragment.newInstanceWithValidity(roamingType, numberDetails, countryRate, validity, fromDeepLink),
                    false);
        } else {
            replaceFragmentSlideAnimated(InternationalSearchFragment.newInstance(roamingType, numberDetails), false);
        }
        setTitle();
    }

    private void addCountriesPicker() {
        RoamingCountryPickerDialogFragment listFragment = RoamingCountryPickerDialogFragment.newInstance(RoamingCountryPickerDialogFragment.RoamingCountryType.REGULAR).setListener(new RoamingCountryPickerDialogFragment.RoamingSelectionListener() {
            @Override
            public void onZoneSelected(ZoneItem zoneItem) {

            }

            @Override
            public void onRateSelected(CountryRate rate) {

                // Choosing a rate opens the plan screen for that rate, with a fade.
                showFragmentFadeAnimated(InternationalRoamingFragment.newInstance(roamingType, numberDetails, rate));

            }
        });
        listFragment.setRoamingOnly(true);
        listFragment.setShowExtras(true);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fragment, listFragment, listFragment.getTag())
                .commitNowAllowingStateLoss();
    }

    /**
     * Modes other than the three listed leave the title unchanged.
     */
    private void setTitle() {


        switch (roamingType) {
            case SHOW_PAYG_INTERNATIONAL:
                setTitle(R.string.scr_13_3_2_header);
                break;
            case INTERNATIONAL:
                setTitle(R.string.scr_3500_header);
                break;
            case ROAMING:
                setTitle(R.string.scr_3400_header);
                break;
            default:
                break;
        }
    }
}
