/*
 * Donate button action: when the controller's isSaving flag is set it reports that the donate app
 * is already installed, otherwise it asks the DonationChecker to show its prompt.
 */
package quatero;

import app.freeform.OpticsApp;
import app.freeform.PlatformBridge;

class DonateUnlockTask implements Runnable {

   final MainActivity activity;

   DonateUnlockTask(MainActivity parent) {
      this.activity = parent;
   }

   @Override
   public void run() {
      MainActivity parent = this.activity;
      OpticsApp ctrl = parent.controller;
      // isSaving comes from checkStoragePermission in onCreate. It is true once the settings flag
      // is enabled or checkDonationApp returned 1.
      boolean flag = ctrl.isSaving;
      if(flag) {
         ctrl = this.activity.controller;
         PlatformBridge bridge = ctrl.platform;
         bridge.showMessage("Donate app already installed!");
      } else {
         DonationChecker checker = this.activity.storageAccess;
         MainActivity parent1 = this.activity;
         checker.showDonationPrompt(parent1, null);
      }
   }

}
