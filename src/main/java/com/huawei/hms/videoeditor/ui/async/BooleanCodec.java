/*
 * Reads a JSON value as a Boolean or AtomicBoolean and writes a Boolean back as a JSON literal,
 * registered with fastjson as both deserializer and serializer. Reading takes one of four paths:
 * integer, true, false, or any other token. The other-token path parses a general value and
 * converts it. Writing emits true, false or a null whose form depends on a serializer feature. The
 * codec holds no state, so the single shared instance can serve every field.
 */
package com.huawei.hms.videoeditor.ui.async;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanCodec implements ObjectDeserializer, ObjectSerializer {

    /**
     * Holds no fields, so one shared instance serves concurrent parsers and serializers.
     */
    public static final BooleanCodec INSTANCE = new BooleanCodec();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        final JSONLexer lexer = parser.lexer;
        Boolean booleanValue = null;

        try {
            // An integer token gives true only for 1; 0, 2 and -1 all give false.
            if (lexer.token() == JSONToken.LITERAL_INT) {
                int intValue = lexer.intValue();
                // Moves the lexer past the consumed value, hinting that a comma is expected next,
                // before the result is chosen.
                lexer.nextToken(JSONToken.COMMA);

                if (intValue == 1) {
                    booleanValue = Boolean.TRUE;
                } else {
                    booleanValue = Boolean.FALSE;
                }
            } else if (lexer.token() == JSONToken.TRUE) {
                lexer.nextToken(JSONToken.COMMA);
                booleanValue = Boolean.TRUE;
            } else if (lexer.token() == JSONToken.FALSE) {
                lexer.nextToken(JSONToken.COMMA);
                booleanValue = Boolean.FALSE;
            } else {
                // Any other token is parsed generally and converted by TypeUtils. A parsed null
                // returns null, even for an AtomicBoolean field.
                Object value = parser.parse();

                if (value == null) {
                    return null;
                }

                booleanValue = TypeUtils.castToBoolean(value);
            }

        } catch (Exception e) {
            // Any failure, including one from parse() or the TypeUtils conversion, is rethrown as
            // a JSONException naming the field.
            throw new JSONException("parseBoolean error, field : " + fieldName, e);
        }

        // Only an exact AtomicBoolean.class request is wrapped; Boolean, boolean or any other type
        // receives the Boolean itself.
        if (clazz == AtomicBoolean.class) {
            return (T) new AtomicBoolean(booleanValue.booleanValue());
        }

        return (T) booleanValue;
    }

    @Override
    public int getFastMatchToken() {
        // TRUE is only the token hint given to the parser; deserialze still accepts integers,
        // false and other tokens.
        return JSONToken.TRUE;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        final SerializeWriter out = serializer.out;

        // The object must be a Boolean or null; any other type throws ClassCastException here.
        Boolean value = (Boolean) object;

        if (value == null) {
            // With WriteNullBooleanAsFalse enabled a null is written as false, otherwise as null.
            out.writeNull(SerializerFeature.WriteNullBooleanAsFalse);
            return;
        }

        if (value.booleanValue()) {
            out.write("true");
        } else {
            out.write("false");
        }
    }

}
