/*
 * A single story segment: it inflates the pausable_progress layout into itself and keeps that
 * layout's progress child. activate and deactivate switch the child's background tint between an
 * accent color and a tertiary border color. The shorter constructors chain to the three-argument
 * one, so every path inflates the layout.
 */
package sa.dalnevan.vm.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import sa.friendimobile.vm.R;

final class PausableProgressView extends FrameLayout {

    private View progressView;

    public PausableProgressView(Context context) {
        this(context, null);
    }

    public PausableProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PausableProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pausable_progress, this);

        // Looked up only once; activate and deactivate rely on the layout containing this id.
        progressView = findViewById(R.id.progress);
    }


    public void activate() {
        progressView.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_icon_accent_primary));
    }

    public void deactivate() {
        progressView.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_border_tertiary));
    }
}
