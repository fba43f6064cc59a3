package quatero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import app.core.log.Log;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;

/**
 * End-user license agreement dialog.
 */
public class EulaDialog
    {
    /**
     * Keys are this prefix plus the version code: version code 12 gives "eula_12". Each new
     * version code needs acceptance again.
     */
    private String keyPrefix = "eula_";
	Activity activity;
    
    /**
     * Creates a new EULA object with the given Activity.
     * @param activity Activity
      */
    public EulaDialog(Activity activity)
        { this.activity = activity; }
	
	/**
	 * Call if eula is changed and rejected
	 */
	public void rejectEula()
	    {
		PackageInfo pkg = AppUtils.getPackageInfo2(this.activity);
		String version = keyPrefix + pkg.versionCode;
		String key = version;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = prefs.edit();
		// Writes false instead of removing the key. Both read as not accepted in showEula.
		editor.putBoolean(key, false);
		editor.commit();	//reject
		}
    
    /**
     * Displays the EULA if it has not been accepted for the current version code.
     *
     * @param eulaTitle popup eula dialog title.
     * @param eulaMessage popup eula message shown before the file content.
	 * @param fileName filename containing eula inside assets folder.
	 * @param activity activity used to read the package info
     */
    public void showEula(String eulaTitle, String eulaMessage, String fileName, Activity activity)
        {
		PackageInfo pkg = AppUtils.getPackageInfo2(activity);
		
		String version = keyPrefix + pkg.versionCode;
		String key = version;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
		// Already accepted for this version code, so nothing is shown.
		if (prefs.getBoolean(key, false)) return;
		
		
		// The version name is appended when present: title "License" with versionName "1.2" gives
		// "License v1.2".
		String title = eulaTitle + ( pkg.versionName != null ? " v" + pkg.versionName : "" );
		
		String final_ = eulaMessage + "\n\n";
		
		// A missing or unreadable asset is logged, and the dialog then shows only the message.
		// Bytes are decoded with the platform default charset.
		try
		    {
			InputStream file = this.activity.getAssets().open(fileName);
			final_ = final_ + new String( StreamUtils.copyStreamToByteArray(file) );
			}
		catch (Exception e) { Log.writeException(e); }
		
		AlertDialog dlg = new AlertDialog.Builder(this.activity)
				.setTitle( title )
                .setMessage( final_ )
                .setPositiveButton(android.R.string.ok, new AcceptEulaListener(this, prefs, key))
                .setNegativeButton(android.R.string.cancel, new FinishActivityListener(this))
                .create();
				
		// Outside taps are ignored, so the choice comes from OK or Cancel.
		dlg.setCanceledOnTouchOutside(false);	// disable click outside
		dlg.show();
        }
	}
