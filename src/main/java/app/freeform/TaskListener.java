/*
 * Receives progress from an ImageTask, where 1.0 means finished, then completion.
 */
package app.freeform;

public interface TaskListener {
	void onProgress(float value);

	void onDone();
}
