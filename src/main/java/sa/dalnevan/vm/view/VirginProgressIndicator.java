/*
 * A stepper variant that shows flow progress on a single progress bar. The maximum is set at
 * construction from a session flag: 4 when the broadband plan flag is set, 5 otherwise. setStep
 * maps each flow stage to a bar value based on the stage's numeric value, adjusts NUMBER and PLAN
 * according to which selections the session has recorded, and fills the bar for the final stages.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.StepperBinding;

import app.elvelix.SessionNavigator;

public class VirginProgressIndicator extends OnboardingStepper {

    private int maxProgress;
    private int progress = 0;

    public VirginProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, context);
    }

    @Override
    protected void markAllDone() {
        binding.progressBar.setProgress(maxProgress);
    }

    @Override
    public void initViews(AttributeSet attrs, Context context) {
        // Both branches inflate the same binding; only the layout editor preview also populates
        // the steps.
        if (isInEditMode()) {
            binding = StepperBinding.inflate(LayoutInflater.from(context), this, true);
            populateSteps();
        } else {
            binding = StepperBinding.inflate(LayoutInflater.from(context), this, true);
        }
        if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
            setMax(4);
        } else {
            setMax(5);
        }
    }

    @Override
    public void setStep(final FlowStep stage) {
        this.stage = stage;
        // Stages without a case here leave the bar as it was.
        switch (stage) {
            case GET_SIM_TYPE:
            case ACCOUNT:
            case SIM_SCAN:
            case QUICK_TOP_UP_NUMBER:
            case QUICK_TOP_UP_RESULT:
            case QUICK_TOP_UP_SUMMERY:
                // Stage value plus one, so the current stage counts as reached; a stage whose
                // value is 1 shows progress 2.
                binding.progressBar.setProgress(stage.getValue() + 1);
                break;
            case NUMBER:
                // When a plan is already chosen, the number stage is one step further along: value
                // plus two instead of plus one.
                if (SessionNavigator.isFlowStatusFlagSet("PlanSelected")) {
                    binding.progressBar.setProgress(stage.getValue() + 2);
                } else {
                    binding.progressBar.setProgress(stage.getValue() + 1);
                }
                break;
            case PLAN:
                // Without a chosen number, the plan stage shows its bare value, one less than when
                // a number is set.
                if (SessionNavigator.isFlowStatusFlagSet("NumberSelected")) {
                    binding.progressBar.setProgress(stage.getValue() + 1);
                } else {
                    binding.progressBar.setProgress(stage.getValue());
                }
                break;
            case PAYMENT:
            case COMPLETED:
                markAllDone();
                break;
        }
    }

    public void setMax(int max) {
        this.maxProgress = max;
        binding.progressBar.setMax(maxProgress);
    }
}
