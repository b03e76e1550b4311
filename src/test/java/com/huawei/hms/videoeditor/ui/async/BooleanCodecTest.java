/*
 * Tests BooleanCodec both ways: reading JSON text through a fastjson parser, and writing a Boolean
 * through a serializer. Both directions use the field name flag.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanCodecTest {
    private static Object read(String json, Class<?> type) {
        // The field name is passed in so parse errors can name it.
        return BooleanCodec.INSTANCE.deserialze(new DefaultJSONParser(json), type, "flag");
    }

    private static String write(Boolean value, SerializerFeature... features) throws Exception {
        SerializeWriter out = new SerializeWriter(features);
        BooleanCodec.INSTANCE.write(new JSONSerializer(out), value, "flag", Boolean.class, 0);
        return out.toString();
    }

    @Test
    public void readsNumbersWordsStringsAndNull() {
        Object[] read = new Object[6];
        String[] json = {"1", "0", "true", "false", "\"true\"", "null"};
        for (int i = 0; i < json.length; i++) {
            read[i] = read(json[i], Boolean.class);
        }
        // 1 and 0 read as true and false, a quoted "true" reads as true, and null stays null.
        assertEquals(Arrays.asList(true, false, true, false, true, null), Arrays.asList(read));
        // Asking for AtomicBoolean gives the parsed value wrapped in that type.
        assertTrue(((AtomicBoolean) read("true", AtomicBoolean.class)).get());
        try {
            read("\"maybe\"", Boolean.class);
            fail();
        } catch (JSONException e) {
            // An unparseable string fails with a JSONException naming the field.
            assertEquals("parseBoolean error, field : flag", e.getMessage());
        }
    }

    @Test
    public void writesTrueFalseAndNullByFeature() throws Exception {
        assertEquals("true", write(true));
        assertEquals("false", write(false));
        assertEquals("null", write(null));
        // A null Boolean writes as null unless WriteNullBooleanAsFalse is set, in which case it
        // writes false.
        assertEquals("false", write(null, SerializerFeature.WriteNullBooleanAsFalse));
    }
}
