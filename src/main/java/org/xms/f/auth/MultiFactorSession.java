/*
 * Abstract Parcelable wrapper that hands its XBox to XObject; the parcel methods, dynamicCast and
 * isInstance each throw a RuntimeException reading "Not Supported", so only construction works.
 */
package org.xms.f.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public abstract class MultiFactorSession extends XObject implements Parcelable {
  /**
   * Concrete subclass to instantiate, since MultiFactorSession itself is abstract; its Parcelable
   * overrides throw like the outer statics.
   */
  public static class XImpl extends MultiFactorSession {

    @Override
    public int describeContents() {
      throw new RuntimeException("Not Supported");
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
      throw new RuntimeException("Not Supported");
    }

    public XImpl(XBox xbox) {
      super(xbox);
    }

    public static final Creator CREATOR = null;

  }

  public MultiFactorSession(XBox param) {
    super(param);
  }

  public static MultiFactorSession dynamicCast(Object param) {
    throw new RuntimeException("Not Supported");
  }

  public static boolean isInstance(Object param) {
    throw new RuntimeException("Not Supported");
  }

  /**
   * Passes a null box up to XObject.
   */
  public MultiFactorSession() {
    super(null);
  }

}
