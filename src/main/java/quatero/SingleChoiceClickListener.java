/*
 * Reports the tapped item's zero-based index to the task's IndexListener; with no listener the
 * click is ignored.
 */
package quatero;

import android.content.DialogInterface;

import app.core.listener.IndexListener;

class SingleChoiceClickListener implements DialogInterface.OnClickListener {

	final SingleChoiceDialogTask task;

	SingleChoiceClickListener(SingleChoiceDialogTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IndexListener callback = this.task.callback;
		if (callback != null) {
			callback.onIndexChanged(which);
		}
	}
}
