/*
 * Robolectric tests with native graphics, so Bitmap pixels are real, that feed DvbSubtitleDecoder
 * hand-built subtitle segments and check each cue's placement and pixel colours. seg writes a
 * segment header around a hex body, page, region, clut and object supply the bodies, and cat joins
 * segments into one packet. decode runs a packet through decode() and returns the cues at time 0.
 * Each test gets its own decoder field, released after the test; one test uses the queued input
 * and output buffer path instead.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DvbSubtitleDecoderTest {
    /**
     * Expected colours of CLUT entries 1, 2 and 3, matching what clut() defines.
     */
    private static final int G200 = Color.rgb(200, 200, 200);

    private static final int G100 = Color.rgb(100, 100, 100);

    private static final int G192 = Color.rgb(192, 192, 192);

    /** Region 0 at (10, 20). */
    private static final String AT_10_20 = "00 00 000A 0014";

    /**
     * JUnit makes a new instance per test, so each test starts from a fresh decoder;
     * releaseDecoder frees it afterwards.
     */
    private final DvbSubtitleDecoder decoder = newDecoder();

    @After
    public void releaseDecoder() {
        decoder.release();
    }

    @Test
    public void decodesObjectInClutColoursAtRegionPlace() {
        Cue cue = decode(decoder, false, seg(0x14, 1, "00 013F 00EF"), page(0, 1, AT_10_20), region(0, -1, true),
            clut(1), object(1)).get(0);
        assertEquals(10 / 320f, cue.position, 0f);
        assertEquals(20 / 240f, cue.line, 0f);
        assertEquals(16 / 320f, cue.size, 0f);
        assertEquals(8 / 240f, cue.bitmapHeight, 0f);
        // Columns 0 and 1 are transparent because the object starts at x = 2; row 1 is the 4-bit
        // line (entry 1, five of entry 2, entry 3), and row 2 repeats it because the object
        // carries only a top field.
        assertRow(cue.bitmap, 1, 0, 0, G200, G100, G100, G100, G100, G100, G192, 0);
        assertRow(cue.bitmap, 2, 0, 0, G200, G100, G100, G100, G100, G100, G192, 0);
        // Row 3 holds the 2-bit line, codes 1, 2, 3, passed through the map table to entries 1, 2,
        // 3.
        assertRow(cue.bitmap, 3, 0, 0, G200, G100, G192, 0);
        // Without a display segment the same layout is placed against 720x576.
        DvbSubtitleDecoder noDisplay = newDecoder();
        cue = decode(noDisplay, false, page(0, 1, AT_10_20), region(0, -1, true), clut(1), object(1)).get(0);
        noDisplay.release();
        assertEquals(10 / 720f, cue.position, 0f);
        assertEquals(20 / 576f, cue.line, 0f);
    }

    @Test
    public void fillsRegionsBehindTheirObjects() {
        // Region 0's fill (code 3, grey 192) shows in the pixels the object does not cover, while
        // region 1 has no object, so its last pixel (15, 7) is its fill code 1, grey 200.
        List<Cue> cues = decode(decoder, false, page(0, 1, "00 00 0000 0000 01 00 0014 0000"), region(0, 3, true),
            region(1, 1, false), clut(1), object(1));
        assertRow(cues.get(0).bitmap, 1, G192, G192, G200, G100);
        assertEquals(G200, cues.get(1).bitmap.getPixel(15, 7));
    }

    @Test
    public void keepsClearsAndSkipsState() {
        decode(decoder, false, page(0, 1, AT_10_20), region(0, -1, true), clut(1), object(1));
        // a new version in the normal state keeps the region's earlier objects
        assertEquals(G200, pixel(decode(decoder, false, page(1, 0, AT_10_20), region(0, -1, false))));
        // a mode change drops regions, CLUTs and objects: fill code 1 is the default CLUT's red
        assertEquals(Color.RED, pixel(decode(decoder, false, page(2, 2, AT_10_20), region(0, 1, true))));
        // A reset with no segments gives no cues.
        assertTrue(decode(decoder, true).isEmpty());
        // A page segment under page id 3 yields no cues.
        assertTrue(decode(decoder, false, seg(0x10, 3, "05 04 " + AT_10_20)).isEmpty());
        // CLUT and object of the ancillary page 2
        assertEquals(G200, pixel(decode(decoder, false, page(0, 1, AT_10_20), region(0, -1, true), clut(2), object(2))));
        // Byte 5 is the low byte of the length seg writes, so the declared length now runs one
        // byte past the data; with a reset, the object is not drawn and the pixel stays
        // transparent.
        byte[] tooLong = object(1);
        tooLong[5]++;
        assertEquals(0, pixel(decode(decoder, true, page(0, 1, AT_10_20), region(0, -1, true), clut(1), tooLong)));
    }

    @Test
    public void decodesQueuedInputsIntoReleasedOutputBuffers() throws InterruptedException {
        // Three inputs are queued, but only two output buffers come back until one is released;
        // releasing the first lets the third input be decoded into that same buffer object.
        byte[] input = cat(page(0, 1, AT_10_20), region(0, -1, true), clut(1), object(1));
        for (int i = 0; i < 3; i++) {
            decoder.queueInput(input);
        }
        SubtitleOutputBuffer first = poll(100);
        assertNotNull(poll(100));
        assertNull(poll(10));
        assertEquals(G200, pixel(first.subtitle.getCues(0)));
        first.release();
        assertSame(first, poll(100));
        assertEquals(G200, pixel(first.subtitle.getCues(0)));
    }

    private static DvbSubtitleDecoder newDecoder() {
        // All decoders get the same four-byte initialization data, so both decoders in the
        // placement test read segments alike.
        return new DvbSubtitleDecoder(Collections.singletonList(new byte[] {0, 1, 0, 2}));
    }

    /**
     * Retries up to tries more times with 20 ms sleeps, about 2 s for 100 tries, and returns null
     * if no buffer appears.
     */
    private SubtitleOutputBuffer poll(int tries) throws InterruptedException {
        SubtitleOutputBuffer buffer = decoder.dequeueOutputBuffer();
        for (int i = 0; buffer == null && i < tries; i++) {
            Thread.sleep(20);
            buffer = decoder.dequeueOutputBuffer();
        }
        return buffer;
    }

    /**
     * Decodes the joined segments as one packet of their full length, passing reset through, and
     * returns the cues at time 0.
     */
    private static List<Cue> decode(DvbSubtitleDecoder decoder, boolean reset, byte[]... segments) {
        byte[] data = cat(segments);
        return decoder.decode(data, data.length, reset).getCues(0);
    }

    /** The pixel at the object's first place, (2, 1) in the only cue. */
    private static int pixel(List<Cue> cues) {
        assertEquals(1, cues.size());
        return cues.get(0).bitmap.getPixel(2, 1);
    }

    /**
     * Checks pixels from x = 0 only up to the number of colours given; later pixels in the row are
     * not checked.
     */
    private static void assertRow(Bitmap bitmap, int y, int... colors) {
        for (int x = 0; x < colors.length; x++) {
            assertEquals("pixel " + x + "," + y, colors[x], bitmap.getPixel(x, y));
        }
    }

    private static byte[] page(int version, int state, String regions) {
        // The byte after 05 packs the version into the high nibble and the state into bits 2 and
        // 3; version 2 and state 2 give 0x28.
        return seg(0x10, 1, String.format("05 %02x ", version << 4 | state << 2) + regions);
    }

    /** A 16x8 4-bit region on CLUT 0 with a fill code (-1: no fill), holding object 1 at (2, 1) or none. */
    private static byte[] region(int id, int fillCode, boolean withObject) {
        // The flag byte is 8 only for a fill code of 0 or more, and the code sits in the high
        // nibble of the last byte, so fill code 3 gives "08" and "30" while -1 gives zeros.
        return seg(0x11, 1, String.format("%02x %02x 0010 0008 48 00 00 %02x", id, fillCode < 0 ? 0 : 8,
            Math.max(fillCode, 0) << 4) + (withObject ? "0001 0002 0001" : ""));
    }

    /** CLUT 0: 4-bit entries 1 and 2 full range (greys 200, 100), entry 3 reduced range (grey 192). */
    private static byte[] clut(int page) {
        // Only the segment's page id varies; the body is always the same CLUT 0.
        return seg(0x12, page, "00 00 01 41 C8808000 02 41 64808000 03 40 C220");
    }

    /**
     * Object 1, top field only: a 4-bit line (1, five of 2, 3), then a 2-bit line (1, 2, 3) through a
     * 2-to-4 map table that keeps the codes.
     */
    private static byte[] object(int page) {
        return seg(0x13, page, "0001 00 000D 0000 11 10923000 F0 20 0123 10 6C00 F0");
    }

    /**
     * Header: byte 0 is fixed at 0x0F, byte 1 the type, byte 2 stays 0 so the page id occupies
     * byte 3 alone, and bytes 4 and 5 hold the body length big-endian; "00 013F 00EF" gives length
     * 5 and an 11-byte segment.
     */
    private static byte[] seg(int type, int page, String hex) {
        String body = hex.replace(" ", "");
        int length = body.length() / 2;
        byte[] out = new byte[6 + length];
        out[0] = 0x0F;
        out[1] = (byte) type;
        out[3] = (byte) page;
        out[4] = (byte) (length >> 8);
        out[5] = (byte) length;
        for (int i = 0; i < length; i++) {
            out[6 + i] = (byte) Integer.parseInt(body.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /**
     * Joins the parts in argument order into one array.
     */
    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
