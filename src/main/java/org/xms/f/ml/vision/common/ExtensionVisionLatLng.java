package org.xms.f.ml.vision.common;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

/**
 * A geographic coordinate of a vision result (a landmark's location): FirebaseVisionLatLng on
 * Firebase, MLCoordinate on HMS.
 */
public class ExtensionVisionLatLng extends XObject {

    public ExtensionVisionLatLng(XBox box) {
        super(box);
    }
}
