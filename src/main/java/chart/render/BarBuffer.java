package chart.render;

/**
 * Buffer of bar rectangles in chart values, four floats a bar (left, top, right, bottom), filled
 * from one data set by {@link #feed} and then mapped to pixels by a transformer. The phases scale
 * the share of entries drawn (x) and the bar heights (y) while a chart animates.
 *
 * @param <T> the kind of data set it is filled from
 */
public abstract class BarBuffer<T> {

    /** The bars; only the first {@link #size()} floats of a fill are meaningful. */
    public final float[] buffer;

    /** Next position to write in the buffer. */
    protected int index = 0;

    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public int size() {
        return buffer.length;
    }

    /** Ends a fill: the next fill writes from the front of the buffer again. */
    protected void finish() {
        index = 0;
    }

    /** Fills the buffer with the bars of the data set. */
    public abstract void feed(T dataSet);
}
