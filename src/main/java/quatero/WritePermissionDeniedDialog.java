/*
 * Denied callback for the storage permission request: shows a dialog on the task's activity
 * warning that saving to external storage will not work.
 */
package quatero;

class WritePermissionDeniedDialog implements Runnable {

   final RequestStoragePermissionTask task;

   WritePermissionDeniedDialog(RequestStoragePermissionTask parent) {
      this.task = parent;
   }

   @Override
   public void run() {
      AppUtils.showDialog(this.task.activity, null, "WRITE_EXTERNAL_STORAGE Permission denied!, app will not work when saving something on external storage", "OK");
   }

}
