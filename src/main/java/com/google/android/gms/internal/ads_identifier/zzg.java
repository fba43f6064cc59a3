/*
 * Implements zze on top of zza and is constructed with a Binder object and an interface descriptor
 * string. Each method takes a Parcel from the inherited e method and passes it with a fixed code
 * (1, 2 or 6) to the inherited a method. It then reads a single value from the Parcel that a
 * returns and recycles that Parcel before returning the value.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {

   zzg(IBinder object) {
      super(object, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   @Override
   public final String getId() throws RemoteException {
      Parcel parcel = this.e();
      parcel = this.a(1, parcel);
      // The value has to be read before recycle, because a recycled Parcel must not be read again.
      String result = parcel.readString();
      parcel.recycle();
      return result;
   }

   @Override
   public final boolean i(boolean flag) throws RemoteException {
      Parcel parcel = this.e();
      zzc.a(parcel);
      parcel = this.a(2, parcel);
      flag = zzc.a_4(parcel);
      parcel.recycle();
      return flag;
   }

   @Override
   public final boolean l() throws RemoteException {
      Parcel parcel = this.a(6, this.e());
      boolean result = zzc.a_4(parcel);
      parcel.recycle();
      return result;
   }

}
