/*
 * Stand-in for the support library's permission check (not served here): the platform's own
 * check for this process.
 */
package support.core.content;

import android.content.Context;
import android.os.Process;

public class PermissionCompat {
    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when held, else -1.
     */
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
