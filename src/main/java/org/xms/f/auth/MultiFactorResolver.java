package org.xms.f.auth;

import org.xms.g.utils.XBox;

/**
 * Resolves a sign-in that needs a second factor (ExtensionAuthMultiFactorException.getResolver).
 */
public abstract class MultiFactorResolver extends org.xms.g.utils.XObject {

    public MultiFactorResolver(XBox box) {
        super(box);
    }
}
