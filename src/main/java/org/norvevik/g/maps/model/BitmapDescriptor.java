package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/** A marker icon made by BitmapDescriptorFactory. */
public final class BitmapDescriptor extends XObject {

    public BitmapDescriptor(XBox box) {
        super(box);
    }
}
