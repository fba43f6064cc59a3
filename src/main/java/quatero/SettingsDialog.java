/*
 * Inflates the appsettings layout into an AlertDialog with an OK button and wires its seven
 * buttons: permissions, about, more apps, privacy, donate/unlock, EULA and rate app. Each listener
 * keeps this object or the activity so that it can reach the activity's tasks when clicked. Any
 * failure while building, such as a missing button id, is logged and no dialog is shown.
 */
package quatero;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.greh.freeformoptics.R;

import app.core.log.Log;

/**
 * Builds and shows the settings dialog. showSettings() posts it to the UI thread.
 */
class SettingsDialog implements Runnable {

	final MainActivity activity;

	SettingsDialog(MainActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		try {

			MainActivity parent = this.activity;

			AlertDialog.Builder builder = new AlertDialog.Builder(parent);
			LayoutInflater inflater = parent.getLayoutInflater();
			// Inflated with no parent, because the dialog rather than a view group hosts the view.
			View view = inflater.inflate(R.layout.appsettings, null);
			builder.setView(view);
			builder.setPositiveButton("OK", new DismissClickListener(this));
			((Button) view.findViewById(R.id.btn_permissions)).setOnClickListener(new PermissionsClickListener(this));
			((Button) view.findViewById(R.id.btn_about)).setOnClickListener(new AboutClickListener(this));
			((Button) view.findViewById(R.id.btn_moreapps)).setOnClickListener(new MoreAppsClickListener(this, parent));
			((Button) view.findViewById(R.id.btn_privacy)).setOnClickListener(new PrivacyClickListener(this, parent));
			((Button) view.findViewById(R.id.btn_donate_unlock)).setOnClickListener(new DonateClickListener(this));
			((Button) view.findViewById(R.id.btn_eula)).setOnClickListener(new EulaClickListener(this, parent));
			((Button) view.findViewById(R.id.btn_rate_app)).setOnClickListener(new RateAppClickListener(this, parent));
			AlertDialog dialog = builder.create();
			dialog.show();

		} catch (Exception e) {
			Log.writeException(e);
		}

	}
}
