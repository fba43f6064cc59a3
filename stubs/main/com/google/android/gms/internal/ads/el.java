/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

/** Maps method number n (at index n - 1) to the case the messages switch on. */
public final class el {
    public static final int[] a = {1, 2, 3, 4, 5, 6, 7};
}
