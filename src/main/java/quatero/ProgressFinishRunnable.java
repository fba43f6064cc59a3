package quatero;

import java.util.HashMap;

/**
 * Runs on the UI thread after the worker: runs onFinish first, then dismisses the progress dialog.
 */
class ProgressFinishRunnable implements Runnable
    {
    final ProgressWorkerRunnable worker;
    
    ProgressFinishRunnable(ProgressWorkerRunnable obj)
	    { this.worker = obj; }
	
    @Override
    public void run()
	    {
	    ProgressDialogRunnable task2 = this.worker.task;
	    if (task2.onFinish != null)
		    {
		    if (task2.storeProgress)
			    {
                // onFinish gets the dialog under "progress" while it is still showing.
                if (task2.onFinish.properties == null) task2.onFinish.properties = new HashMap();
			    worker.task.onFinish.properties.put("progress", worker.progressDialog);
			    }
		    worker.task.onFinish.run();
		    }
				
		// Dismiss the progress dialog
	    worker.progressDialog.dismiss();
        }
    }
