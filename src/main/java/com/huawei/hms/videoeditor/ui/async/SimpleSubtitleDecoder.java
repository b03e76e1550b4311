package com.huawei.hms.videoeditor.ui.async;

/**
 * A buffered decoder that turns each input into one Subtitle; its output buffers go back to it
 * through a CallbackBridge when released.
 */
public abstract class SimpleSubtitleDecoder extends BufferedDecoder {
    protected SimpleSubtitleDecoder(String name) {
        super(name);
    }

    @Override
    protected SubtitleOutputBuffer createOutputBuffer() {
        return new SubtitleOutputBuffer(new CallbackBridge(this));
    }

    @Override
    protected void decode(byte[] input, SubtitleOutputBuffer output) {
        // The whole array is decoded as one sample, and reset is always false on this path.
        output.subtitle = decode(input, input.length, false);
    }

    public abstract Subtitle decode(byte[] data, int size, boolean reset);
}
