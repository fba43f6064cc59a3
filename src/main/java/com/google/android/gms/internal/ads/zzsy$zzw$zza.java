/*
 * Builder for zzsy$zzw. Its setters write into the message held in b and return this, so calls can
 * be chained.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzw$zza extends zzdrt$zzb implements zzdtg {
    zzsy$zzw$zza() {
        super(zzsy$zzw.zzbzn);
    }

    public final zzsy$zzw$zza a(boolean z) {
        // When c is set, k() runs and c is cleared before the write, so later calls skip k() until
        // c is set again.
        if (this.c) {
            k();
            this.c = false;
        }
        zzsy$zzw.access$000((zzsy$zzw) this.b, z);
        return this;
    }

    public final boolean n() {
        return ((zzsy$zzw) this.b).l();
    }

    public final zzsy$zzw$zza a(int i) {
        if (this.c) {
            k();
            this.c = false;
        }
        zzsy$zzw.access$1100((zzsy$zzw) this.b, i);
        return this;
    }
}
