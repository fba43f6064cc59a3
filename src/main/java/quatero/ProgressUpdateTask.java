/*
 * Sets the progress dialog's bar from a fraction: 0.375 becomes 37.5 and is truncated to 37.
 * Nothing happens if the dialog is gone.
 */
package quatero;

import android.app.ProgressDialog;

class ProgressUpdateTask implements Runnable {

	final ProgressController task;
	final float progress;

	ProgressUpdateTask(ProgressController task, float progress) {
		this.task = task;
		this.progress = progress;
	}

	@Override
	public void run() {
		ProgressDialog dialog = (ProgressDialog) this.task.dialogRef.get();
		if (dialog != null) {
			float percent = 100.0F * this.progress;
			dialog.setProgress((int) percent);
		}

	}

}
