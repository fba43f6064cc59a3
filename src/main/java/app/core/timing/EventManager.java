package app.core.timing;

/**
 * Created by the screen; it holds nothing yet.
 */
public class EventManager {
}
