package org.xms.g.maps;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

/** A camera move made by CameraUpdateFactory, for ExtensionMap.moveCamera / animateCamera. */
public class CameraUpdate extends XObject {

    public CameraUpdate(XBox box) {
        super(box);
    }
}
