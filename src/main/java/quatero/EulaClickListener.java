/*
 * Settings button handler that reads the app name and the updates text from resources and posts an
 * EulaRunnable built from them to the UI thread. A failure while posting is logged.
 */
package quatero;

import android.app.Activity;
import android.view.View;

import org.greh.freeformoptics.R;

import app.core.log.Log;

class EulaClickListener implements View.OnClickListener {

	final SettingsDialog settings;
	final MainActivity activity;

	EulaClickListener(SettingsDialog settings, MainActivity activity) {
		this.settings = settings;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Activity parent = this.activity;
		String appName = this.settings.activity.getString(R.string.app_name);
		String updatesText = this.settings.activity.getString(R.string.updates);

		try {
			parent.runOnUiThread(new EulaRunnable(parent, true, appName, updatesText));
		} catch (Exception e) {
			Log.writeException(e);
		}

	}

}
