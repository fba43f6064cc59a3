package app.core.events;

/**
 * Created by Log; it holds nothing yet.
 */
public class Registry {
}
