/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

/** Parser of one message type, built from its default instance. */
public class zzdrt$zza implements zzdtn {
    final zzdrt defaultInstance;

    public zzdrt$zza(zzdrt defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
