package org.xms.g.utils;

/**
 * Base of the adapter layer's wrappers: holds the wrapped Google/Firebase and HMS objects taken from
 * an XBox (a null box leaves both empty, for wrappers that fill their slot themselves).
 * {@code wrapper} is true for a wrapper around a vendor object and false where a subclass stores its
 * own extension of the vendor class (the copy constructors of the HImpl/GImpl wrappers).
 */
public class XObject implements XGettable {
    protected boolean wrapper = true;
    private Object gInstance;
    private Object hInstance;

    public XObject(XBox box) {
        if (box == null) {
            return;
        }
        this.gInstance = box.getGInstance();
        this.hInstance = box.getHInstance();
    }

    @Override
    public Object getGInstance() {
        return gInstance;
    }

    @Override
    public Object getHInstance() {
        return hInstance;
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
    }

    public void setHInstance(Object hInstance) {
        this.hInstance = hInstance;
    }
}
