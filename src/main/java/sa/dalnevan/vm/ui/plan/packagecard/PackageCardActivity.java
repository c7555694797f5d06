/*
 * Shows a package card image for the plan ids and package type carried by the launching intent.
 * onCreate reads both extras, then attaches LiveData observers to a LookupViewModel before asking
 * it to load the card. The view model's loading flag drives the progress bar, and its error stream
 * goes to the base class's error observer. The image model it emits is loaded by Glide into the
 * card view. ImageLoadListener reads this activity's binding when the request ends, so the binding
 * is expected to be inflated while a load is running.
 */
package sa.dalnevan.vm.ui.plan.packagecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.binding.PackageCardBinding;
import data.model.ImageModel;
import okhttp.tracing.Trace;
import app.analytics.event.AppScreen;
import lookup.LookupViewModel;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.ViewUtils;

public class PackageCardActivity extends BaseActivity4 {

	private String planIds;
	private String packageType;
	PackageCardBinding binding;
	private LookupViewModel viewModel;

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	protected View bindView() {
		// Inflated on first use and reused after that; unBindView drops it so the next bindView
		// inflates a fresh one.
		if (binding == null) binding = PackageCardBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

	private void loadCardImage(ImageModel imageModel) {
		GlideProvider.getGlide(this).load(imageModel.getImageUrl()).listener(new ImageLoadListener(this)).into(binding.imgCitcCard);
	}

	private void setLoadingVisible(Boolean isLoading) {
		if (isLoading)
			ViewUtils.show(binding.progressBar);
		else
			ViewUtils.hide(binding.progressBar);
	}

	private Observer<ImageModel> createCardObserver() {
		return this::loadCardImage;
	}

	protected Observer<Boolean> createLoadingObserver() {
		return this::setLoadingVisible;
	}

	/**
	 * These extra keys must match the ones onCreate reads back.
	 */
	public static Intent createIntent(final Context context, final String planSelected, final String packageType) {
		Intent intent = new Intent(context, PackageCardActivity.class);
		intent.putExtra("arg.plan.ids", planSelected);
		intent.putExtra("arg.plan.package.type", packageType);
		return intent;
	}

	private void observeViewModel() {
		// This assignment has to happen before setupView, which calls loadPackageCard on this view
		// model; in the other order viewModel would still be null.
		viewModel = obtainViewModel(this, LookupViewModel.class);
		viewModel.getSimpleProgressLoading().observe(this, createLoadingObserver());
		viewModel.getErrorResponse().observe(this, observerError());
		viewModel.getCardImage().observe(this, createCardObserver());
	}

	private void setupView() {
		setupToolbar();
		viewModel.loadPackageCard(planIds, packageType);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extras, nothing is observed or loaded, so viewModel stays unset and only the
		// error is shown.
		if (getIntent().getExtras() == null) {
			showGeneralError();
			return;
		}
		planIds = getIntent().getStringExtra("arg.plan.ids");
		packageType = getIntent().getStringExtra("arg.plan.package.type");
		observeViewModel();
		setupView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Trace.enter(item);
		try {
			// The home/up button closes the screen, but the item is still handed to the base class
			// afterwards.
			if (item.getItemId() == android.R.id.home) {
				finish();
			}
			return super.onOptionsItemSelected(item);

		} finally {
			// Placed in finally so the trace is closed on every return or exception.
			Trace.exit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the analytics screen is set again each time the user comes back
		// to this activity.
		FlowState.setScreen(AppScreen.PACKAGE_CITC_CARD);
	}
}
