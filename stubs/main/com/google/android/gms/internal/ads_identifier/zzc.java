/*
 * Stand-in for a piece of the ad SDK's advertising-id client (the ad SDK is not served here):
 * only what zzg calls.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/** Booleans in parcels, as ints. */
public class zzc {
    /** Writes the flag set (1). */
    public static void a(Parcel parcel) {
        parcel.writeInt(1);
    }

    public static boolean a_4(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
