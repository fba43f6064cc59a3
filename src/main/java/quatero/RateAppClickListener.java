/*
 * Opens this app's own store listing in a viewer when the settings entry is clicked. The address
 * is built from the activity's package name.
 */
package quatero;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
	final MainActivity activity;

	RateAppClickListener(SettingsDialog parent1, MainActivity parent2) {
		this.activity = parent2;
	}

	@Override
	public void onClick(View view) {
		// This app's store page.
		String url = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
