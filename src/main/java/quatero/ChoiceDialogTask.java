/*
 * Holds a list dialog's title, its items and one callback per item, and posts a ListDialogRunnable
 * to the UI thread whose clicks are routed back through ChoiceItemClickListener.
 */
package quatero;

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
		this.activity.runOnUiThread(new ListDialogRunnable(this.activity, this.title, this.items, new ChoiceItemClickListener(this)));
	}
}
