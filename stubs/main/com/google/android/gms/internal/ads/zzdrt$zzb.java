/*
 * Stand-in for a piece of the ad SDK's message runtime (the ad SDK is not served here and no ad
 * service is rebuilt): only what the zzsy$zz* message fragments call.
 */
package com.google.android.gms.internal.ads;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builder base: b is the message being built; while c is set, b is shared and is copied before
 * the next change.
 */
public abstract class zzdrt$zzb {
    private final zzdrt defaultInstance;
    protected zzdrt b;
    protected boolean c;

    protected zzdrt$zzb(zzdrt defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.b = (zzdrt) defaultInstance.a(1, null, null);
    }

    /** Replaces b with a new instance (method 1) holding the same field values. */
    protected final void k() {
        zzdrt copy = (zzdrt) defaultInstance.a(1, null, null);
        try {
            for (Field field : b.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(copy, field.get(b));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        b = copy;
    }
}
