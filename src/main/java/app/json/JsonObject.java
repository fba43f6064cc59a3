package app.json;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * Read-only JSON object over org.json. Missing keys and malformed text throw JsonException's
 * org.json counterpart without declaring it.
 */
public class JsonObject {

	private JSONObject values;

	@SneakyThrows
	public JsonObject(String json) {
		values = new JSONObject(json);
	}

	private JsonObject(JSONObject values) {
		this.values = values;
	}

	public boolean has(String key) {
		return values.has(key);
	}

	/**
	 * Numbers and booleans come back as their text.
	 */
	@SneakyThrows
	public String getString(String key) {
		return values.getString(key);
	}

	@SneakyThrows
	public JsonObject getJsonObject(String key) {
		return new JsonObject(values.getJSONObject(key));
	}

	@SneakyThrows
	public JsonArray getJsonArray(String key) {
		JSONArray array = values.getJSONArray(key);
		JsonArray result = new JsonArray();
		for (int i = 0; i < array.length(); i++) {
			result.add(array.get(i));
		}
		return result;
	}
}
