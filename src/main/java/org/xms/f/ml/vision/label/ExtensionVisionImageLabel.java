package org.xms.f.ml.vision.label;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

/**
 * One label found by ExtensionVisionImageLabeler: FirebaseVisionImageLabel on Firebase,
 * MLImageClassification on HMS.
 */
public class ExtensionVisionImageLabel extends XObject {

    public ExtensionVisionImageLabel(XBox box) {
        super(box);
    }
}
