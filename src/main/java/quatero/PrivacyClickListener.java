/*
 * Settings button handler that posts a PrivacyPolicyRunnable for the activity to the UI thread.
 */
package quatero;

import android.app.Activity;
import android.view.View;

class PrivacyClickListener implements View.OnClickListener {

	final MainActivity activity;

	PrivacyClickListener(SettingsDialog settings, MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Activity parent = this.activity;
		parent.runOnUiThread(new PrivacyPolicyRunnable(parent));
	}
}
