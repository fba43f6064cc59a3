/*
 * Writes console log lines and exception stack traces, but only while the static enabled flag is
 * true. The flag starts false, so nothing prints until it is set.
 */
package app.core.log;

import app.data.config.Config;

public class Log {
	public static boolean enabled;
	public Log(Config config) {
	}
	public static void write(Object source, String message) {
		if(enabled)
			System.out.println("GREH_LOG: " + source + ": " + message + "\n");
	}
	public static void writeException(Exception exception) {
		if(enabled) {
			exception.printStackTrace();
			System.out.println("GREH_LOG: Exception msg: " + exception.getMessage() + "\n");
		}
	}
}
