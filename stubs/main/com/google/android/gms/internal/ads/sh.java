/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

/** Message info (method 3): the default instance, its layout string and its field objects. */
public final class sh {
    final zzdrt defaultInstance;
    final String info;
    final Object[] objects;

    public sh(zzdrt defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
