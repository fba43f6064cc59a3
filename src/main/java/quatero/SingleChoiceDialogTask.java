/*
 * Works like ChoiceDialogTask but with one IndexListener for all items. It posts a
 * ListDialogRunnable to the UI thread whose clicks reach that listener through
 * SingleChoiceClickListener.
 */
package quatero;

import app.core.listener.IndexListener;

class SingleChoiceDialogTask implements Runnable {

	final MainActivity activity;
	final String title;
	final String[] items;
	final IndexListener callback;

	SingleChoiceDialogTask(MainActivity parent, String[] choices, String title, IndexListener callback) {
		this.activity = parent;
		this.items = choices;
		this.title = title;
		this.callback = callback;
	}

	@Override
	public void run() {
		this.activity.runOnUiThread(new ListDialogRunnable(this.activity, this.title, this.items, new SingleChoiceClickListener(this)));
	}

}
