/*
 * Declares a final message type that holds a zzsy$zzq reference, a zzsy$zzo reference and int
 * fields, with zzbwc starting at 1000 in every new instance. Its dispatcher a answers each case
 * index taken from el.a, and all cases share one default instance, zzbzj, and one lazily built
 * parser.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzu extends zzdrt implements zzdtg {
    private static volatile zzdtn zzdz;
    static final zzsy$zzu zzbzj = new zzsy$zzu();
    private zzsy$zzq zzbys;
    private zzsy$zzo zzbyt;
    private int zzdl;
    private int zzbwc = 1000;

    private zzsy$zzu() {
    }

    @Override
    protected final Object a(int i, Object firstArg, Object secondArg) {
        switch (el.a[i - 1]) {
            case 1:
                return new zzsy$zzu();
            case 2:
                return new zzsy$zzu$zza();
            case 3:
                return new sh(zzbzj, "", new Object[]{"", "", zzte.d(), "", ""});
            case 4:
                return zzbzj;
            case 5:
                zzdtn parser = zzdz;
                // This is double-checked locking: the volatile zzdz is read once without the lock,
                // then read again under the class lock, so callers racing here create at most one
                // zzdrt$zza.
                if (parser == null) {
                    synchronized (zzsy$zzu.class) {
                        parser = zzdz;
                        if (parser == null) {
                            parser = new zzdrt$zza(zzbzj);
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
        zzdrt.a(zzsy$zzu.class, zzbzj);
    }
}
