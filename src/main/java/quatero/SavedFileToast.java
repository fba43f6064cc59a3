/*
 * Shows a short toast of "Saved " plus the name from SaveFileTask, such as "Saved shot.png" on Q
 * and later or the full path below Q.
 */
package quatero;

import android.widget.Toast;


class SavedFileToast implements Runnable {

	final String fileName;
	final SaveFileTask parent;

	SavedFileToast(SaveFileTask parent, String fileName) {
		this.parent = parent;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		String message = new StringBuilder("Saved ").append(this.fileName).toString();
		// The toast is shown on the save task's activity.
		Toast.makeText(this.parent.activity, message, Toast.LENGTH_SHORT).show();
	}
}
