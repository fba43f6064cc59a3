/*
 * On Android Q and later it asks the user to pick a save directory without forcing; earlier
 * versions request the write permission instead.
 */
package quatero;

import android.os.Build;

class StorageSetupTask implements Runnable {

	final MainActivity activity;

	StorageSetupTask(MainActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			this.activity.pickDirectory(false);
		} else {
			this.activity.permissionRequest.run();
		}

	}

}
