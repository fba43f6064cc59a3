package app.core.events;

/**
 * Named event manager, created by Log.
 */
public class EventManager {
	public boolean enabled;

	public EventManager(String name) {
	}
}
