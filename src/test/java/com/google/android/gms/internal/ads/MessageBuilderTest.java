/*
 * Checks that a builder from zzsy$zzw.m() reports true from n() after its chained a calls, while a
 * fresh builder reports false.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageBuilderTest {
    @Test
    public void aBuilderSetsTheFlagOnItsMessage() {
        zzsy$zzw$zza builder = zzsy$zzw.m().a(true).a(7);
        assertTrue(builder.n());
        assertFalse(zzsy$zzw.m().n());
    }
}
