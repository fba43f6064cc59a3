package app.json;

/** only, one message required */
public class JsonException extends Exception {


	/**
	 * Keeps only the message; no cause is attached.
	 */
	public JsonException(String message) { super(message); }

}
