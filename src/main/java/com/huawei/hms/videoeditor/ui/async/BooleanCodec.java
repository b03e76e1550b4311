package com.huawei.hms.videoeditor.ui.async;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes Boolean values, and also builds AtomicBoolean on read. One shared INSTANCE
 * serves all callers.
 */
public class BooleanCodec implements ObjectDeserializer, ObjectSerializer {

    public static final BooleanCodec       INSTANCE = new BooleanCodec();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T read(DeserializeContext parser, Type clazz, Object fieldName) {
        final TokenReader lexer = parser.lexer;
        Boolean booleanValue = null;

        try {
            // Token 2 is numeric, and only 1 gives true. 0, 2 and -1 all give false.
            if (lexer.token() == 2) {
                int intValue = lexer.intValue();
                lexer.nextToken(16);

                if (intValue == 1) {
                    booleanValue = Boolean.TRUE;
                } else {
                    booleanValue = Boolean.FALSE;
                }
            } else if (lexer.token() == 6) {
                lexer.nextToken(16);
                booleanValue = Boolean.TRUE;
            } else if (lexer.token() == 7) {
                lexer.nextToken(16);
                booleanValue = Boolean.FALSE;
            } else {
                // Any other token is parsed generally and converted by TypeCasts. A parsed null
                // returns null, even for an AtomicBoolean field.
                Object value = parser.parse();

                if (value == null) {
                    return null;
                }

                booleanValue = TypeCasts.cast(value);
            }

        } catch (Exception e) {
            // Any failure is rethrown with the field name attached.
            throw new JsonParseException("parseBoolean error, field : " + fieldName, e);
        }

        // AtomicBoolean targets get a new wrapper around the parsed value.
        if (clazz == AtomicBoolean.class) {
            return (T) new AtomicBoolean(booleanValue.booleanValue());
        }

        return (T) booleanValue;
    }

    @Override
    public int getFastMatchToken() {
        return 6;
    }

    @Override
    public void write(SerializeContext serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        final JsonOutput out = serializer.out;

        Boolean value = (Boolean) object;

        // Null is not written here. It goes to writeNull along with WriteNullBooleanAsFalse.
        if (value == null) {
            out.writeNull(SerializeFeature.WriteNullBooleanAsFalse);
            return;
        }

        if (value.booleanValue()) {
            out.write("true");
        } else {
            out.write("false");
        }
    }

}
