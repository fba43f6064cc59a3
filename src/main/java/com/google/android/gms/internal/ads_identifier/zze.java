/*
 * Declares three remote calls over a Binder interface, each of which may throw RemoteException.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
    boolean l() throws RemoteException;

    String getId() throws RemoteException;

    boolean i(boolean z) throws RemoteException;
}
