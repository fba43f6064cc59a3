/*
 * Declares a callback that receives a single changed integer index.
 */
package app.core.listener;

public interface IndexListener {
	public void onIndexChanged(int index);
}
