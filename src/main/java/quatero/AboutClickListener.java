/*
 * Settings-dialog button handler that runs the activity's shared about task whenever the button is
 * clicked.
 */
package quatero;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

	final SettingsDialog settings;

	AboutClickListener(SettingsDialog parent) {
		this.settings = parent;
	}

	@Override
	public void onClick(View view) {
		this.settings.activity.aboutRunnable.run();
	}
}
