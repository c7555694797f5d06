package org.xms.g.utils;

/**
 * Carries the two vendor objects into a wrapper's constructor: the Google/Firebase object first,
 * the HMS object second, with null in the slot of the environment that is not active.
 */
public class XBox {
    private final Object gInstance;
    private final Object hInstance;

    public XBox(Object gInstance, Object hInstance) {
        this.gInstance = gInstance;
        this.hInstance = hInstance;
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return hInstance;
    }
}
