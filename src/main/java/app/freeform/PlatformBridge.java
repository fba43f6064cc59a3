package app.freeform;

import app.core.Disposable;
import app.core.listener.ArrayListener;
import app.core.listener.IndexListener;

/**
 * Platform specific services used by the app.
 */
public interface PlatformBridge extends Disposable {
	// notifications:

	/**
	 * Displays a message.
	 */
	void showMessage(String message);

	/**
	 * Runs the specified task.
	 */
	void runAsync(String message, ImageTask task);

	/**
	 * Executes an operation on native system with the supplied arguments (parameters).
	 *
	 * @param operation A platform specific operation id.
	 * @param arg       The arguments to pass to native interface.
	 * @param completionHandler called when the operation is complete.
	 */
	void callNative(int operation, Object[] arg, ArrayListener completionHandler);

	/**
	 * Retrieves a persistent value with the specified key.
	 *
	 * @param key   The id for the value.
	 * @param value The default value.
	 * @return The current value.
	 */
	Object getPref(String key, Object value);

	/**
	 * Sets a persistent value (parameter) with the specified key.
	 *
	 * @param key   The key.
	 * @param value The value to associate with the specified key.
	 */
	void setPref(String key, Object value);


	// dialogues:

	/**
	 * Displays a title-selection dialogue.
	 */
	void showOptions(String title, String[] labels, int activeLabel, Runnable[] choices);

	/**
	 * Displays a title-selection dialogue.
	 */
	void showChoices(String title, String[] labels, int activeLabel, IndexListener choiceListener);

	void showSettings();


	void setupStorage();

	void openHelp();
}
