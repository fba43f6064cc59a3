/*
 * Keeps granted and denied callbacks for permission requests, keyed by request codes 10 to 13, and
 * dispatches them when the activity forwards onRequestPermissionsResult. requestPermission stores
 * its pair under code 11 and checks the permission; on Android M and later it also shows a
 * rationale dialog whose action asks the system. onPermissionResult picks the pair for the code
 * and runs one callback based on the first grant result. It then clears both callbacks, so each
 * stored pair runs at most once.
 */
package quatero;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    private Runnable deniedFor10;
    private Runnable grantedFor10;
    private Runnable deniedFor11;
    private Runnable grantedFor11;
    private Runnable deniedFor12;
    private Runnable grantedFor12;
    private Runnable grantedFor13;
    private Runnable deniedFor13;

    public PermissionHelper() {
    }

    /**
     * Returns whether the permission was already granted at call time. On M and later a false
     * result means the dialog was shown and the answer arrives later through onPermissionResult.
     */
    public boolean requestPermission(Activity activity, String permission, String message, Runnable onGranted, Runnable onDenied) {
        // Overwrites any pending code-11 pair, so only the latest request's callbacks can run.
        this.grantedFor11 = onGranted;
        this.deniedFor11 = onDenied;
        boolean granted = true;
        boolean granted2 = true;
        // Before M permissions are granted at install time, so only the check is made and nothing
        // is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted2 = false;
            }

            granted = granted2;
        } else {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted2 = false;
            }

            granted = granted2;

            if (!granted2) {
                // The request code 11 matches the slot where the callbacks were just stored.
                RequestPermissionTask requestTask = new RequestPermissionTask(this, activity, permission, 11);
                AppUtils.showDialog(activity, requestTask, message, "Permission required");
            }
        }

        return granted;
    }

    /**
     * Returns true for codes 10 to 13 and false for any other code, which leaves every stored
     * callback untouched.
     */
    public boolean onPermissionResult(int requestCode, int[] grantResult) {
        boolean result = true;
        Runnable denied;
        Runnable granted;
        switch (requestCode) {
            default:
                result = false;
                break;
            case 10:
                granted = this.grantedFor10;
                denied = this.deniedFor10;
                this.dispatchResult(grantResult, granted, denied);
                // Clearing after dispatch means a repeated result for the same code runs nothing.
                this.grantedFor10 = null;
                this.deniedFor10 = null;
                break;
            case 11:
                granted = this.grantedFor11;
                denied = this.deniedFor11;
                this.dispatchResult(grantResult, granted, denied);
                this.grantedFor11 = null;
                this.deniedFor11 = null;
                break;
            case 12:
                granted = this.grantedFor12;
                denied = this.deniedFor12;
                this.dispatchResult(grantResult, granted, denied);
                this.grantedFor12 = null;
                this.deniedFor12 = null;
                break;
            case 13:
                granted = this.grantedFor13;
                denied = this.deniedFor13;
                this.dispatchResult(grantResult, granted, denied);
                this.grantedFor13 = null;
                this.deniedFor13 = null;
        }

        return result;
    }

    /**
     * Only results[0] decides the outcome; an empty array runs neither callback, and a null
     * callback is skipped.
     */
    private void dispatchResult(int[] results, Runnable onGranted, Runnable onDenied) {
        if (results.length > 0) {
            if (results[0] == PackageManager.PERMISSION_GRANTED) {
                if (onGranted != null) {
                    onGranted.run();
                }
            } else if (onDenied != null) {
                onDenied.run();
            }
        }

    }
}
