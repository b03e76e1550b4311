package com.huawei.hms.videoeditor.ui.async;

import com.alibaba.fastjson.parser.JSONScanner;

/**
 * The JSON token stream: a fastjson scanner over the text, whose token numbers it gives.
 */
public class TokenReader {
    final JSONScanner scanner;

    public TokenReader(String text) {
        this.scanner = new JSONScanner(text);
    }

    public int token() {
        return scanner.token();
    }

    public int intValue() {
        return scanner.intValue();
    }

    /** Moves to the next token; {@code expect} is the token most likely to come. */
    public void nextToken(int expect) {
        scanner.nextToken(expect);
    }
}
