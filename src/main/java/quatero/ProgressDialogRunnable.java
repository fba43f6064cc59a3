package quatero;

import android.app.Activity;
import android.app.ProgressDialog;

import app.core.OnceTask;

/**
 * Shows a progress dialog on the UI thread and runs task on a new thread. onFinish runs afterwards
 * on the UI thread.
 */
final class ProgressDialogRunnable implements Runnable
    {
    final Activity activity;
    final String title, message;
    final OnceTask task, onFinish;
    /**
     * When true, both task and onFinish receive the dialog under the "progress" property.
     */
    final boolean storeProgress;
    
    ProgressDialogRunnable(Activity activity, String title, String message, OnceTask task, boolean storeProgress, OnceTask onFinish)
        {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.task = task;
        this.storeProgress = storeProgress;
        this.onFinish = onFinish;
        }
    
    @Override
    public void run()
        {
        // Must run on the UI thread. The last argument makes the progress indeterminate.
        ProgressDialog progressDialog = ProgressDialog.show(activity, this.title, this.message, true);
		
        Runnable runnable = new ProgressWorkerRunnable(this, progressDialog);
        new Thread(runnable).start();
        }
    }
