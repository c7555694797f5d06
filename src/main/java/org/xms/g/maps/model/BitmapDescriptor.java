package org.xms.g.maps.model;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

/** A marker icon made by BitmapDescriptorFactory. */
public final class BitmapDescriptor extends XObject {

    public BitmapDescriptor(XBox box) {
        super(box);
    }
}
