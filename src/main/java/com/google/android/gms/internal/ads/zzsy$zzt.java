/*
 * Defines a final message type whose one default instance, zzbzi, is created eagerly and
 * registered with zzdrt in the static block. The dispatcher a uses that same instance as the
 * template for the sh descriptor and the parser, and returns it for its fourth case.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzt extends zzdrt implements zzdtg {
    private static volatile zzdtn zzdz;
    static final zzsy$zzt zzbzi = new zzsy$zzt();
    private zzsy$zzq zzbys;
    private int zzbzc;
    private int zzbzd;
    private int zzbze;
    private long zzbzh;
    private int zzdl;
    private int zzbwc = 1000;

    private zzsy$zzt() {
    }

    @Override
    protected final Object a(int i, Object firstArg, Object secondArg) {
        // The index is i minus one, so an i of 0 reads el.a[-1] and throws
        // ArrayIndexOutOfBoundsException before any case runs.
        switch (el.a[i - 1]) {
            case 1:
                return new zzsy$zzt();
            case 2:
                return new zzsy$zzt$zza();
            case 3:
                return new sh(zzbzi, "", new Object[]{"", "", zzte.d(), "", "", "", "", ""});
            case 4:
                return zzbzi;
            case 5:
                zzdtn parser = zzdz;
                if (parser == null) {
                    synchronized (zzsy$zzt.class) {
                        parser = zzdz;
                        if (parser == null) {
                            parser = new zzdrt$zza(zzbzi);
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
        zzdrt.a(zzsy$zzt.class, zzbzi);
    }
}
