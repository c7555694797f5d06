/*
 * Hosts the promotional plan selection screen. setupViews wires the close and continue buttons,
 * both of which finish the activity inside tracing enter/exit calls, and then places a
 * PlanSelectionFragment in the screen. setupViews reads the binding, so it relies on bindView
 * having set it before onCreate reaches this point.
 */
package sa.dalnevan.vm.ui.intro_screen;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.PlanSelectionBinding;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionFragment;

public class PlanSelectionActivity extends BaseActivity4 {

    private PlanSelectionBinding binding;

    @Override
    protected View bindView() {
        binding = PlanSelectionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // click handling is wrapped in enter/exit tracing calls
        binding.closeButton.setOnClickListener(view -> {
            Trace.enter(view);
            try {
                closeScreen(view);
            } finally {
                Trace.exit();
            }
        });
        binding.continueButton.setOnClickListener(view -> {
            Trace.enter(view);
            try {
                dismissScreen(view);
            } finally {
                Trace.exit();
            }
        });

        // The fragment is added after the listeners are set, created through
        // newInstanceForPromotional with true.
        replaceFragmentSlideAnimated(PlanSelectionFragment.newInstanceForPromotional(true), false);
    }

    private void closeScreen(View view) {
        finish();
    }

    private void dismissScreen(View view) {
        finish();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
