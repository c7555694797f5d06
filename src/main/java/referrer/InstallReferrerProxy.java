package referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A base implementation of an interface that proxies calls to a remote service.
 */
public class InstallReferrerProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /**
     * The descriptor is fixed and must match the interface token the remote service checks in
     * every request.
     */
    protected InstallReferrerProxy(IBinder remote) {
        this.remote = remote;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Create a Parcel that has the correct headers included for this interface.
     *
     * <p>Generally used with {@link #transactAndRead}.
     *
     * @return A Parcel containing the provided interface token.
     */
    protected final Parcel newInterfaceParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    /**
     * Sends the provided {@link Parcel} as transaction 1 to the remote binder and recycles it.
     *
     * <p>You must construct data Parcel with {@link #newInterfaceParcel}.
     *
     * <p>The reply is recycled only when the call fails with a {@link RuntimeException}; otherwise
     * the caller owns it.
     *
     * @param data The data previously created by calling {@link #newInterfaceParcel}.
     * @return The reply Parcel.
     */
    protected final Parcel transactAndRead(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Code 1 with flags 0 is a synchronous call. readException rethrows any exception the
            // remote side wrote into the reply.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The data Parcel is recycled on every path, so callers must not touch it after this
            // call.
            data.recycle();
        }
        return reply;
    }
}
