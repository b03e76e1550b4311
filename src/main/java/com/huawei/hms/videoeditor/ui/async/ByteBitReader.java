package com.huawei.hms.videoeditor.ui.async;

/**
 * Reads big-endian bit fields, most significant bit first, from the first size bytes of an array.
 */
public final class ByteBitReader {
    private final byte[] data;

    private final int size;

    private int bitPosition;

    public ByteBitReader(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }

    public int bitsLeft() {
        return size * 8 - bitPosition;
    }

    /**
     * Reads count (at most 32) bits as an unsigned value.
     */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            // Reads bit 7 - (bitPosition mod 8) of byte bitPosition/8, so the top bit comes first.
            // For example, 3 bits of 0b10100000 give 0b101 = 5.
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    /**
     * Skips are not bounded by size, and bitsLeft goes negative past the end.
     */
    public void skipBits(int count) {
        bitPosition += count;
    }

    public void skipBytes(int count) {
        bitPosition += count * 8;
    }

    /**
     * The index of the byte holding the next bit.
     */
    public int getBytePosition() {
        return bitPosition >> 3;
    }
}
