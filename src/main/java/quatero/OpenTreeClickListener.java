/*
 * Click handler for the permission dialog's button: it launches the SAF folder picker for the
 * given SafPermission, and the result arrives in handleResult.
 */
package quatero;

import android.app.Activity;
import android.view.View;

final class OpenTreeClickListener implements View.OnClickListener
    {
    final Activity activity; final SafPermission permission;
    OpenTreeClickListener(Activity activity, SafPermission perm)
        { this.activity = activity; permission = perm; }
    
    @Override
    public void onClick(View v)
        { SafPermission.openTreePicker(activity, permission); }
    }
