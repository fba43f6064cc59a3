/*
 * When run, marks the activity's storage settings ready, reaching them through the permission task
 * it was given.
 */
package quatero;

class EnableSettingsRunnable implements Runnable
    {
	final RequestStoragePermissionTask task;

	EnableSettingsRunnable(RequestStoragePermissionTask task)
	    { this.task = task; }

    @Override
    public void run()
        {
        this.task.activity.storage.ready = true;
        }
    }
