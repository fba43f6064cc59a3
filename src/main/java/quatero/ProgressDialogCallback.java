/*
 * Runs as the progress worker's task. It stores the progress dialog from properties as a weak
 * reference in the controller, registers the controller as the ImageTask's listener, and then runs
 * the task synchronously.
 */
package quatero;

import android.app.ProgressDialog;

import app.core.OnceTask;
import app.freeform.ImageTask;

import java.lang.ref.WeakReference;

class ProgressDialogCallback extends OnceTask
    {
    final ProgressController owner;
    final ImageTask imageTask;
    
    ProgressDialogCallback(ProgressController owner, Object arg, ImageTask imageTask)
        {
        super(arg);
        this.owner = owner;
        this.imageTask = imageTask;
        }
    
    @Override
    public void execute(Object arg)
        {
        // The "progress" entry exists because ProgressController passes storeProgress true.
        owner.dialogRef = new WeakReference<ProgressDialog>((ProgressDialog)this.properties.get("progress"));
        imageTask.setCallback(owner);
        imageTask.run();
        }
    }
