/*
 * Shows a progress dialog for an ImageTask and receives the task's progress and completion as a
 * TaskListener. showProgress must run first, because it sets activity, which onProgress and onDone
 * use to get onto the UI thread. ProgressDialogCallback fills in dialogRef later.
 */
package quatero;

import android.app.Activity;

import app.freeform.ImageTask;
import app.freeform.TaskListener;

import java.lang.ref.WeakReference;

class ProgressController implements TaskListener
    {
    private Activity activity;
    WeakReference dialogRef;
    ProgressController(RequestStoragePermissionTask owner)
        { }
	
    @Override
    public void onProgress(float progress)
        { this.activity.runOnUiThread(new ProgressUpdateTask(this, progress)); }
    
    @Override
    public void onDone()
        { this.activity.runOnUiThread(new DismissProgressTask(this)); }
        
    public void showProgress(final Activity activity, final String message, final ImageTask imageTask)
        {
        this.activity = activity;
        // The title is fixed and message is shown below it; passing storeProgress true makes the
        // dialog available to the callback.
        activity.runOnUiThread(new ProgressDialogRunnable(activity, "Please wait...", message, new ProgressDialogCallback(this, this, imageTask), true, null));
        }
    }
