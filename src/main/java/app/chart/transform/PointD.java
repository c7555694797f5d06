package app.chart.transform;

/**
 * A point of a chart in double precision (a value or a pixel position). Instances come from a
 * pool: take one with {@link #getInstance}, give it back with {@link #recycleInstance} once done.
 */
public class PointD extends ObjectPool.Poolable {

    private static final ObjectPool<PointD> pool = ObjectPool.create(64, new PointD(0, 0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public double x;
    public double y;

    private PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static PointD getInstance(double x, double y) {
        PointD result = pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycleInstance(PointD instance) {
        pool.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new PointD(0, 0);
    }

    @Override
    public String toString() {
        return "PointD, x: " + x + ", y: " + y;
    }
}
