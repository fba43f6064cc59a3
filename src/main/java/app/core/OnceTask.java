/*
 * Passes the stored argument to execute on the first run only. Every later run returns at once.
 */
package app.core;

import java.util.Map;

public abstract class OnceTask implements Runnable {
	
	private boolean executed = false;
	private Object argument;
	public Map properties;
	
	/**
	 * This changes what execute receives if it is called before the first run.
	 */
	public void setArgument(Object obj) {
		argument = obj;
	}

	public OnceTask(Object initiater) {
		argument = initiater;
	}
	
	@Override
	public final void run() { 
		if (executed) return;
		executed = true;
		execute(argument);
	}

	public abstract void execute(Object initiater);
}
