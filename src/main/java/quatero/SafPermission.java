package quatero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.greh.freeformoptics.R;

import app.core.OnceTask;
import app.core.log.Log;
import androidx.documentfile.provider.DocumentFile;

/**
 * Class to request/get permission via Storage Access Framework dialog.
 * Call requestWriteAccess(), which shows the user dialog with instructions. The dialog's Close button 
 * calls the given callback with this permission object as argument.
 * Later on call hasWriteAccess() to check if write access still exists.
 * Activity should call SafPermission.handleResult() from its onActivityResult().
 */
public class SafPermission
    {
    /**
     * Set by requestWriteAccess and cleared by handleResult after access is granted.
     */
    private DialogHolder dialogHolder;
    
    public Uri uri = null;
    public Uri initialUri = null;
    /**
     * When true, the picker asks for a persistable grant and handleResult takes it, so access
     * outlasts a restart.
     */
    private boolean persistable;
    /**
     * Run with 1 or 0 by handleResult, and with 1 when access already exists.
     */
    private final OnceTask callback;
    
    public boolean accessGranted = false;   // set to true once write access is confirmed

    public SafPermission(OnceTask callback, Object arg, boolean persistable, Uri initialUri) { this.callback = callback; this.persistable = persistable; this.initialUri = initialUri; }
    
	
	/**
     * Show the folder picker to get Storage access permission.
     * @param activity activity
     * @param perm permission instance
     */
    public static void openTreePicker(Activity activity, SafPermission perm)
        {
        // A failure, such as no app to handle the tree intent, is only logged. The dialog stays
        // open.
        try
            {
            // Both read and write are requested, because hasWriteAccess later requires write.
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            if (perm.persistable) flags |= Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(flags);
			intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
            
            // EXTRA_INITIAL_URI exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			    if (perm.initialUri != null) intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, perm.initialUri);
            
            // Must equal the code checked in handleResult, or every picker result is ignored.
            final int SHOW_FOLDER_REQ_ID = 1000;
            activity.startActivityForResult(intent, SHOW_FOLDER_REQ_ID);	// Creates/starts activity and calls onActivityResult() when done
            }
		catch (Exception e) { Log.writeException(e); }
        }
    
	/**
     * Call this from Activity's onActivityResult().
     * Only handles results with the request code used in openTreePicker().
     * @param activity activity
     * @param requestCode request code
     * @param resultCode result code
     * @param resultIntent intent
     * @param perm permission instance
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent resultIntent, SafPermission perm)
        {
        // A null perm means no request is pending.
        if (perm == null) return;
        final int SHOW_FOLDER_REQ_ID = 1000;
        // Other request codes and cancelled picks return without running the callback. The dialog
        // stays open for another try.
        if (requestCode != SHOW_FOLDER_REQ_ID || resultCode != Activity.RESULT_OK) return;
		
		boolean persist = perm.persistable;
		Uri uri = null;
		
        // A result without data leaves uri null, which hasWriteAccess rejects, so the callback
        // gets 0.
        if (resultIntent != null && resultIntent.getData() != null)
            {
            try
                {
                uri = resultIntent.getData();
				
                ContentResolver contentResolver = activity.getContentResolver();
				try
				    {
					activity.grantUriPermission(activity.getPackageName(), uri,
                               Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					// Persistable grants exist from API 19. Taking one needs the persistable flag
					// requested by openTreePicker.
					if (persist && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					    contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					}
				catch (SecurityException e)
				    {
				    Log.writeException(e);
					// Any failure clears uri, so the pick counts as not granted.
					uri = null;
					}
                }
			catch (Exception e) { Log.writeException(e); uri = null; }
            }
		
		// Overwritten even on failure, so a previously held Uri is replaced by null.
		perm.uri = uri;
		boolean ok = SafPermission.hasWriteAccess(activity, perm.uri);
		
		if (ok)
		    {
			perm.accessGranted = true;

			DialogHolder holder = perm.dialogHolder;
			// The dialog is not cancelable, so it closes only here or through its Close button.
			if (holder.dialog.isShowing()) holder.dialog.dismiss();

			perm.callback.setArgument(1);	// 1 = OK
			perm.callback.run();

			// Drops the dialog reference once the request has completed.
			perm.dialogHolder = null;
			}
		else
		    {
			// On failure the dialog stays open, so the user can pick again or press Close.
			perm.callback.setArgument(0);	// 0 = Not OK
			perm.callback.run();
			}
        }
		
	
    /**
     * Check if app has write access to the tree Uri. Does not check if uri is tree uri.
     * @param activity activity
     * @param uri uri
     * @return boolean 
     */
	public static boolean hasWriteAccess(Activity activity, Uri uri)
	    {
		// A null Uri never has access.
		if (uri == null) return false;
		// Any exception while checking counts as no access.
		try
		    {
			DocumentFile documentFile = DocumentFile.fromTreeUri(activity, uri);
            if (documentFile != null && documentFile.exists())
				{
				boolean writable = documentFile.canWrite();
				if (writable) return true;
				}
            }
		catch (Exception e) { Log.writeException(e); }
        
		return false;
		}
	
	/**
     * Request access if it's not previously granted or forceDialog is true. Shows a message and an Open button to get Write access.
     * @param uri uri
	 * @param perm permission instance
	 * @param forceDialog forceDialog
	 * @param msg optional message shown in the dialog
	 * @param activity activity
	 * @param call callback run by the dialog's Close button
     */
	public static void requestWriteAccess(Uri uri, SafPermission perm, boolean forceDialog, String msg, Activity activity, OnceTask call)
	    {
		try
		    {
			// Stored even when the dialog is shown, because openTreePicker reads perm.uri.
			perm.uri = uri;
			
			// With forceDialog, or without a Uri, the check is skipped and the dialog is always
			// shown.
			if (!forceDialog && uri != null)
			    {
				boolean ok = SafPermission.hasWriteAccess(activity, uri);
				if (ok)
				    {
					Log.write(null, "Uri already has write access. Uri: " + uri.getEncodedPath());
			
					perm.accessGranted = true;

					// Same 1 = OK result as handleResult, reached without showing any dialog.
					perm.callback.setArgument(1);	// 1 = OK
					perm.callback.run();
					return;
					}
				}

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View customView = View.inflate(activity, R.layout.grehlib_android_q_startup_storage_permission, null);
			
			builder.setView(customView)
				   .setPositiveButton("Close", new PermissionCloseListener(call, perm));	// calls callback
			
			final AlertDialog dialog = builder.create();
			// Without msg, the text from the layout stays.
			if (msg != null) ((TextView)customView.findViewById(R.id.grehlib_saf_txt_usertxt)).setText(msg);
			
            Button permBtn = customView.findViewById(R.id.grehlib_saf_btn_permission);
			permBtn.setOnClickListener(new OpenTreeClickListener(activity, perm));
			
			// Stored before show so that handleResult can dismiss the dialog.
			perm.dialogHolder = new DialogHolder(dialog);
			
			dialog.setCancelable(false); //prevent cancel
            dialog.show();
            }
		catch (Exception e) { Log.writeException(e); }
        }
	}
