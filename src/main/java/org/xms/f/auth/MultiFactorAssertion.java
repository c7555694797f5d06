/*
 * Abstract multi-factor assertion whose subclasses supply getFactorId. XImpl is the concrete
 * wrapper built from a box, though its getFactorId and the static helpers throw as not supported.
 */
package org.xms.f.auth;

public abstract class MultiFactorAssertion extends org.xms.g.utils.XObject {

	public MultiFactorAssertion(org.xms.g.utils.XBox box){super(box);}

	public static org.xms.f.auth.MultiFactorAssertion dynamicCast(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	public static boolean isInstance(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	/**
	 * No-argument form for subclasses, which passes a null box to the parent.
	 */
	public MultiFactorAssertion()
	{
		super(null);
	}

	public abstract java.lang.String getFactorId();

	public static class XImpl extends org.xms.f.auth.MultiFactorAssertion {
		public XImpl(org.xms.g.utils.XBox box) {
			super(box);
		}

		@Override
		public java.lang.String getFactorId() {
			throw new java.lang.RuntimeException("Not Supported");
		}
	}

}
