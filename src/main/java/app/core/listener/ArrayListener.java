/*
 * Declares a callback that receives an index together with an object array.
 */
package app.core.listener;

public interface ArrayListener {
	public void onArrayChanged(int index, Object[] objects);
}
