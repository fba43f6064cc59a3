/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

/** Enum value verifier named in message info. */
public final class zzte {
    private static final zzte verifier = new zzte();

    public static zzte d() {
        return verifier;
    }
}
