/*
 * Shows a horizontal progress dialog and starts a new thread that runs task. Afterwards,
 * ProgressFinishRunnable runs onFinish and closes the dialog on the UI thread. When storeProgress
 * is set, the dialog is placed under "progress" in the properties of task and of onFinish, so each
 * can reach it.
 */
package quatero;

import android.app.Activity;
import android.app.ProgressDialog;

import app.core.OnceTask;

final class ProgressDialogRunnable implements Runnable
    {
    final Activity activity;
    final String title, message;
    final OnceTask task, onFinish;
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
        // Must run on the UI thread. A horizontal bar shows the percentages that ProgressUpdateTask
        // sets.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(this.title);
        progressDialog.setMessage(this.message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
		
        Runnable runnable = new ProgressWorkerRunnable(this, progressDialog);
        // Each run starts a fresh thread, and the dialog stays open until that worker finishes or
        // fails.
        new Thread(runnable).start();
        }
    }
