/*
 * Keeps a list of tasks. runAll walks a snapshot array, running live tasks and removing cancelled
 * ones.
 */
package app.core;

import app.core.log.Log;

public class TaskScheduler {
	private final ObjectList list;
	public TaskScheduler() {
		list = new ObjectList();
	}
	public void schedule(Task task) {
		list.add(task);
	}
	public void runAll() {
		Object[] arr = list.toArray();
		if (arr == null) return;
		
		for (Object obj : arr) {
			try {
				Task task = (Task)obj;
				if (task != null) {
					// A task cancelled during this pass is removed on the following runAll.
					if (task.cancelled) {
						list.remove(obj);
					} else {
						task.run();
					}					
				}
			} catch (Exception e) {
				Log.writeException(e);
			}
			
		}
	}
}
