package app.chart.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of reusable objects, so that work done often (for example on every frame of a chart
 * animation) allocates nothing. It starts with as many fresh objects as its capacity; when it runs
 * dry it makes a share of its capacity anew (the replenish percentage) from the model object.
 *
 * @param <T> the pooled kind of object
 */
public final class ObjectPool<T extends ObjectPool.Poolable> {

    private static int ids = 0;

    private final int poolId;
    private final T modelObject;
    private final List<T> objects;
    private int desiredCapacity;
    private float replenishPercentage = 1.0f;

    /** An object that a pool can hand out; it knows how to make a fresh one of its kind. */
    public abstract static class Poolable {
        public static final int NO_OWNER = -1;

        int currentOwnerId = NO_OWNER;

        protected abstract Poolable instantiate();
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T modelObject) {
        return new ObjectPool<>(capacity, modelObject, ids++);
    }

    private ObjectPool(int capacity, T modelObject, int poolId) {
        this.poolId = poolId;
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        this.desiredCapacity = capacity;
        this.modelObject = modelObject;
        this.objects = new ArrayList<>(capacity);
        refill(replenishPercentage);
    }

    public int getPoolId() {
        return poolId;
    }

    /** Share of the capacity made anew when the pool runs dry, between 0 and 1. */
    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    public float getReplenishPercentage() {
        return replenishPercentage;
    }

    @SuppressWarnings("unchecked")
    private void refill(float percentage) {
        int count = Math.max(1, (int) (desiredCapacity * percentage));
        for (int i = 0; i < count; i++) {
            T object = (T) modelObject.instantiate();
            object.currentOwnerId = poolId;
            objects.add(object);
        }
    }

    /** Takes an object out of the pool (making new ones first if it is empty). */
    public synchronized T get() {
        if (objects.isEmpty() && replenishPercentage > 0f) {
            refill(replenishPercentage);
        }
        T result = objects.isEmpty() ? instantiateModel() : objects.remove(objects.size() - 1);
        result.currentOwnerId = Poolable.NO_OWNER;
        return result;
    }

    @SuppressWarnings("unchecked")
    private T instantiateModel() {
        return (T) modelObject.instantiate();
    }

    /** Gives an object back; an object already in a pool may not be given back twice. */
    public synchronized void recycle(T object) {
        if (object.currentOwnerId != Poolable.NO_OWNER) {
            if (object.currentOwnerId == poolId) {
                throw new IllegalArgumentException("The object passed is already stored in this pool!");
            }
            throw new IllegalArgumentException("The object to recycle already belongs to poolId "
                    + object.currentOwnerId + ".  Object cannot belong to two different pool instances simultaneously!");
        }
        object.currentOwnerId = poolId;
        objects.add(object);
        if (objects.size() > desiredCapacity) {
            desiredCapacity = objects.size();
        }
    }

    public int getPoolCapacity() {
        return desiredCapacity;
    }

    public int getPoolCount() {
        return objects.size();
    }
}
