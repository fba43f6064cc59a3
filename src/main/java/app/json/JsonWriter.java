package app.json;

import java.util.ArrayDeque;

/**
 * Writes JSON text; the stack keeps whether each open array has values yet.
 */
class JsonWriter {
	private final StringBuilder out = new StringBuilder();
	private final ArrayDeque<JsonToken> stack = new ArrayDeque<>();

	void beginArray() {
		out.append('[');
		stack.push(JsonToken.EMPTY_ARRAY);
	}

	void value(Object value) throws JsonException {
		if (stack.isEmpty()) throw new JsonException("Nesting problem");
		// Values after the first are preceded by a comma.
		if (stack.pop() == JsonToken.NONEMPTY_ARRAY) out.append(',');
		stack.push(JsonToken.NONEMPTY_ARRAY);
		if (value instanceof JsonArray) {
			((JsonArray) value).writeTo(this);
		} else if (value instanceof String) {
			out.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		} else {
			out.append(value);
		}
	}

	void close(JsonToken empty, JsonToken nonempty, String bracket) throws JsonException {
		JsonToken context = stack.peek();
		if (context != empty && context != nonempty) throw new JsonException("Nesting problem");
		stack.pop();
		out.append(bracket);
	}

	@Override
	public String toString() {
		return out.toString();
	}
}
