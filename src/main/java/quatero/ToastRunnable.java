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
        MainActivity parent = this.activity;
        String text = this.message;
        // 1 is Toast.LENGTH_LONG and 0 is Toast.LENGTH_SHORT.
        byte duration = 1;
        if(this.shortDuration) {
            duration = 0;
        }

        Toast.makeText(parent, text, duration).show();
    }

}
