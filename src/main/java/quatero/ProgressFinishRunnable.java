/*
 * Runs on the UI thread after the worker. It hands onFinish the progress dialog when storeProgress
 * is set, runs onFinish, and then dismisses the dialog.
 */
package quatero;

import java.util.HashMap;

class ProgressFinishRunnable implements Runnable
    {
    final ProgressWorkerRunnable worker;
    
    ProgressFinishRunnable(ProgressWorkerRunnable obj)
	    { this.worker = obj; }
	
    @Override
    public void run()
	    {
	    ProgressDialogRunnable task = this.worker.task;
	    if (task.onFinish != null)
		    {
		    if (task.storeProgress)
			    {
                // properties may start null, so a map is created before the dialog is stored.
                if (task.onFinish.properties == null) task.onFinish.properties = new HashMap();
			    worker.task.onFinish.properties.put("progress", worker.progressDialog);
			    }
		    worker.task.onFinish.run();
		    }
				
		// Dismiss the progress dialog
	    worker.progressDialog.dismiss();
        }
    }
