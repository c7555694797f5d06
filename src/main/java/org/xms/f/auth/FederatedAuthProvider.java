/*
 * Base type for federated sign-in providers in the adapter layer, built around an XBox; its static
 * cast and type check always throw, and XImpl is its concrete form.
 */
package org.xms.f.auth;

public abstract class FederatedAuthProvider extends org.xms.g.utils.XObject {

	public FederatedAuthProvider(org.xms.g.utils.XBox box){super(box);}

	public static org.xms.f.auth.FederatedAuthProvider dynamicCast(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	public static boolean isInstance(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	/**
	 * The no-argument form passes null as the box.
	 */
	public FederatedAuthProvider()
	{
		super(null);
	}

	public static class XImpl extends org.xms.f.auth.FederatedAuthProvider {
		public XImpl(org.xms.g.utils.XBox box) {
			super(box);
		}
	}

}
