/*
 * Shows a toast with the given message, short when shortDuration is true and long otherwise.
 * callNative code 2 builds it from its arguments and posts it to the UI thread.
 */
package quatero;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final MainActivity activity;
    final String message;
    final boolean shortDuration;

    ToastRunnable(MainActivity parent, String message, boolean shortDuration) {
        this.activity = parent;
        this.message = message;
        this.shortDuration = shortDuration;
    }

    @Override
    public void run() {
        int duration = Toast.LENGTH_LONG;
        if(this.shortDuration) {
            duration = Toast.LENGTH_SHORT;
        }

        Toast.makeText(this.activity, this.message, duration).show();
    }

}
