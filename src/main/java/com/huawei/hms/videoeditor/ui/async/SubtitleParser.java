package com.huawei.hms.videoeditor.ui.async;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.SparseArray;

/**
 * DVB subtitling (ETSI EN 300 743) for one page and its ancillary page: the segment records kept
 * between decodes, the CLUT and object data readers, the default CLUTs and display, and the canvas
 * regions are drawn on.
 */
public final class SubtitleParser {
    public final SubtitleState state;

    /** A 720x576 display; display values are the standard's width-1 and height-1. */
    public final DisplayDefinition defaultDisplayDefinition = new DisplayDefinition(719, 575, 0, 719, 0, 575);

    public final ClutDefinition defaultClut = new ClutDefinition(0);

    public final Canvas canvas = new Canvas();

    /** Draws object pixels as they are. */
    public final Paint defaultPaint = newPaint(PorterDuff.Mode.SRC);

    /** Fills a region behind the objects already drawn. */
    public final Paint fillPaint = newPaint(PorterDuff.Mode.DST_OVER);

    public Bitmap bitmap;

    public SubtitleParser(int pageId, int ancillaryPageId) {
        state = new SubtitleState(pageId, ancillaryPageId);
    }

    /**
     * What is kept between segments: the page's and the ancillary page's definitions.
     */
    public static final class SubtitleState {
        public final int pageId;

        public final int ancillaryPageId;

        public final SparseArray<RegionComposition> regions = new SparseArray<>();

        public final SparseArray<ClutDefinition> cluts = new SparseArray<>();

        public final SparseArray<ObjectDefinition> objects = new SparseArray<>();

        public final SparseArray<ClutDefinition> ancillaryCluts = new SparseArray<>();

        public final SparseArray<ObjectDefinition> ancillaryObjects = new SparseArray<>();

        public DisplayDefinition displayDefinition;

        public PageComposition pageComposition;

        SubtitleState(int pageId, int ancillaryPageId) {
            this.pageId = pageId;
            this.ancillaryPageId = ancillaryPageId;
        }
    }

    /**
     * A page composition: state 0 is a normal update, 1 an acquisition point, 2 a mode change;
     * regions places each region id. The page time-out is not kept.
     */
    public static final class PageComposition {
        public final int version;

        public final int state;

        public final SparseArray<ObjectPlacement> regions;

        public PageComposition(int timeout, int version, int state, SparseArray<ObjectPlacement> regions) {
            this.version = version;
            this.state = state;
            this.regions = regions;
        }
    }

    /**
     * Where a region sits on the page.
     */
    public static final class ObjectPlacement {
        public final int horizontalPosition;

        public final int verticalPosition;

        public ObjectPlacement(int horizontalPosition, int verticalPosition) {
            this.horizontalPosition = horizontalPosition;
            this.verticalPosition = verticalPosition;
        }
    }

    /**
     * A region: its size, depth (1: 2-bit, 2: 4-bit, 3: 8-bit), CLUT, fill codes and objects by id.
     * The compatibility level is not kept.
     */
    public static final class RegionComposition {
        public final int id;

        public final boolean fillFlag;

        public final int width;

        public final int height;

        public final int depth;

        public final int clutId;

        public final int pixelCode8;

        public final int pixelCode4;

        public final int pixelCode2;

        public final SparseArray<RegionObject> objects;

        public RegionComposition(int id, boolean fillFlag, int width, int height, int compatibilityLevel, int depth,
            int clutId, int pixelCode8, int pixelCode4, int pixelCode2, SparseArray<RegionObject> objects) {
            this.id = id;
            this.fillFlag = fillFlag;
            this.width = width;
            this.height = height;
            this.depth = depth;
            this.clutId = clutId;
            this.pixelCode8 = pixelCode8;
            this.pixelCode4 = pixelCode4;
            this.pixelCode2 = pixelCode2;
            this.objects = objects;
        }
    }

    /**
     * Where an object sits in its region; type, provider and character colours are not kept.
     */
    public static final class RegionObject {
        public final int horizontalPosition;

        public final int verticalPosition;

        public RegionObject(int type, int provider, int horizontalPosition, int verticalPosition, int foregroundCode,
            int backgroundCode) {
            this.horizontalPosition = horizontalPosition;
            this.verticalPosition = verticalPosition;
        }
    }

    /**
     * The 2-, 4- and 8-bit colour tables of one CLUT as ARGB, starting from the default CLUTs.
     */
    public static final class ClutDefinition {
        public final int id;

        /**
         * The default 2-bit CLUT is transparent, white, black and grey 127, all other entries
         * fully opaque.
         */
        public final int[] clut2 = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.rgb(127, 127, 127)};

