/*
 * Checks zzg.getId against a local Binder that enforces the advertising ID service's interface
 * token and replies with no exception and then a string.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdClientTest {
    @Test
    public void getIdReturnsWhatTheServiceWrote() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                reply.writeString(code == 1 ? "id-42" : "?");
                return true;
            }
        };
        // The Binder answers id-42 only to transaction code 1, so this passes only if getId sends
        // code 1 under that token.
        assertEquals("id-42", new zzg(service).getId());
    }
}
