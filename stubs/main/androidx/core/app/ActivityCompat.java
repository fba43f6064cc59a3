/*
 * Stand-in for androidx.core's ActivityCompat (androidx is not served here): only the member the
 * app calls, handed on to the platform's own request.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /**
     * The answer comes back through the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