        public final int[] clut4 = new int[16];

        public final int[] clut8 = new int[256];

        public ClutDefinition(int id) {
            this.id = id;
            // Entry i takes red from bit 0, green from bit 1 and blue from bit 2, at 255 for
            // entries 1 to 7 and 127 for 8 to 15. For example, 6 gives (0,255,255) and 9 gives
            // (127,0,0). Entry 0 stays 0, which is Color.TRANSPARENT.
            for (int i = 1; i < 16; i++) {
                int level = i < 8 ? 255 : 127;
                clut4[i] = Color.rgb((i & 1) * level, (i >> 1 & 1) * level, (i >> 2 & 1) * level);
            }
            for (int i = 1; i < 256; i++) {
                boolean b1 = (i & 0x80) != 0;
                boolean b5 = (i & 0x08) != 0;
                // Entries 1 to 7 are the pure primaries and their mixes at alpha 63.
                if (i < 8) {
                    clut8[i] = Color.argb(63, (i & 1) * 255, (i >> 1 & 1) * 255, (i >> 2 & 1) * 255);
                } else {
                    // Bit 7 (b1) and bit 3 (b5) pick the level set, and they never add tone
                    // themselves. For example, 0x11 gives (255,255,0,0), 0x81 gives
                    // (255,170,127,127) and 0x09 gives (127,85,0,0). Every mix peaks at 255.
                    int base = b1 && !b5 ? 127 : 0;
                    int low = b1 ? 43 : 85;
                    int high = b1 ? 85 : 170;
                    clut8[i] = Color.argb(!b1 && b5 ? 127 : 255, base + tone(i, 0, low, high),
                        base + tone(i, 1, low, high), base + tone(i, 2, low, high));
                }
            }
        }

