/*
 * Untyped list of JSON values that can be appended to, read back as ints, compared by contents,
 * and serialized through JsonWriter. The add, size and getInt methods share the one backing list,
 * and toString and writeTo stream that same list in order.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;
import lombok.SneakyThrows;

public class JsonArray {


	private final List values;


	public JsonArray() {
		values = new ArrayList();
	}


	public int size() {
		return values.size();
	}


	/**
	 * Lombok's SneakyThrows lets the checked JsonException escape without a throws clause.
	 */
	@SneakyThrows
	public int getInt(int index) {
		Object value;
		try {
			value = values.get(index);
			if (value == null) throw new JsonException("Value at " + index + " is null.");

		} catch (IndexOutOfBoundsException ioo) {
			// The message shows the valid half-open range; for example, index 3 on a 3-element
			// array reports [0..3).
			throw new JsonException("Index " + index + " out of range [0.." + values.size() + ")");
		}

		// An Integer is returned as is, another Number is truncated by intValue, and a String is
		// parsed as a double and then cast, so "3.9" gives 3. Anything else, or an unparsable
		// string, leaves result null.
		Integer result;
		if(value instanceof Integer)
		   result = (Integer)value;
		else if(value instanceof Number)
		   result = ((Number)value).intValue();
		else if(value instanceof String)
			try{
				result = (int)Double.parseDouble((String)value);
			} catch(NumberFormatException nfe){
				result = null;
			}
		else
			result = null;

		if(result == null){
			JsonTypes.typeMismatch(Integer.valueOf(index), value, "int");
			// If typeMismatch returns instead of throwing, this raises a NullPointerException, so
			// a mismatch never yields a value.
			throw null;
		}
		return result;

	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof JsonArray)) return false;
		JsonArray array = (JsonArray) o;
		return array.values.equals(this.values);
	}


	@Override
	public int hashCode() {
		return values.hashCode();
	}


	@Override
	public String toString() {
		try {
			JsonWriter writer = new JsonWriter();
			writeTo(writer);
			return writer.toString();
		} catch (JsonException e) {
			// A serialization failure yields null rather than an exception.
			return null;
		}
	}


	/**
	 * Returns this so calls can be chained.
	 */
	public JsonArray add(Object obj) {
		values.add(obj);
		return this;
	}

	void writeTo(JsonWriter writer) throws JsonException {
		writer.beginArray();
		for (Object value : values) {
			writer.value(value);
		}
		// close receives both the empty and non-empty array states along with the closing bracket.
		writer.close(JsonToken.EMPTY_ARRAY, JsonToken.NONEMPTY_ARRAY, "]");
	}

}
