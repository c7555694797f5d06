// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) under the renamed
// names the app imports: RevealEffect is Spotlight's Shape (the hole drawn around the target).
package reveal;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface RevealEffect {

    TimeInterpolator getInterpolator();

    /** Draws the shape centred on point; progress runs from 0 to 1 while it opens. */
    void draw(Canvas canvas, PointF point, float progress, Paint paint);

    long getDuration();
}
