/*
 * Marks the settings ready and stores prevent_sleep as 0; AppSettings runs it only on its
 * first-run construction.
 */
package quatero;

class SetReadyRunnable implements Runnable
    {
	final AppSettings settings;
	
	SetReadyRunnable(AppSettings settings)
	    { this.settings = settings; }
	
    @Override
    public void run()
        {
        settings.ready = true;
        settings.resetPreventSleep();
        }
    }
