package sa.dalnevan.vm.view.fab_menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Dimming layer laid over the screen while a menu is open: {@link #show()} fades it in,
 * {@link #hide()} fades it out. Tapping it tells its click listener (the menu closes from there).
 */
public class SpeedDialOverlayLayout extends FrameLayout {

    private static final long FADE_DURATION = 200L;

    public SpeedDialOverlayLayout(Context context) {
        this(context, null);
    }

    public SpeedDialOverlayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        }
        setClickable(true);
        setVisibility(GONE);
    }

    public void show() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE_DURATION).setListener(null).start();
    }

    public void hide() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(() -> setVisibility(GONE)).start();
    }
}
