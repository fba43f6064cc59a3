/*
 * When the negative button is pressed, runs the negativeAction of the owning
 * MessageDialogRunnable, and does nothing more when it is null.
 */
package quatero;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
    {
    final MessageDialogRunnable dialog;
    
    NegativeClickListener(MessageDialogRunnable dlg)
        { this.dialog = dlg; }
    
    @Override
    public void onClick(DialogInterface click, int id)
        {
        // User clicked the negative button.
        if (this.dialog.negativeAction != null) dialog.negativeAction.run();
        }
    }
