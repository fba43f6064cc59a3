package quatero;

/**
 * Shows a bridge message as a visible message on the activity.
 */
class ShowMessageTask implements Runnable {

	final MainActivity activity;
	final String message;

	ShowMessageTask(MainActivity activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}

	@Override
	public void run() {
		AppUtils.showMessage(this.activity, this.message);
	}
}
