/*
 * When the positive button is pressed, runs the positiveAction of the owning
 * MessageDialogRunnable, and does nothing more when it is null.
 */
package quatero;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
    {
    final MessageDialogRunnable dialog;
    
    PositiveClickListener(MessageDialogRunnable dlg)
        { this.dialog = dlg; }
    
    @Override
    public void onClick(DialogInterface click, int id)
        {
        // User clicked OK button.
        if (this.dialog.positiveAction != null) this.dialog.positiveAction.run();
        }
    }
