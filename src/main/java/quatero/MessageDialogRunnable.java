/*
 * Builds a two-button message dialog when run, posted to the UI thread by AppUtils.showConfirm.
 * Its fields are package-visible so that PositiveClickListener and NegativeClickListener can read
 * the stored actions from this object when a button is pressed.
 */
package quatero;

import android.app.Activity;
import android.app.AlertDialog;

final class MessageDialogRunnable implements Runnable
    {
    final Activity activity;
    /**
     * When true, Back can close the dialog without running either action.
     */
    final boolean cancelable;
    final String message, positiveText, negativeText;
    final Runnable positiveAction, negativeAction;
    
    MessageDialogRunnable(Activity activity, String message, boolean canCancel, String positiveText, Runnable positiveAction, String negativeText, Runnable negativeAction)
        {
        this.activity = activity;
        this.message = message;
        this.cancelable = canCancel;
        this.positiveText = positiveText;
        this.positiveAction = positiveAction;
        this.negativeText = negativeText;
        this.negativeAction = negativeAction;
        }
    
    @Override
    public void run()
        {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
               .setCancelable(cancelable)
               .setPositiveButton(positiveText, new PositiveClickListener(this))
               .setNegativeButton(negativeText, new NegativeClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        }
    }