        /** Bit b (R: 0, G: 1, B: 2) of the entry adds low, bit b + 4 adds high. */
        private static int tone(int entry, int bit, int low, int high) {
            return (entry >> bit & 1) * low + (entry >> (bit + 4) & 1) * high;
        }
    }

    /**
     * An object's pixel data: top and bottom field sub-blocks (the bottom is the top when not sent).
     * With nonModifyingColorFlag, CLUT entry 1 leaves the pixel below as it is.
     */
    public static final class ObjectDefinition {
        public final int id;

        public final boolean nonModifyingColorFlag;

        public final byte[] topFieldData;

        public final byte[] bottomFieldData;

        public ObjectDefinition(int id, boolean nonModifyingColorFlag, byte[] topFieldData, byte[] bottomFieldData) {
            this.id = id;
            this.nonModifyingColorFlag = nonModifyingColorFlag;
            this.topFieldData = topFieldData;
            this.bottomFieldData = bottomFieldData;
        }
    }

    /**
     * The display size and its window, all as the standard's last-pixel values (width-1, end inclusive).
     */
    public static final class DisplayDefinition {
        public final int width;

        public final int height;

        public final int horizontalStart;

        public final int horizontalEnd;

        public final int verticalStart;

        public final int verticalEnd;

        public DisplayDefinition(int width, int height, int horizontalStart, int horizontalEnd, int verticalStart,
            int verticalEnd) {
            this.width = width;
            this.height = height;
            this.horizontalStart = horizontalStart;
            this.horizontalEnd = horizontalEnd;
            this.verticalStart = verticalStart;
            this.verticalEnd = verticalEnd;
        }
    }

    /**
     * Reads a CLUT definition segment's data field of the given length; Y = 0 is fully transparent.
     */
    public static ClutDefinition readClutDefinition(ByteBitReader reader, int length) {
        ClutDefinition clut = new ClutDefinition(reader.readBits(8));
        // This skips the 4-bit CLUT version and 4 reserved bits. With the id, these are the 2
        // bytes taken off length below.
        reader.skipBits(8);
        // remaining counts bytes of the data field. A full-range entry takes 6 bytes and a reduced
        // one takes 4 (8+8 header bits plus 6+4+4+2). The loop ends once remaining is zero or
        // below.
        for (int remaining = length - 2; remaining > 0; ) {
            int entryId = reader.readBits(8);
            int flags = reader.readBits(8);
            int y;
            int cr;
            int cb;
            int t;
            if ((flags & 1) != 0) {
                y = reader.readBits(8);
                cr = reader.readBits(8);
                cb = reader.readBits(8);
                t = reader.readBits(8);
                remaining -= 6;
            } else {
                // Reduced fields are moved into the top bits of a byte, so Y 63 becomes 252 and T
                // 3 becomes 192.
                y = reader.readBits(6) << 2;
                cr = reader.readBits(4) << 4;
                cb = reader.readBits(4) << 4;
                t = reader.readBits(2) << 6;
                remaining -= 4;
            }
            // T is transparency, so alpha is 255 - T. YCrCb goes to RGB with the full-range ITU-R
            // BT.601 coefficients. For example, Y 235 with Cr 128 and Cb 128 gives opaque
            // (235,235,235).
            int color = y == 0 ? Color.TRANSPARENT : Color.argb(255 - t, clamp(y + 1.402 * (cr - 128)),
                clamp(y - 0.344136 * (cb - 128) - 0.714136 * (cr - 128)), clamp(y + 1.772 * (cb - 128)));
            if ((flags & 0x80) != 0) {
                // One entry may set several tables at once. entryId must fit each table it flags:
                // 0-3 for 2-bit and 0-15 for 4-bit. A larger id throws
                // ArrayIndexOutOfBoundsException.
                clut.clut2[entryId] = color;
            }
            if ((flags & 0x40) != 0) {
                clut.clut4[entryId] = color;
            }
            if ((flags & 0x20) != 0) {
                clut.clut8[entryId] = color;
            }
        }
        return clut;
    }

    /**
     * Reads an object data segment's data field. Objects coded as character strings get no pixels.
     */
    public static ObjectDefinition readObjectDefinition(ByteBitReader reader) {
        int id = reader.readBits(16);
        // This skips the 4-bit object version. Next come the coding method (0 is pixels), the
        // non-modifying colour flag and 1 reserved bit.
        reader.skipBits(4);
        int codingMethod = reader.readBits(2);
        boolean nonModifyingColorFlag = reader.readBit();
        reader.skipBits(1);
        // Objects that are not pixel-coded keep empty fields, and drawing an empty field draws
        // nothing.
        byte[] top = new byte[0];
        byte[] bottom = top;
        if (codingMethod == 0) {
            int topLength = reader.readBits(16);
            int bottomLength = reader.readBits(16);
            top = readBytes(reader, topLength);
            // A bottom length of 0 makes both fields share the same top array.
            bottom = bottomLength > 0 ? readBytes(reader, bottomLength) : top;
        }
        return new ObjectDefinition(id, nonModifyingColorFlag, top, bottom);
    }

    /**
     * Draws one field's pixel-data sub-blocks from (x, y) on every other line, mapping pixel codes to
     * the region depth (1: 2-bit, 2: 4-bit, 3: 8-bit) and colours through clut. A null paint means the
     * object's non-modifying colour: entry 1 is not drawn.
     */
    public static void drawPixelData(byte[] data, int[] clut, int depth, int x, int y, Paint paint, Canvas canvas) {
        // -1 never matches a table entry, so with a paint every run is drawn.
        int skippedEntry = -1;
        if (paint == null) {
            skippedEntry = 1;
            paint = newPaint(PorterDuff.Mode.SRC);
        }
        // Depth 1, 2 and 3 give 2, 4 and 8 bits per region pixel.
        int depthBits = 1 << depth;
        // These are the standard's default map tables. They are rebuilt on every call, so
        // map-table data (0x20 to 0x22) only affects the rest of this field.
        int[] map2To4 = {0x0, 0x7, 0x8, 0xF};
        int[] map2To8 = {0x00, 0x77, 0x88, 0xFF};
        int[] map4To8 = new int[16];
        for (int i = 0; i < 16; i++) {
            // This maps 0x0 to 0x00, 0x1 to 0x11 and so on up to 0xF to 0xFF.
            map4To8[i] = i * 0x11;
        }
        ByteBitReader reader = new ByteBitReader(data, data.length);
        int column = x;
        int line = y;
        // Each pass reads one data-type byte. An unknown type costs just that byte.
        while (reader.bitsLeft() >= 8) {
            int dataType = reader.readBits(8);
            if (dataType == 0x20 || dataType == 0x21 || dataType == 0x22) {
                int[] table = dataType == 0x20 ? map2To4 : dataType == 0x21 ? map2To8 : map4To8;
                for (int i = 0; i < table.length; i++) {
                    // 0x20 carries four 4-bit entries, 0x21 four 8-bit entries and 0x22 sixteen
                    // 8-bit entries.
                    table[i] = reader.readBits(dataType == 0x20 ? 4 : 8);
                }
            } else if (dataType == 0xF0) {
                // This is the end of an object line. Drawing moves back to x and two lines down,
                // since a field holds every other line.
                column = x;
                line += 2;
            } else if (dataType >= 0x10 && dataType <= 0x12) {
                // Types 0x10, 0x11 and 0x12 give codeBits of 2, 4 and 8.
                int codeBits = 2 << (dataType - 0x10);
                // Codes narrower than the region are widened through a map table. Codes as wide or
                // wider get a null map and are reduced bitwise.
                int[] map = codeBits >= depthBits ? null
                    : codeBits == 4 ? map4To8 : depthBits == 4 ? map2To4 : map2To8;
                for (int run = readRun(reader, codeBits); run != 0; run = readRun(reader, codeBits)) {
                    int code = run & 0xFF;
                    int entry = map != null ? map[code] : reduce(code, codeBits, depthBits);
                    int length = run >> 8;
                    if (entry != skippedEntry) {
                        paint.setColor(clut[entry]);
                        // Each run is one line tall, and the right edge is exclusive, so exactly
                        // length pixels are covered.
                        canvas.drawRect(column, line, column + length, line + 1, paint);
                    }
                    column += length;
                }
                // The code string ends with stuffing bits. Because data holds whole bytes,
                // bitsLeft % 8 is the distance to the next byte boundary.
                reader.skipBits(reader.bitsLeft() % 8);
            }
        }
    }

    /**
     * Reads one run of a 2-, 4- or 8-bit pixel code string as length << 8 | code; 0 ends the string.
     */
    private static int readRun(ByteBitReader reader, int codeBits) {
        int code = reader.readBits(codeBits);
        if (code != 0) {
            // A non-zero code is one pixel of that code.
            return 1 << 8 | code;
        }
        if (codeBits == 8) {
            // Java evaluates left to right, so the 7-bit length is read before the 8-bit code.
            // With the flag clear, the run is code 0, and a length of 0 ends the string.
            return reader.readBit() ? reader.readBits(7) << 8 | reader.readBits(8) : reader.readBits(7) << 8;
        }
        if (codeBits == 2) {
            if (reader.readBit()) {
                // This gives 3 to 10 pixels of a 2-bit code.
                return (3 + reader.readBits(3)) << 8 | reader.readBits(2);
            }
            if (reader.readBit()) {
                // This is one pixel of code 0.
                return 1 << 8;
            }
            int choice = reader.readBits(2);
            // The choices are 00 to end, 01 for two pixels of code 0, 10 for 12 to 27 pixels and
            // 11 for 29 to 284 pixels.
            return choice == 0 ? 0 : choice == 1 ? 2 << 8
                : choice == 2 ? (12 + reader.readBits(4)) << 8 | reader.readBits(2)
                : (29 + reader.readBits(8)) << 8 | reader.readBits(2);
        }
        // For 4-bit codes, 0 then 3 bits gives 3 to 9 pixels of code 0, and 000 ends the string.
        if (!reader.readBit()) {
            int run = reader.readBits(3);
            return run == 0 ? 0 : (run + 2) << 8;
        }
        if (!reader.readBit()) {
            // This gives 4 to 7 pixels of a 4-bit code.
            return (4 + reader.readBits(2)) << 8 | reader.readBits(4);
        }
        int choice = reader.readBits(2);
        // The choices are 00 for one pixel of code 0, 01 for two, 10 for 9 to 24 pixels and 11 for
        // 25 to 280 pixels.
        return choice == 0 ? 1 << 8 : choice == 1 ? 2 << 8
            : choice == 2 ? (9 + reader.readBits(4)) << 8 | reader.readBits(4)
            : (25 + reader.readBits(8)) << 8 | reader.readBits(4);
    }

    /**
     * Reduces a code to a region of lower depth: 8 to 4 bits keeps the top four bits; to 2 bits the
     * first bit stays and the second is set when any of bits 2 to 4 is.
     */
    private static int reduce(int code, int codeBits, int depthBits) {
        if (codeBits == depthBits) {
            return code;
        }
        if (depthBits == 4) {
            // This branch is only reached from 8-bit codes, so 0xAB becomes 0xA.
            return code >> 4;
        }
        // For example, 8 to 2 bits turns 0x90 into 3, 0x80 into 2 and 0x70 into 1. 4 to 2 bits
        // turns 0x9 into 3 and 0x8 into 2.
        return (code >> (codeBits - 1)) << 1 | ((code >> (codeBits - 4) & 7) != 0 ? 1 : 0);
    }

    private static byte[] readBytes(ByteBitReader reader, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) reader.readBits(8);
        }
        return bytes;
    }

    private static int clamp(double value) {
        // Values are rounded, then held to 0..255, so 270.4 gives 255 and -3.6 gives 0.
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    private static Paint newPaint(PorterDuff.Mode mode) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Without anti-aliasing, run edges stay on whole pixels and neighbouring runs do not
        // blend.
        paint.setAntiAlias(false);
        paint.setXfermode(new PorterDuffXfermode(mode));
        return paint;
    }
}
