package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanCodecTest {
    private static Object read(String json, Class<?> type) {
        return BooleanCodec.INSTANCE.read(new DeserializeContext(json), type, "flag");
    }

    private static String write(Boolean value, SerializeFeature... features) throws Exception {
        JsonOutput out = new JsonOutput(features);
        BooleanCodec.INSTANCE.write(new SerializeContext(out), value, "flag", Boolean.class, 0);
        return out.toString();
    }

    @Test
    public void readsNumbersWordsStringsAndNull() {
        Object[] read = new Object[6];
        String[] json = {"1", "0", "true", "false", "\"true\"", "null"};
        for (int i = 0; i < json.length; i++) {
            read[i] = read(json[i], Boolean.class);
        }
        assertEquals(Arrays.asList(true, false, true, false, true, null), Arrays.asList(read));
        assertTrue(((AtomicBoolean) read("true", AtomicBoolean.class)).get());
        try {
            read("\"maybe\"", Boolean.class);
            fail();
        } catch (JsonParseException e) {
            assertEquals("parseBoolean error, field : flag", e.getMessage());
        }
    }

    @Test
    public void writesTrueFalseAndNullByFeature() throws Exception {
        assertEquals("true", write(true));
        assertEquals("false", write(false));
        assertEquals("null", write(null));
        assertEquals("false", write(null, SerializeFeature.WriteNullBooleanAsFalse));
    }
}
