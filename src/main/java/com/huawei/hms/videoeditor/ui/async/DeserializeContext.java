package com.huawei.hms.videoeditor.ui.async;

import com.alibaba.fastjson.parser.DefaultJSONParser;

/**
 * Parsing state for one JSON text: its token stream and a fastjson parser over the same stream,
 * standing on the first token.
 */
public class DeserializeContext {
    public final TokenReader lexer;

    private final DefaultJSONParser parser;

    public DeserializeContext(String text) {
        this.lexer = new TokenReader(text);
        this.parser = new DefaultJSONParser(lexer.scanner);
    }

    /** Parses the value at the current token (null for a JSON null). */
    public Object parse() {
        return parser.parse();
    }
}
