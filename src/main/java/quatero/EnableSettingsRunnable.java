package quatero;

/**
 * Sets ready on the activity's settings, without the prevent_sleep reset that SetReadyRunnable
 * does.
 */
class EnableSettingsRunnable implements Runnable
    {
	final RequestStoragePermissionTask settings;

	EnableSettingsRunnable(RequestStoragePermissionTask o)
	    { this.settings = o; }

    @Override
    public void run()
        {
        this.settings.activity.storage.ready = true;
        }
    }
