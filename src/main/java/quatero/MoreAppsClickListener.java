package quatero;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
	final MainActivity activity;

	MoreAppsClickListener(SettingsDialog settings, MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The apps blog home, which the privacy policy page belongs to.
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apps-blog.example/")));
	}
}
