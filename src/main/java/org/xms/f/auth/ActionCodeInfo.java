/*
 * Extends XObject around an XBox, but dynamicCast, isInstance and getEmail all throw a
 * RuntimeException with the message Not Supported. The no-argument constructor passes a null box.
 */
package org.xms.f.auth;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public class ActionCodeInfo extends XObject {
    public ActionCodeInfo(XBox box) {
        super(box);
    }

    public static ActionCodeInfo dynamicCast(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object o) {
        throw new RuntimeException("Not Supported");
    }

    public String getEmail() {
        throw new RuntimeException("Not Supported");
    }

    public ActionCodeInfo() {
        super(null);
    }
}
