/*
 * Base for pooled Runnable tasks that carry a chart value point (x, y), a transformer, a viewport
 * handler and a target view; subclasses fill these fields and act on them when run.
 */
package app.animation;

import android.view.View;

import app.chart.transform.ChartTransformer;
import app.chart.transform.ObjectPool;
import app.chart.transform.ViewPortHandler;

/**
 * Abstract Runnable class that allows the move of views after transformations.
 */
public abstract class AbstractViewMoveTask extends ObjectPool.Poolable implements Runnable {

    protected ViewPortHandler handler;

    protected float x;
    protected float y;
    protected ChartTransformer matrix;
    protected View view;
    /**
     * Scratch buffer for one point, reused on every run.
     */
    protected float[] points = new float[2];

    public AbstractViewMoveTask(ViewPortHandler vp, float xValue, float yValue, ChartTransformer trans, View v) {
        handler = vp;
        x = xValue;
        y = yValue;
        matrix = trans;
        view = v;
    }
}
