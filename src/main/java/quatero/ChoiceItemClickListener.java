/*
 * Runs the callback whose index matches the clicked list item.
 */
package quatero;

import android.content.DialogInterface;

class ChoiceItemClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialogTask task;

    ChoiceItemClickListener(ChoiceDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Runnable[] callbacks = this.task.callbacks;
        // The click is ignored when the array is null, is shorter than the clicked index, or holds
        // null at that index.
        if (callbacks != null && which < callbacks.length && callbacks[which] != null) {
            callbacks[which].run();
        }

    }
}
