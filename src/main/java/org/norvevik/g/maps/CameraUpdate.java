package org.norvevik.g.maps;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/** A camera move made by CameraUpdateFactory, for ExtensionMap.moveCamera / animateCamera. */
public class CameraUpdate extends XObject {

    public CameraUpdate(XBox box) {
        super(box);
    }
}
