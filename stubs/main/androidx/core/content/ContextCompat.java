/*
 * Stand-in for androidx.core's ContextCompat (androidx is not served here): only the permission
 * check the app calls, the platform's own check for this process.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when held, else -1.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
