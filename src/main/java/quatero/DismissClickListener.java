/*
 * Listener for the settings dialog's OK button; it adds no action of its own, so the click only
 * closes the dialog.
 */
package quatero;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

   DismissClickListener(SettingsDialog parent) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }

}
