package org.norvevik.f.ml.vision.common;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * A geographic coordinate of a vision result (a landmark's location): FirebaseVisionLatLng on
 * Firebase, MLCoordinate on HMS.
 */
public class ExtensionVisionLatLng extends XObject {

    public ExtensionVisionLatLng(XBox box) {
        super(box);
    }
}
