/*
 * Declares a final message type with one zzsy$zzq reference and int fields, laid out like its
 * sibling types. Its eager default instance, zzbzk, is registered in the static block and serves
 * as the template for the sh descriptor and the parser.
 */
package com.google.android.gms.internal.ads;

public final class zzsy$zzv extends zzdrt implements zzdtg {
    private static volatile zzdtn zzdz;
    static final zzsy$zzv zzbzk = new zzsy$zzv();
    private zzsy$zzq zzbys;
    private int zzdl;
    private int zzbwc = 1000;

    private zzsy$zzv() {
    }

    @Override
    protected final Object a(int i, Object firstArg, Object secondArg) {
        switch (el.a[i - 1]) {
            case 1:
                return new zzsy$zzv();
            case 2:
                return new zzsy$zzv$zza();
            case 3:
                return new sh(zzbzk, "", new Object[]{"", "", zzte.d(), ""});
            case 4:
                return zzbzk;
            case 5:
                zzdtn parser = zzdz;
                if (parser == null) {
                    synchronized (zzsy$zzv.class) {
                        parser = zzdz;
                        if (parser == null) {
                            parser = new zzdrt$zza(zzbzk);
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
                // Any index that el.a maps outside 1 to 7 ends here.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // This runs after zzbzk's initializer because static initializers execute in textual
        // order, so zzdrt.a receives a non-null instance.
        zzdrt.a(zzsy$zzv.class, zzbzk);
    }
}
