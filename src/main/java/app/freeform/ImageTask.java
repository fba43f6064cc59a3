/*
 * A Runnable whose results go to a TaskListener supplied through setCallback.
 */
package app.freeform;

public interface ImageTask extends Runnable {
	void setCallback(TaskListener resultHandler);
}
