package org.norvevik.f.auth;

public abstract class FederatedAuthProvider extends org.norvevik.g.utils.XObject {

	public FederatedAuthProvider(org.norvevik.g.utils.XBox box){super(box);}

	/**
	 * Both static helpers always throw, so callers cannot type-check or cast through them.
	 */
	public static org.norvevik.f.auth.FederatedAuthProvider dynamicCast(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	public static boolean isInstance(java.lang.Object param) {
		throw new java.lang.RuntimeException("Not Supported");
	}

	/**
	 * Starts with a null box, so no platform instance is held yet.
	 */
	public FederatedAuthProvider()
	{
		super(null);
	}

	public static class XImpl extends org.norvevik.f.auth.FederatedAuthProvider {
		public XImpl(org.norvevik.g.utils.XBox box) {
			super(box);
		}
	}

}
