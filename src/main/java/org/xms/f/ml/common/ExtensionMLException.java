package org.xms.f.ml.common;

/**
 * An error of the adapter layer's ML kit (FirebaseMLException on Google, MLException on HMS),
 * thrown where building custom-model inputs and options fails.
 */
public class ExtensionMLException extends Exception {

    public ExtensionMLException(String message) {
        super(message);
    }
}
