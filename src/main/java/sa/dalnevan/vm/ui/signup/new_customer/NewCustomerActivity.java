/*
 * Asks a new customer to choose between getting a SIM and already having one. The answer goes back
 * to the caller as result code 51620 with a boolean extra under ARG_IS_QSA. Back instead returns
 * 875 with no data. onCreate creates the view-model helper before setupView and the click
 * bindings, because both use it. A themed intro image is loaded through that helper, with errors
 * skipped. If IntroductionActivity.isStarted is true, the screen closes right away as if "have
 * SIM" had been chosen.
 */
package sa.dalnevan.vm.ui.signup.new_customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;
import app.binding.NewCustomerBinding;
import app.feature.FeatureGate;

import com.bumptech.glide.GenericTransitionOptions;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class NewCustomerActivity extends BaseActivity4 {

    private DefaultBaseViewModel rxBinder;
    public static String ARG_IS_QSA = "arg.is.qsa";

    private NewCustomerBinding binding;

    /**
     * The "get SIM" button reports false; both buttons set the ONBOARDING flow before finishing.
     */
    private void onNoQsaClicked(View view) throws Exception {
        FlowState.setFlow(OnboardingFlow.ONBOARDING);
        finishWithResult(false);
    }

    private void onQsaClicked(View view) throws Exception {
        FlowState.setFlow(OnboardingFlow.ONBOARDING);
        finishWithResult(true);
    }

    /**
     * Runs as the callable half of the helper call in setupView; the request fades in with
     * R.anim.fadein.
     */
    private GlideRequestBuilder buildContentView() throws Exception {
        return ThemeImageResolver.createLoadingRequest(this, ThemeImageResolver.getNewCustomerIntroUrl())
                .transition(GenericTransitionOptions.with(R.anim.fadein));
    }

    /**
     * Receives the request built by buildContentView and loads it into imgSim.
     */
    private void showContent(GlideRequestBuilder builder) throws Exception {
        builder.into(binding.imgSim);
    }

    private void initRxBinder() {
        this.rxBinder = initBaseViewModel();
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NewCustomerActivity.class);

        return intent;
    }

    private void bindClickListeners() {
        rxBinder.addRxClick(binding.actionGetSim, this::onNoQsaClicked);
        rxBinder.addRxClick(binding.actionHaveSim, this::onQsaClicked);
    }

    /**
     * The caller tells this result apart from a back press by the code 51620 and reads the choice
     * from the ARG_IS_QSA extra.
     */
    private void finishWithResult(boolean isQSA) {
        Intent data = new Intent();
        data.putExtra(ARG_IS_QSA, isQSA);
        setResult(51620, data);
        finish();
    }

    private void setupView() {
        showUpNavigation();

        HtmlTextUtils.setHtmlResource(this, R.string.scr_1101_a_lbl_description, binding.lblDescription);


        // The "have SIM" group is hidden unless QSA_ONBOARDING is enabled.
        ViewUtils.setVisibleOrGone(binding.groupQsa, FeatureGate.isEnabled(FeatureFlag.QSA_ONBOARDING));

        rxBinder.addDisposableCallableSkipErrorMainThread(
                this::buildContentView,
                this::showContent
        );

        // Closes the screen at once with true. By this point the image load has already been
        // queued, and the click listeners are still bound afterwards in onCreate.
        if(IntroductionActivity.isStarted == true) {
            FlowState.setFlow(OnboardingFlow.ONBOARDING);
            finishWithResult(true);
        }
    }

    @Override
    protected View bindView() {
        binding = NewCustomerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // Returns 875 with no Intent, so the caller gets no ARG_IS_QSA extra.
        setResult(875);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first; setupView and bindClickListeners both dereference rxBinder.
        initRxBinder();
        setupView();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.NEW_CUSTOMER);
    }

    @Override
    protected void unBindView() {
        // Drops the binding reference; code that touches binding after this point sees null.
        this.binding = null;
    }
}
