/*
 * Checks that ConfigReader splits an array value on whitespace. The double space between 10 and 20
 * must yield exactly two parts and no empty one between them.
 */
package app.core.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import app.core.ObjectList;

public class ConfigReaderTest {

    @Test
    public void anArrayValueWithDoubleSpacesGivesJustItsParts() throws Exception {
        ConfigReader config = new ConfigReader(new ByteArrayInputStream("sizes = [array] 10  20;".getBytes()), true);
        ObjectList values = config.getValues("sizes");
        assertEquals(2, values.size());
        assertEquals("10", values.get(0));
        assertEquals("20", values.get(1));
    }
}
