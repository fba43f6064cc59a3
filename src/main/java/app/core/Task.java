/*
 * Runs process on the shared argument unless the task is paused or cancelled. It counts each run
 * that completes and logs any exception.
 */
package app.core;

import app.core.log.Log;

public abstract class Task implements Runnable {
   protected boolean cancelled = false;
   public boolean paused = false;
   public Object argument;
   public void cancel() {
	   cancelled = true;
   }
   
   public int runCount = 0;
   public boolean[] flags;
   @Override
   public void run() {
		// A paused task is marked cancelled when run, so TaskScheduler removes it on its next
		// pass.
		if (paused || cancelled) {
			cancelled = true;
			return;
		} 
		try {
			if (flags != null && flags[0]) {
				process(argument);
			} else {
				process(argument);
			}
			// This is reached only when process returns without throwing.
			runCount++;
		} catch (Exception e) {			
			Log.writeException(e);
		}
	}
	public abstract void process(Object argument);
}
