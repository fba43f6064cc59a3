/*
 * Callback passed to the directory request in pickDirectory. If the SafPermission result carries
 * no uri, it warns the user that saving may fail.
 */
package quatero;

import app.core.OnceTask;

class LocationResultHandler extends OnceTask {

   final MainActivity activity;

   LocationResultHandler(MainActivity parent, Object context) {
      super(context);
      this.activity = parent;
   }

   @Override
   public void execute(Object result) {
      if(((SafPermission)result).uri == null) {
         AppUtils.showMessage(this.activity, "Location selection closed without selection!. App may crash or fail to save.");
      }

   }
}
