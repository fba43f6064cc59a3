/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

/** Builder of zzsy$zzv. */
public final class zzsy$zzv$zza extends zzdrt$zzb implements zzdtg {
    zzsy$zzv$zza() {
        super(zzsy$zzv.zzbzk);
    }
}
