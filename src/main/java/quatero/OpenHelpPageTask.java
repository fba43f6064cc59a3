/*
 * Opens the online help page with an ACTION_VIEW intent; startActivity throws if no app can handle
 * it.
 */
package quatero;

import android.content.Intent;
import android.net.Uri;

class OpenHelpPageTask implements Runnable {

	final MainActivity activity;

	OpenHelpPageTask(MainActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.help-pages.example/2019/01/freeform-optics-android-app-help.html"));
		this.activity.startActivity(intent);
	}

}
