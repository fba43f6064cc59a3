/*
 * Result handler for the directory picker. Code 0 warns that files cannot be written. Code 1 saves
 * the picker's uri to AppSettings and sets hasWriteAccess. Any other code changes nothing, and
 * every call then logs the stored SAF uri.
 */
package quatero;

import app.core.OnceTask;
import app.core.log.Log;

class WriteResultHandler extends OnceTask {

   final MainActivity activity;

   WriteResultHandler(MainActivity parent, Object context) {
      super(context);
      this.activity = parent;
   }

   @Override
   public void execute(Object result) {
      // The result must be an Integer, or the cast throws.
      int code = (Integer)result;
      if(code == 0) {
         AppUtils.showMessage(this.activity, "No permission to write files!. App may crash or fail to save data.");
      } else if(code == 1) {
         AppSettings settings = this.activity.storage;
         settings.saveSafUri(this.activity.directoryPicker.uri);

         this.activity.controller.hasWriteAccess = true;
      }

      Object safUri = this.activity.storage.getSafUri();
      String message = new StringBuilder("Dest Uri: ").append(safUri).toString();
      Log.write(null, message);
   }

}
