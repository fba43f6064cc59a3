/*
 * Static helpers for dialogs, paths and media scanning used by the other classes. showMessage and
 * showDialog build a non-cancelable one-button alert on the caller's thread. showConfirm posts a
 * MessageDialogRunnable to the UI thread, so it can be called from a worker. Errors from the
 * package lookup and from scanning are logged rather than thrown.
 */
package quatero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.core.log.Log;

import java.io.File;

public class AppUtils
    {
    public static PackageInfo getPackageInfo2(Activity activity)
        {
		PackageInfo info = null;
		try
		    {
			PackageManager manager = activity.getPackageManager();
			info = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
			}
		catch (PackageManager.NameNotFoundException e) { Log.writeException(e); }
		
		// Stays null when the package name is not found, so callers must check before reading its
		// fields.
		return info;
		}
		
	public static void showMessage(Activity activity, String msg)
	    {
		showDialog(activity, null, msg, "OK");
        }

    public static void showDialog(Activity activity, final Runnable positiveAction, String message, String positiveText)
        {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new RunnableClickListener(positiveAction));
        android.app.AlertDialog alert = builder.create();
        alert.show();
        }
    
    public static String withTrailingSeparator(String path)
        {
        // Example with "/" as separator: "/data/files" becomes "/data/files/", while
        // "/data/files/" is returned unchanged.
        if (!path.endsWith(java.io.File.separator)) return path + java.io.File.separator;
        return path;
        }
    
    public static void showConfirm(Activity activity, Runnable positiveAction, Runnable negativeAction, String message, String positiveText, String negativeText)
        { activity.runOnUiThread(new MessageDialogRunnable(activity, message, true, positiveText, positiveAction, negativeText, negativeAction)); }
        
    public static void scanFile(Context context, String path)
        {
        try
            {
            // Asks the media scanner to index this single file; any failure is only logged.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(scanFileIntent);
            }
        catch (Exception e) { Log.writeException(e); }
        }
    }
