package quatero;

import android.os.Build;
import android.view.View;

class PermissionsClickListener implements View.OnClickListener {
	final SettingsDialog settings;

	PermissionsClickListener(SettingsDialog parent) {
		this.settings = parent;
	}

	@Override
	public void onClick(View view) {
		// Runs the storage setup again, showing the folder dialog even when access is held.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			this.settings.activity.pickDirectory(true);
		} else {
			this.settings.activity.permissionRequest.run();
		}
	}
}
