/*
 * Subclass of MultiFactorAssertion that passes its XBox to the superclass; dynamicCast, isInstance
 * and getFactorId each throw a RuntimeException reading "Not Supported".
 */
package org.xms.f.auth;

import org.xms.g.utils.XBox;

public class PhoneMultiFactorAssertion extends MultiFactorAssertion {
  public PhoneMultiFactorAssertion(XBox param) {
    super(param);
  }

  public static PhoneMultiFactorAssertion dynamicCast(Object param) {
    throw new RuntimeException("Not Supported");
  }

  public static boolean isInstance(Object param) {
    throw new RuntimeException("Not Supported");
  }

  public String getFactorId() {
    throw new RuntimeException("Not Supported");
  }

}
