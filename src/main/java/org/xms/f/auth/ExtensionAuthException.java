package org.xms.f.auth;

import org.xms.g.utils.XBox;

/**
 * An authentication error of the adapter layer: a FirebaseAuthException (G) or an AGConnect
 * AGCAuthException (H). The specific errors (invalid credentials, multi-factor) extend it.
 */
public class ExtensionAuthException extends org.xms.g.utils.XObject {

    public ExtensionAuthException(XBox box) {
        super(box);
    }
}
