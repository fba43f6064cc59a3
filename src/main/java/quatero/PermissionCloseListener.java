/*
 * Close button handler for the storage permission dialog. It passes the SafPermission itself as
 * the callback argument, unlike handleResult, which passes 1 or 0.
 */
package quatero;

import android.content.DialogInterface;

import app.core.OnceTask;

final class PermissionCloseListener implements DialogInterface.OnClickListener
    {
    final OnceTask callback; final SafPermission permission;
    
    PermissionCloseListener(OnceTask callback, SafPermission permission)
        { this.callback = callback; this.permission = permission; }
    
    @Override
    public void onClick(DialogInterface dlg, int button)
        {
        // callback with the permission object as argument
        callback.setArgument(permission);
        callback.run();
        }
    }
