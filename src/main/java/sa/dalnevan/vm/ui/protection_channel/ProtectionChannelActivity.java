/*
 * Hosts the fraud report flow. onCreate shows a FraudReportFragment for the NumberDetails passed
 * in the intent, and this activity, as its ReportResultListener, stacks a
 * FraudReportResultFragment over it when a result arrives. The result fragment's fragment result
 * either finishes with RESULT_OK or goes back. inProtectionMode, set by onResult, decides whether
 * going back rebuilds the report form first.
 */
package sa.dalnevan.vm.ui.protection_channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentHolderBinding;

import app.payment.ui.BaseFragment;

import app.fraud.ReportResultListener;
import app.fraud.FraudReportResultFragment;
import app.fraud.FraudReportFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;

public class ProtectionChannelActivity extends BaseActivity4 implements ReportResultListener
{
	private NumberDetails numberDetails;
	private boolean inProtectionMode;
	FragmentHolderBinding binding;

	@Nullable
	@Override
	protected View bindView()
	{
		// Inflates the binding once and reuses it until unBindView clears it.
		if (binding == null)
			binding = FragmentHolderBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	public static Intent newIntent(Context context, NumberDetails numDetails)
	{
		Intent intent = new Intent(context, ProtectionChannelActivity.class);
		// This extra key must match the one loadProtectionDetails reads back.
		intent.putExtra("arg.call_barring.current_number", numDetails);
		return intent;
	}

	private void loadProtectionDetails()
	{
		showBackArrow();
		setTitle(R.string.scr_3600_AA_item_protection_channel);
		numberDetails = getIntent().getParcelableExtra("arg.call_barring.current_number");
		FraudReportFragment fraudReportFragment = FraudReportFragment.newInstance(numberDetails);
		fraudReportFragment.setListener(this);
		replaceFragmentSlideAnimated(fraudReportFragment, false);
	}

	@Override
	public void onResult(boolean inProtectionMode)
	{
		this.inProtectionMode = inProtectionMode;
		// The result screen is added over the form rather than replacing it, and is put on the
		// back stack under its class name.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container_fragment, FraudReportResultFragment.newInstance(inProtectionMode),
						FraudReportResultFragment.class.getSimpleName())
				.addToBackStack(FraudReportResultFragment.class.getSimpleName()).commit();
	}

	@Override
	public void onBackPressed()
	{
		final BaseFragment fragment =
				(BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container_fragment);
		// Leaving the result screen in protection mode shows the report form again
		if (fragment instanceof FraudReportResultFragment && inProtectionMode)
		{
			loadProtectionDetails();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadProtectionDetails();
	}

	@Override
	public void onFragmentResult(@NonNull Fragment fragment, @Nullable Bundle result)
	{
		super.onFragmentResult(fragment, result);

		if (fragment instanceof FraudReportResultFragment)
		{
			// A null result is ignored. "result_ok" set to false goes back as if the user pressed
			// back, while true reports success and closes the activity.
			if (result != null)
			{
				if (result.getBoolean("result_ok"))
				{
					setResult(Activity.RESULT_OK);
					finish();
				}
				else
					onBackPressed();
			}
		}
	}

	@Override
	protected void unBindView()
	{
		binding = null;
	}
}
