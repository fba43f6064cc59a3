package app.json;

class JsonTypes {
	/**
	 * Always throws, naming the place, the value and the type it was asked for.
	 */
	static void typeMismatch(Object indexOrName, Object actual, String requiredType) throws JsonException {
		throw new JsonException("Value " + actual + " at " + indexOrName + " cannot be converted to " + requiredType);
	}
}
