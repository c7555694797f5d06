// Stand-in for Spotlight (com.takusemba:spotlight 2.x, not served by Maven Central) in the package the app
// imports: Spotlight's Shape (the hole drawn around the target), under its own simple name.
package reveal;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {

    TimeInterpolator getInterpolator();

    /** Draws the shape centred on point; progress runs from 0 to 1 while it opens. */
    void draw(Canvas canvas, PointF point, float progress, Paint paint);

    long getDuration();
}
