/*
 * Requests WRITE_EXTERNAL_STORAGE through the activity's PermissionHelper with a rationale
 * message. An EnableSettingsRunnable is passed as the granted callback and a
 * WritePermissionDeniedDialog as the denied one.
 */
package quatero;

import android.Manifest;

import app.core.log.Log;

class RequestStoragePermissionTask implements Runnable {

   final MainActivity activity;

   RequestStoragePermissionTask(MainActivity parent) {
      this.activity = parent;
   }

   @Override
   public void run() {

      try {
         PermissionHelper helper = this.activity.permissions;
         String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
         String rationale = "Permission for WRITE_EXTERNAL_STORAGE is required to save data files like screenshot. Without this screenshots cannot be saved!";
         EnableSettingsRunnable granted = new EnableSettingsRunnable(this);
         WritePermissionDeniedDialog denied = new WritePermissionDeniedDialog(this);
         boolean result = helper.requestPermission(this.activity, permission, rationale, granted, denied);
         // Comes from the immediate check, so it is true only when the permission was already
         // held.
         this.activity.controller.hasWriteAccess = result;
      } catch (Exception e) {
         // An exception, for example from a null controller, leaves hasWriteAccess unchanged.
         Log.writeException(e);
      }

   }
}
