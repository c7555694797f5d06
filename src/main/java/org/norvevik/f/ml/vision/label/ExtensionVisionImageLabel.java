package org.norvevik.f.ml.vision.label;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

/**
 * One label found by ExtensionVisionImageLabeler: FirebaseVisionImageLabel on Firebase,
 * MLImageClassification on HMS.
 */
public class ExtensionVisionImageLabel extends XObject {

    public ExtensionVisionImageLabel(XBox box) {
        super(box);
    }
}
