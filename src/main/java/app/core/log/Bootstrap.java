/*
 * The interface constant initialized is set by calling initialize, which always returns true.
 */
package app.core.log;

public interface Bootstrap {
	boolean initialized = initialize();
	public static boolean initialize() {
		return true;
	}
}
