/*
 * Stands in for the multi-factor auth error: apart from the box constructor, which only passes the
 * box to the parent, every member throws a RuntimeException reporting the call as not supported.
 */
package org.xms.f.auth;

import org.xms.g.utils.XBox;

public final class ExtensionAuthMultiFactorException extends ExtensionAuthException {

    public ExtensionAuthMultiFactorException(XBox box) {
        super(box);
    }

    public static org.xms.f.auth.ExtensionAuthMultiFactorException dynamicCast(java.lang.Object param) {
        throw new java.lang.RuntimeException("Not Supported");
    }

    public static boolean isInstance(java.lang.Object param) {
        throw new java.lang.RuntimeException("Not Supported");
    }

    public org.xms.f.auth.MultiFactorResolver getResolver() {
        throw new java.lang.RuntimeException("Not Supported");
    }

}
