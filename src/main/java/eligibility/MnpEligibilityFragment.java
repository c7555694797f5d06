/*
 * Shows the details of a failed eligibility check. A fragment created through newInstance receives
 * an EligibleStatus and a CategoryType in its arguments, then fills the nationality, ID type, ID
 * number and city or age fields from the status. For the FAMILY category it decides which of the
 * go-back and MNP buttons appear and which subtitle is shown. That choice depends on
 * EndpointConfig.isDebugLogging(), an optional class-type argument and the status response code.
 * The binding exists only between bindView and unBindView. onViewCreated sets up the view model
 * before the view because click handlers are registered through it.
 */
package eligibility;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FamilyEligibilityFailedBinding;

import app.feature.FeatureGate;

import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.family_new.router.FamilyNewRouterActivity;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

public class MnpEligibilityFragment extends VirginFragment2
{
    private DefaultBaseViewModel viewModel;
    private FamilyEligibilityFailedBinding binding;
    
    /**
     * Stores the arguments under the keys that setupView reads back; a missing status or type
     * there leads to the general error instead of a filled screen.
     */
    public static MnpEligibilityFragment newInstance(EligibleStatus eligibleStatus, CategoryType processType)
    {
        Bundle args = new Bundle();
        args.putParcelable("arg.eligibility.details", eligibleStatus);
        args.putSerializable("arg.process.type", processType);
        MnpEligibilityFragment f = new MnpEligibilityFragment();
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
    }
    
    private void setupViewModel()
    {
        // setupView depends on this being assigned first, because it registers clicks through
        // addRxClick.
        viewModel = getBaseViewModel();
    }
    
    
    private void setupView()
    {
        setTitle(R.string.scr_5_9_2_c_lbl_navbar_title);
        
        // Wired before the argument check, so the back button works even when the error path
        // returns early.
        viewModel.addRxClick(binding.goBackButton, this::onCancelClicked);
        
        // Both required arguments must be present; otherwise the general error is shown and no
        // fields or buttons are configured.
        if (getArguments() == null || getArguments().getParcelable("arg.eligibility.details") == null || getArguments().getSerializable("arg.process.type") == null)
        {
            showGeneralError();
            return;
        }
        
        EligibleStatus eligibleStatus = getArguments().getParcelable("arg.eligibility.details");
        if (eligibleStatus != null)
        {
            if (EndpointConfig.isDebugLogging())
            {
                binding.nationalityValue.setText(eligibleStatus.getNationalityDescription());
                // The ID type is looked up as a localized string keyed "scan_type_" plus the type
                // value, so a type X gives the key scan_type_X.
                binding.idTypeValue.setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(), "scan_type_" + eligibleStatus.getIdType()));
                binding.idNumberValue.setText(eligibleStatus.getIdNumber());
                // Inside this branch the condition is already true, so the third field shows the
                // age and its label switches to the age label.
                binding.idCityValue.setText(EndpointConfig.isDebugLogging() ? eligibleStatus.getAge() : eligibleStatus.getCityDescription());
                binding.idCityLabel.setText(EndpointConfig.isDebugLogging() ? R.string.src_9021_c_lbl_age : R.string.scr_5_9_2_d_lbl_city);
            }
            else
            {
                binding.nationalityValue.setText(eligibleStatus.getNationalityDescription());
                binding.idTypeValue.setText(eligibleStatus.getIdType());
                binding.idNumberValue.setText(eligibleStatus.getIdNumber());
                binding.idCityValue.setText(eligibleStatus.getCityDescription());
            }
        }
        
        CategoryType processType = (CategoryType) getArguments().getSerializable("arg.process.type");
        // newInstance does not set the class-type argument; when it is absent, classType is null
        // and the FAMILY case takes the feature-gate branch.
        String classType = getArguments().containsKey("arg.class.type") ? getArguments().getString("arg.class.type") : null;
        
        if (processType == null) return;
        
        // Only FAMILY is handled; other categories leave both buttons as the layout defines them.
        switch (processType)
        {
            case FAMILY:
                if (EndpointConfig.isDebugLogging())
                {
                    if (classType != null && classType.equalsIgnoreCase(FamilyNewRouterActivity.class.getSimpleName()))
                    {
                        // Response code "15" offers the MNP path and hides going back, and "25"
                        // does the reverse. Any other code leaves both buttons and the subtitle
                        // unchanged.
                        if (eligibleStatus.getResponseCode().equalsIgnoreCase("15"))
                        {
                            binding.subtitle.setText(getString(R.string.scr_5_9_2_c_lbl_family_check_subtitle));
                            ViewUtils.show(binding.mnpButton);
                            ViewUtils.hide(binding.goBackButton);
                        }
                        else if (eligibleStatus.getResponseCode().equalsIgnoreCase("25"))
                        {
                            binding.subtitle.setText(getString(R.string.scr_5_9_2_ca_lbl_family_check_subtitle));
                            ViewUtils.show(binding.goBackButton);
                            ViewUtils.hide(binding.mnpButton);
                        }
                    }
                    else
                    {
                        // Here the MNP button is shown only when the MNP_FAMILY flag is enabled;
                        // otherwise it is removed from the layout.
                        ViewUtils.setVisibleOrGone(binding.mnpButton, FeatureGate.isEnabled(FeatureFlag.MNP_FAMILY));
                    }
                }
                else
                {
                    ViewUtils.setVisibleOrGone(binding.mnpButton, FeatureGate.isEnabled(FeatureFlag.MNP_FAMILY));
                }
                // Registered in every FAMILY case, whether or not the button is visible; a click
                // returns the start-MNP flag to the caller.
                viewModel.addRxClick(binding.mnpButton, view -> setFlagResult("result.start.mnp.process"));
                break;
            
        }
    }
    
    private void onCancelClicked(View view) throws Exception
    {
        // Closes the hosting activity rather than only this fragment.
        finishActivity();
    }
    
    
    @Override
    protected View bindView()
    {
        binding = FamilyEligibilityFailedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    protected void unBindView()
    {
        // Dropped so the view hierarchy isn't held after the view is destroyed; setupView must not
        // run after this.
        binding = null;
    }
}
