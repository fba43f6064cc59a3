package quatero;

import android.widget.Toast;


class SavedFileToast implements Runnable {

	final String fileName;
	final SaveFileTask parent;

	SavedFileToast(SaveFileTask parent, String s) {
		this.parent = parent;
		this.fileName = s;
	}

	@Override
	public void run() {
		String message = new StringBuilder("Saved ").append(this.fileName).toString();
		// 0 is Toast.LENGTH_SHORT. The toast is shown on the save task's activity.
		Toast.makeText(this.parent.activity, message, 0).show();
	}
}
