/*
 * Settings button handler that forwards a click to the activity's startDonate, which posts the
 * donate flow to the UI thread.
 */
package quatero;

import android.view.View;

class DonateClickListener implements View.OnClickListener {

	final SettingsDialog settings;

	DonateClickListener(SettingsDialog dialog) {
		this.settings = dialog;
	}

	@Override
	public void onClick(View view) {
		this.settings.activity.startDonate();
	}

}
