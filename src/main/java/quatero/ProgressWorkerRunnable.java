/*
 * Background body of ProgressDialogRunnable: it runs the task off the UI thread and then posts
 * ProgressFinishRunnable back to that thread.
 */
package quatero;

import android.app.ProgressDialog;

import app.core.log.Log;

import java.util.HashMap;

class ProgressWorkerRunnable implements Runnable
    {
    final ProgressDialogRunnable task;
    final ProgressDialog progressDialog;
    
    ProgressWorkerRunnable(ProgressDialogRunnable dlg, ProgressDialog progress)
	    { task = dlg; progressDialog = progress; }
	
    @Override
    public void run()
	    {
		try
		    {
            // A null task skips straight to the finish step.
            if (this.task.task != null)
			    {
			    if (task.storeProgress)
                    {
                    if (task.task.properties == null) task.task.properties = new HashMap();
                    task.task.properties.put("progress", this.progressDialog);
                    }
			
                this.task.task.run();
                } 
			
			// goto UI thread
            task.activity.runOnUiThread(new ProgressFinishRunnable(this));
			}
		catch (Exception e)
		    {
			// On an exception the finish step is never posted, so onFinish does not run and the
			// dialog is dismissed here instead.
			Log.writeException(e);
			this.progressDialog.dismiss();
			}
        }
    }
