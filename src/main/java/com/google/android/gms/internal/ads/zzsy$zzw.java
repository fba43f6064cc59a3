/*
 * Holds a boolean, zzbzl, and an int, zzbzm, each paired with a bit in zzdl that records that it
 * was set. The static access methods set these fields and are called from the builder
 * zzsy$zzw$zza, which m obtains from the default instance zzbzn; l reads the boolean back.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzw extends zzdrt implements zzdtg {
    private static volatile zzdtn zzdz;
    static final zzsy$zzw zzbzn = new zzsy$zzw();
    boolean zzbzl;
    int zzbzm;
    int zzdl;

    private zzsy$zzw() {
    }

    static void access$000(zzsy$zzw message, boolean z) {
        // Bit 1 marks zzbzl as set. The OR leaves other bits untouched, so once both this and
        // access$1100 have run, zzdl is 3 in either order.
        message.zzdl |= 1;
        message.zzbzl = z;
    }

    public static zzsy$zzw$zza m() {
        return (zzsy$zzw$zza) zzbzn.k();
    }

    public final boolean l() {
        return this.zzbzl;
    }

    static void access$1100(zzsy$zzw message, int i) {
        // Bit 2 marks zzbzm as set. Calling this again keeps the bit and only overwrites the
        // value.
        message.zzdl |= 2;
        message.zzbzm = i;
    }

    @Override
    protected final Object a(int i, Object firstArg, Object secondArg) {
        switch (el.a[i - 1]) {
            case 1:
                return new zzsy$zzw();
            case 2:
                return new zzsy$zzw$zza();
            case 3:
                return new sh(zzbzn, "", new Object[]{"", "", ""});
            case 4:
                return zzbzn;
            case 5:
                zzdtn parser = zzdz;
                if (parser == null) {
                    synchronized (zzsy$zzw.class) {
                        parser = zzdz;
                        if (parser == null) {
                            parser = new zzdrt$zza(zzbzn);
                            zzdz = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        zzdrt.a(zzsy$zzw.class, zzbzn);
    }
}
