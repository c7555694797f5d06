/*
 * Wraps a progress-bar layout: the constructor inflates it through its binding directly into this
 * view, and the class adds no behavior of its own.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ProgressBarViewBinding;

public class CustomProgressBar extends ConstraintLayout {
    private ProgressBarViewBinding binding = null;

    public CustomProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context, attrs);
    }

    protected void inflateLayout(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToParent true adds the inflated root as a child here, so no addView call is
        // needed.
        binding = ProgressBarViewBinding.inflate(layoutInflater, this, true);

    }

}
