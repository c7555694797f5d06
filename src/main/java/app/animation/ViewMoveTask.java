/*
 * Pooled task that turns one chart value point into pixels through its transformer, then passes
 * the result and its view to the viewport handler's refresh. Callers get instances through obtain,
 * which refills every field. Each instance returns itself to the pool at the end of run.
 */
package app.animation;

import android.view.View;

import app.chart.transform.ChartTransformer;
import app.chart.transform.ObjectPool;
import app.chart.transform.ViewPortHandler;

public class ViewMoveTask extends AbstractViewMoveTask {

    /** instance pool */
    private static ObjectPool<ViewMoveTask> pool = ObjectPool.create(2, new ViewMoveTask(null, 0f, 0f, null, null));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public ViewMoveTask(ViewPortHandler viewPortHandler, float x, float y,
                        ChartTransformer trans, View view) {
        super(viewPortHandler, x, y, trans, view);
    }

    public static ViewMoveTask obtain(ViewPortHandler viewPortHandler,
                                                                 float x, float y,
                                                                 ChartTransformer trans, View view) {
        // Every field is overwritten here, so nothing from the instance's previous use carries
        // over.
        ViewMoveTask result = pool.get();
        result.handler = viewPortHandler;
        result.x = x;
        result.y = y;
        result.matrix = trans;
        result.view = view;

        return result;
    }

    public static void recycle(ViewMoveTask instance) {
        pool.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ViewMoveTask(handler, x, y, matrix, view);
    }

    @Override
    public void run() {

        float[] pts = this.points;

        pts[0] = x;
        pts[1] = y;

        matrix.valueToPixelPoints(pts);

        handler.refresh(pts, view);

        // Because the instance goes back to the pool here, it must not be kept or run again after
        // run returns.
        recycle(this);
    }
}
