/*
 * Wraps an AlertDialog so SafPermission can keep it and dismiss it later.
 */
package quatero;

import android.app.AlertDialog;

final class DialogHolder
    {
    final AlertDialog dialog;
	
	DialogHolder(AlertDialog dlg)
	    { dialog = dlg; }
	}
