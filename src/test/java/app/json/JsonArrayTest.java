/*
 * Checks JsonArray reading values out of a parsed object and writing them back as text, and the
 * error raised when a value is no number.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void readsAndWritesArrays() {
        JsonArray arr = new JsonObject("{\"g\": {\"arr\": [1, \"2\", 3.9]}}").getJsonObject("g").getJsonArray("arr");
        assertEquals(3, arr.size());
        // getInt turns the string "2" into 2 and cuts 3.9 down to 3.
        assertEquals(2, arr.getInt(1));
        assertEquals(3, arr.getInt(2));
        assertEquals("[1,2]", new JsonArray().add(1).add(2).toString());
        // Written text has no spaces, escapes the quote inside a string, nests an empty array and
        // writes null as null.
        assertEquals("[\"a\\\"b\",[],null]", new JsonArray().add("a\"b").add(new JsonArray()).add(null).toString());
    }

    @Test
    public void aValueThatIsNoNumberThrows() {
        try {
            new JsonArray().add("x").getInt(0);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof JsonException);
            assertEquals("Value x at 0 cannot be converted to int", e.getMessage());
        }
    }
}
