/*
 * Shows one usage-history screen for a customer number by reading the number, plan type and period
 * from the launching intent and placing a calls, data or SMS fragment into a single container.
 * createIntent writes the three extras under the same keys that onCreate and setupView read back.
 * onCreate stops early when the number extra is absent, and then no fragment is added. setupView
 * relies on the binding that bindView inflated, and unBindView releases it.
 */
package sa.dalnevan.vm.ui.usagehistorydetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FragmentContainerBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.TransitionUtils;
import datausage.UsageDataFragment;
import usagehistory.UsageHistoryCallsFragment;
import app.usagehistory.sms.UsageHistorySmsFragment;

public class UsageDetailsActivity extends BaseActivity4 {

    /**
     * Builds the launch intent. The number and plan type keys must match the strings read in
     * onCreate, and the period goes under whatever key UsagePeriod.TAG() returns, which setupView
     * reads back.
     */
    public static Intent createIntent(final Activity activity, final NumberDetails customerNumber,
                                      PlanType planType, UsagePeriod usagePeriod) {
        final Intent intent = new Intent(activity, UsageDetailsActivity.class);
        intent.putExtra("argument_customer_number", customerNumber);
        intent.putExtra("arg.plan.type", planType);
        intent.putExtra(UsagePeriod.TAG(), usagePeriod);
        return intent;
    }

    private NumberDetails numberDetails;
    private PlanType planType;
    private FragmentContainerBinding binding;

    @Override
    public String getTitleText() {
        // No title text is supplied here; the visible title comes from the setTitle call in
        // setupView, chosen by plan family.
        return null;
    }

    @Override
    protected View bindView() {
        // Inflates the container layout; setupView later reaches its toolbar progress view and the
        // fragment container through this binding.
        binding = FragmentContainerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        // Supplies the forward transition pair from TransitionUtils for when this screen is left.
        return TransitionUtils.getForwardTransition();
    }

    @Override
    protected void onCreate(@Nullable Bundle bSaved) {
        super.onCreate(bSaved);
        // Without the customer number extra, numberDetails and planType stay unset and setupView
        // is skipped, so the container stays empty.
        if (!getIntent().hasExtra("argument_customer_number")) {
            return;
        }
        // The number is read as a Parcelable and the plan type as a Serializable, matching how
        // createIntent stored them.
        numberDetails = getIntent().getParcelableExtra("argument_customer_number");
        planType = (PlanType) getIntent().getSerializableExtra("arg.plan.type");
        setupView();
    }

    @Override
    protected void unBindView() {
        // Clears the binding reference so the view hierarchy is not held after unbinding.
        binding = null;
    }

    private void setupView() {
        // Raises the progress view above its siblings so it draws on top of the toolbar content.
        binding.toolbarLayout.progressView.bringToFront();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UsagePeriod usagePeriod = (UsagePeriod) getIntent().getSerializableExtra(UsagePeriod.TAG());
        // A missing period extra falls back to LAST_MONTH, for example when an intent was built
        // without createIntent.
        if (usagePeriod == null) {
            usagePeriod = UsagePeriod.LAST_MONTH;
        }
        // Each plan family picks a title and one fragment. Replace swaps out whatever was in
        // container_fragment, and the class name serves as the tag. Plan types not listed set no
        // title and add no fragment.
        switch (planType) {
            case VOICE_LOCAL:
            case VOICE_IN_ROAMING:
            case VOICE_INTERNATIONAL:
            case VOICE_OUT_ROAMING:
            case VOICE_ON_NET:
                setTitle(R.string.scr_13_1_3_a_title_nav_bar_calls_usage);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_fragment, UsageHistoryCallsFragment.newInstance(planType, numberDetails, usagePeriod),
                                UsageHistoryCallsFragment.class.getSimpleName())
                        .commit();
                break;

            case DATA:
            case DATA_ROAMING:
            case DATA_SOCIAL:
                setTitle(R.string.src_13_1_2_a_title_nav_bar_data_usage);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_fragment, UsageDataFragment.newInstance(planType, numberDetails, usagePeriod),
                                UsageDataFragment.class.getSimpleName())
                        .commit();
                break;

            case SMS_LOCAL:
            case SMS_INTERNATIONAL:
            case SMS_ROAMING:
                setTitle(R.string.scr_13_1_3_a_title_nav_bar_sms_usage);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_fragment, UsageHistorySmsFragment.newInstance(planType, numberDetails, usagePeriod),
                                UsageHistorySmsFragment.class.getSimpleName())
                        .commit();
                break;

            default:
                break;
        }
    }

}
