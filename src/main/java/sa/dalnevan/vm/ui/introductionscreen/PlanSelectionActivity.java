/*
 * Hosts the plan selection fragment in promotional mode in a screen whose close and continue
 * buttons both finish the activity. Each button handler is wrapped in Trace enter and exit calls,
 * and the exit call also runs when the handler throws.
 */
package sa.dalnevan.vm.ui.introductionscreen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.PlanSelectionBinding;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;

/**
 * The Class PlanSelectionActivity.
 */
public class PlanSelectionActivity extends BaseActivity3 {

    /**
     * The plan selection binding
     */
    private PlanSelectionBinding binding;

    @Override
    protected View bindView() {
        binding = PlanSelectionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Setup all views
     */
    private void setupViews() {
        binding.closeButton.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                onCloseClicked(view);
                Trace.onClickExit();
                return;
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );
        binding.continueButton.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                onBackClicked(view);
                Trace.onClickExit();
                return;
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );
        // The listeners are wired first, then the fragment is created with the promotional flag on
        // and placed through replaceFragmentSlideAnimated with false as its second argument.
        replaceFragmentSlideAnimated(PlanSelectionFragment.newInstanceForPromotional(true), false);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }

}
