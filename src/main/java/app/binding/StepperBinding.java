/*
 * Binds an onboarding stepper layout with a ConstraintLayout root: five StepView steps, a
 * ProgressBar, an inner container and a step holder. inflate builds the layout from its resource
 * and hands the new root to bind. bind looks up the eight child ids in a fixed order, throws a
 * NullPointerException naming the first one absent, and otherwise passes the views to the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.stepper.StepView;

public final class StepperBinding implements ViewBinding {

    @NonNull private final ConstraintLayout root;

    @NonNull public final StepView fifthStep;

    @NonNull public final StepView firstStep;

    @NonNull public final StepView fourthStep;

    @NonNull public final ProgressBar progressBar;

    /**
     * Found by the id root among the descendants of the layout root, so it is a different view
     * from the one getRoot returns.
     */
    @NonNull public final ConstraintLayout rootContainer;

    @NonNull public final StepView secondStep;

    @NonNull public final ConstraintLayout stepHolder;

    @NonNull public final StepView thirdStep;

    /**
     * stepOne to stepFive are stored in firstStep to fifthStep. They arrive ordered by id name
     * (fifth, first, fourth, and so on), not by step number, and bind passes them in exactly that
     * order.
     */
    private StepperBinding(@NonNull ConstraintLayout root, @NonNull StepView stepFive,
            @NonNull StepView stepOne, @NonNull StepView stepFour,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootContainer,
            @NonNull StepView stepTwo, @NonNull ConstraintLayout stepHolder,
            @NonNull StepView stepThree) {
        this.root = root;
        this.fifthStep = stepFive;
        this.firstStep = stepOne;
        this.fourthStep = stepFour;
        this.progressBar = progressBar;
        this.rootContainer = rootContainer;
        this.secondStep = stepTwo;
        this.stepHolder = stepHolder;
        this.thirdStep = stepThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StepperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root rather than the parent,
        // and bind needs that root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.stepper_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepperBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.fifth_step;
            StepView stepFive = ViewBindings.findChildViewById(rootView, id);
            if (stepFive == null) {
                break missingId;
            }

            id = R.id.first_step;
            StepView stepOne = ViewBindings.findChildViewById(rootView, id);
            if (stepOne == null) {
                break missingId;
            }

            id = R.id.fourth_step;
            StepView stepFour = ViewBindings.findChildViewById(rootView, id);
            if (stepFour == null) {
                break missingId;
            }

            // This id comes from the com.facebook.login R class, not the app's own R; the lookup
            // succeeds only if the layout's progress bar carries that same id value.
            id = com.facebook.login.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.second_step;
            StepView stepTwo = ViewBindings.findChildViewById(rootView, id);
            if (stepTwo == null) {
                break missingId;
            }

            id = R.id.step_holder;
            ConstraintLayout stepHolder = ViewBindings.findChildViewById(rootView, id);
            if (stepHolder == null) {
                break missingId;
            }

            id = R.id.third_step;
            StepView stepThree = ViewBindings.findChildViewById(rootView, id);
            if (stepThree == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; any other root type throws
            // ClassCastException after all eight lookups succeed.
            return new StepperBinding((ConstraintLayout) rootView, stepFive, stepOne, stepFour,
                    progressBar, rootContainer, stepTwo, stepHolder, stepThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
