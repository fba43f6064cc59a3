/*
 * Dismisses the controller's progress dialog when dialogRef still yields one; otherwise it does
 * nothing.
 */
package quatero;

import android.app.ProgressDialog;

class DismissProgressTask implements Runnable {

	final ProgressController task;

	DismissProgressTask(ProgressController task) {
		this.task = task;
	}

	@Override
	public void run() {
		ProgressDialog dialog = (ProgressDialog) this.task.dialogRef.get();
		if (dialog != null) {
			dialog.dismiss();
		}

	}
}
