package quatero;

import android.app.Activity;

class ChoiceDialogTask implements Runnable {

	final MainActivity activity;
	final String title;
	final String[] items;
	final Runnable[] callbacks;

	ChoiceDialogTask(MainActivity parent, String[] choices, String title, Runnable[] callbacks) {
		this.activity = parent;
		this.items = choices;
		this.title = title;
		this.callbacks = callbacks;
	}

	@Override
	public void run() {
		Activity parent = this.activity;
		String[] choices = this.items;
		String dialogTitle = this.title;
		ChoiceItemClickListener listener = new ChoiceItemClickListener(this);
		// Posts again to the UI thread; when already on it, the dialog runnable runs at once.
		parent.runOnUiThread(new ListDialogRunnable(parent, dialogTitle, choices, listener));
	}
}
