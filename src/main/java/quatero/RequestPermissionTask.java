/*
 * Action of the rationale dialog: asks the system for one permission under the stored request
 * code, so the answer returns to PermissionHelper under that code.
 */
package quatero;

import android.app.Activity;

class RequestPermissionTask implements Runnable {
    final Activity activity;
    final String permission;
    final int requestCode;

    RequestPermissionTask(PermissionHelper parent, Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        String[] permissions = new String[]{this.permission};
        androidx.core.app.ActivityCompat.requestPermissions(this.activity, permissions, this.requestCode);
    }
}
