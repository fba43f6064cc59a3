/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Message base. a(method, ...) is each message's switch over the method numbers that el.a maps.
 */
public abstract class zzdrt {
    private static final Map<Class<?>, zzdrt> defaults = new ConcurrentHashMap<>();

    protected abstract Object a(int method, Object firstArg, Object secondArg);

    /** Registers the default instance of a message type. */
    protected static <T extends zzdrt> void a(Class<T> type, T defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    /** A new builder (method 2). */
    public final zzdrt$zzb k() {
        return (zzdrt$zzb) a(2, null, null);
    }
}
