package org.norvevik.f.auth;

import org.norvevik.g.utils.XBox;

/**
 * Resolves a sign-in that needs a second factor (ExtensionAuthMultiFactorException.getResolver).
 */
public abstract class MultiFactorResolver extends org.norvevik.g.utils.XObject {

    public MultiFactorResolver(XBox box) {
        super(box);
    }
}
