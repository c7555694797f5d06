package app.tutorial.hole;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A shape cut out of the showcase overlay: drawing it clears the dimmed fill beneath, so the
 * highlighted view shows through. The overlay draws on a software layer for the clear to work.
 */
public abstract class HoleShape {

    protected final Paint paint;

    protected HoleShape() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public abstract void draw(Canvas canvas);
}
