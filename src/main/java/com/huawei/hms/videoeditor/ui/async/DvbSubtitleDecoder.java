/*
 * Decodes DVB subtitle packets into bitmap cues in two stages. First, decode reads each segment
 * from the buffer and updates the parser's SubtitleState, which keeps the page composition,
 * regions, colour tables, objects and display definition from one call to the next until a reset.
 * Then, if a page composition exists, each of its regions is drawn onto the parser's shared bitmap
 * through its canvas. Each region's visible area is cut out as its own Cue, with position and size
 * given as fractions of the display size, and the canvas is cleared before the next region. The
 * cues are returned together in a SubtitleOutput.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {
    /**
     * Holds the decoding state and the bitmap, canvas and paints that every decode call reuses.
     */
    public final SubtitleParser parser;

    /**
     * The first initialization entry must hold at least four bytes, which are read as two
     * big-endian 16-bit values; masking with 255 keeps a byte such as 0x80 from sign-extending to
     * -128, so bytes 0x00 0x01 0x00 0x02 give 1 and 2.
     */
    public DvbSubtitleDecoder(List<byte[]> list) {
        super("DvbDecoder");
        byte[] initializationData = list.get(0);
        this.parser = new SubtitleParser(((initializationData[0] & 255) << 8) | (initializationData[1] & 255), ((initializationData[2] & 255) << 8) | (initializationData[3] & 255));
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) {
        // A reset clears every table and drops the display and page, so nothing from earlier
        // packets is drawn; the page ids held in the state are kept.
        if (reset) {
            SubtitleParser.SubtitleState resetState = this.parser.state;
            resetState.regions.clear();
            resetState.cluts.clear();
            resetState.objects.clear();
            resetState.ancillaryCluts.clear();
            resetState.ancillaryObjects.clear();
            resetState.displayDefinition = null;
            resetState.pageComposition = null;
        }
        final SubtitleParser subtitleParser = this.parser;
        ByteBitReader byteBitReader = new ByteBitReader(data, size);
        // every segment starts with the sync byte 0x0F
        while (byteBitReader.bitsLeft() >= 48 && byteBitReader.readBits(8) == 15) {
            final SubtitleParser.SubtitleState subtitleState = subtitleParser.state;
            int segmentType = byteBitReader.readBits(8);
            int pageId = byteBitReader.readBits(16);
            int dataFieldLength = byteBitReader.readBits(16);
            // The end is fixed right after the header, so whatever a handler reads, the reader is
            // moved on to it afterwards; with the header ending at byte 6 and a length of 10, the
            // segment ends at byte 16.
            int segmentEnd = byteBitReader.getBytePosition() + dataFieldLength;
            // A length longer than the data left discards the rest of the buffer, which also ends
            // the loop.
            if (dataFieldLength * 8 > byteBitReader.bitsLeft()) {
                Log.w("DvbParser", "Data field length exceeds limit");
                byteBitReader.skipBits(byteBitReader.bitsLeft());
            } else {
                // Type codes: 16 page composition, 17 region composition, 18 colour table, 19
                // object data, 20 display definition; any other type is skipped whole by the jump
                // to the segment end.
                switch (segmentType) {
                    case 16:
                        if (pageId == subtitleState.pageId) {
                            SubtitleParser.PageComposition previousPage = subtitleState.pageComposition;
                            int timeout = byteBitReader.readBits(8);
                            int version = byteBitReader.readBits(4);
                            int pageState = byteBitReader.readBits(2);
                            byteBitReader.skipBits(2);
                            // Two bytes go to the timeout and the version/state byte, and each
                            // region entry takes 6 bytes (id, reserved byte, 16-bit x, 16-bit y),
                            // so a length of 14 gives two entries.
                            int remaining = dataFieldLength - 2;
                            SparseArray<SubtitleParser.ObjectPlacement> newPlacements = new SparseArray<>();
                            while (remaining > 0) {
                                int regionId = byteBitReader.readBits(8);
                                byteBitReader.skipBits(8);
                                remaining -= 6;
                                newPlacements.put(regionId, new SubtitleParser.ObjectPlacement(byteBitReader.readBits(16), byteBitReader.readBits(16)));
                            }
                            SubtitleParser.PageComposition newPage = new SubtitleParser.PageComposition(timeout, version, pageState, newPlacements);
                            // State 0 replaces the page only when a previous page exists with a
                            // different version, so a first page in state 0 leaves no page to
                            // draw. Any other state replaces the page and clears the page's
                            // regions, colour tables and objects, but not the ancillary tables.
                            if (pageState == 0) {
                                if (previousPage != null && previousPage.version != version) {
                                    subtitleState.pageComposition = newPage;
                                }
                            } else {
                                subtitleState.pageComposition = newPage;
                                subtitleState.regions.clear();
                                subtitleState.cluts.clear();
                                subtitleState.objects.clear();
                            }
                        }
                        break;
                    case 17:
                        SubtitleParser.PageComposition currentPage = subtitleState.pageComposition;
                        // Region segments are ignored until a page composition exists.
                        if (pageId == subtitleState.pageId && currentPage != null) {
                            int regionId = byteBitReader.readBits(8);
                            byteBitReader.skipBits(4);
                            boolean fillFlag = byteBitReader.readBit();
                            byteBitReader.skipBits(3);
                            int width = byteBitReader.readBits(16);
                            int height = byteBitReader.readBits(16);
                            int compatibilityLevel = byteBitReader.readBits(3);
                            int depth = byteBitReader.readBits(3);
                            byteBitReader.skipBits(2);
                            int clutId = byteBitReader.readBits(8);
                            int pixelCode8 = byteBitReader.readBits(8);
                            int pixelCode4 = byteBitReader.readBits(4);
                            int pixelCode2 = byteBitReader.readBits(2);
                            byteBitReader.skipBits(2);
                            // The fixed region fields take 10 bytes. Each object entry takes 6
                            // bytes, plus 2 for foreground and background codes when its type is 1
                            // or 2, so a length of 24 fits one type 1 object (8 bytes) and one
                            // type 0 object (6 bytes).
                            int remaining = dataFieldLength - 10;
                            SparseArray<SubtitleParser.RegionObject> regionObjects = new SparseArray<>();
                            while (remaining > 0) {
                                int objectId = byteBitReader.readBits(16);
                                int objectType = byteBitReader.readBits(2);
                                int objectProvider = byteBitReader.readBits(2);
                                int objectX = byteBitReader.readBits(12);
                                byteBitReader.skipBits(4);
                                int objectY = byteBitReader.readBits(12);
                                remaining -= 6;
                                int foregroundCode = 0;
                                int backgroundCode = 0;
                                if (objectType == 1 || objectType == 2) {
                                    foregroundCode = byteBitReader.readBits(8);
                                    backgroundCode = byteBitReader.readBits(8);
                                    remaining -= 2;
                                }
                                regionObjects.put(objectId, new SubtitleParser.RegionObject(objectType, objectProvider, objectX, objectY, foregroundCode, backgroundCode));
                            }
                            SubtitleParser.RegionComposition regionComposition = new SubtitleParser.RegionComposition(regionId, fillFlag, width, height, compatibilityLevel, depth, clutId, pixelCode8, pixelCode4, pixelCode2, regionObjects);
                            // on a normal page update the objects of the earlier region stay
                            if (currentPage.state == 0) {
                                // Earlier objects are put after the new ones, so where both have
                                // the same object id, the earlier entry replaces the newly read
                                // one.
                                SubtitleParser.RegionComposition previousRegion = subtitleState.regions.get(regionId);
                                if (previousRegion != null) {
                                    SparseArray<SubtitleParser.RegionObject> previousObjects = previousRegion.objects;
                                    for (int index = 0; index < previousObjects.size(); index++) {
                                        regionComposition.objects.put(previousObjects.keyAt(index), previousObjects.valueAt(index));
                                    }
                                }
                            }
                            subtitleState.regions.put(regionComposition.id, regionComposition);
                        }
                        break;
                    case 18:
                        // Tables for the main page go to cluts and those for the ancillary page to
                        // ancillaryCluts; tables for other pages are skipped unread.
                        if (pageId != subtitleState.pageId) {
                            if (pageId == subtitleState.ancillaryPageId) {
                                SubtitleParser.ClutDefinition ancillaryClut = SubtitleParser.readClutDefinition(byteBitReader, dataFieldLength);
                                subtitleState.ancillaryCluts.put(ancillaryClut.id, ancillaryClut);
                            }
                        } else {
                            SubtitleParser.ClutDefinition clut = SubtitleParser.readClutDefinition(byteBitReader, dataFieldLength);
                            subtitleState.cluts.put(clut.id, clut);
                        }
                        break;
                    case 19:
                        // Objects are sorted the same way as colour tables: main page, ancillary
                        // page, or skipped.
                        if (pageId != subtitleState.pageId) {
                            if (pageId == subtitleState.ancillaryPageId) {
                                SubtitleParser.ObjectDefinition ancillaryObject = SubtitleParser.readObjectDefinition(byteBitReader);
                                subtitleState.ancillaryObjects.put(ancillaryObject.id, ancillaryObject);
                            }
                        } else {
                            SubtitleParser.ObjectDefinition objectDef = SubtitleParser.readObjectDefinition(byteBitReader);
                            subtitleState.objects.put(objectDef.id, objectDef);
                        }
                        break;
                    case 20:
                        if (pageId == subtitleState.pageId) {
                            byteBitReader.skipBits(4);
                            boolean windowFlag = byteBitReader.readBit();
                            byteBitReader.skipBits(3);
                            int displayWidth = byteBitReader.readBits(16);
                            int displayHeight = byteBitReader.readBits(16);
                            int horizontalStart;
                            int horizontalEnd;
                            int verticalStart;
                            int verticalEnd;
                            // Without the window flag, the window covers the whole display, from 0
                            // to the display width and from 0 to the display height.
                            if (windowFlag) {
                                horizontalStart = byteBitReader.readBits(16);
                                horizontalEnd = byteBitReader.readBits(16);
                                verticalStart = byteBitReader.readBits(16);
                                verticalEnd = byteBitReader.readBits(16);
                            } else {
                                horizontalStart = 0;
                                horizontalEnd = displayWidth;
                                verticalStart = 0;
                                verticalEnd = displayHeight;
                            }
                            subtitleState.displayDefinition = new SubtitleParser.DisplayDefinition(displayWidth, displayHeight, horizontalStart, horizontalEnd, verticalStart, verticalEnd);
                        }
                        break;
                }
                // Moves the reader to the segment end whatever the handler read, so unread fields
                // and unhandled types don't shift the next header.
                byteBitReader.skipBytes(segmentEnd - byteBitReader.getBytePosition());
            }
        }
        final SubtitleParser.SubtitleState finalState = subtitleParser.state;
        SubtitleParser.PageComposition page = finalState.pageComposition;
        List<Cue> list;
        // With no page composition, the result is an empty cue list.
        if (page != null) {
            SubtitleParser.DisplayDefinition display = finalState.displayDefinition;
            if (display == null) {
                display = subtitleParser.defaultDisplayDefinition;
            }
            Bitmap bitmap = subtitleParser.bitmap;
            // The bitmap is one pixel wider and taller than the display values, for example
            // 720x576 for 719x575, and is made again only when that size changes.
            if (bitmap == null || display.width + 1 != bitmap.getWidth() || display.height + 1 != bitmap.getHeight()) {
                Bitmap newBitmap = Bitmap.createBitmap(display.width + 1, display.height + 1, Bitmap.Config.ARGB_8888);
                subtitleParser.bitmap = newBitmap;
                subtitleParser.canvas.setBitmap(newBitmap);
            }
            ArrayList<Cue> cues = new ArrayList<>();
            SparseArray<SubtitleParser.ObjectPlacement> placements = page.regions;
            for (int regionIndex = 0; regionIndex < placements.size(); regionIndex++) {
                SubtitleParser.ObjectPlacement placement = placements.valueAt(regionIndex);
                int regionKey = placements.keyAt(regionIndex);
                SubtitleParser.RegionComposition region = subtitleParser.state.regions.get(regionKey);
                // Regions the page places but that have no composition are skipped.
                if (region == null) {
                    continue;
                }
                subtitleParser.canvas.save();
                // Region placement is relative to the window start, and the clip keeps drawing
                // inside both the region and the window; for example, x 100 with window start 20
                // gives left 120, and a 200-wide region gives right = min(320, window end).
                int left = placement.horizontalPosition + display.horizontalStart;
                int top = placement.verticalPosition + display.verticalStart;
                int right = Math.min(region.width + left, display.horizontalEnd);
                int bottom = Math.min(region.height + top, display.verticalEnd);
                subtitleParser.canvas.clipRect(left, top, right, bottom);
                // Colour table lookup goes from the page tables to the ancillary tables and then
                // to the parser default, so a table is always found.
                SubtitleParser.ClutDefinition clutDefinition = subtitleParser.state.cluts.get(region.clutId);
                if (clutDefinition == null) {
                    clutDefinition = subtitleParser.state.ancillaryCluts.get(region.clutId);
                    if (clutDefinition == null) {
                        clutDefinition = subtitleParser.defaultClut;
                    }
                }
                SparseArray<SubtitleParser.RegionObject> regionObjects = region.objects;
                for (int objectIndex = 0; objectIndex < regionObjects.size(); objectIndex++) {
                    int objectKey = regionObjects.keyAt(objectIndex);
                    SubtitleParser.RegionObject regionObject = regionObjects.valueAt(objectIndex);
                    // Objects are looked up on the page first and then in the ancillary set;
                    // objects found in neither are not drawn.
                    SubtitleParser.ObjectDefinition objectDefinition = subtitleParser.state.objects.get(objectKey);
                    if (objectDefinition == null) {
                        objectDefinition = subtitleParser.state.ancillaryObjects.get(objectKey);
                    }
                    if (objectDefinition != null) {
                        Paint paint = objectDefinition.nonModifyingColorFlag ? null : subtitleParser.defaultPaint;
                        int regionDepth = region.depth;
                        int x = left + regionObject.horizontalPosition;
                        int y = top + regionObject.verticalPosition;
                        Canvas canvas = subtitleParser.canvas;
                        // Depth 3 uses the 8-bit table, depth 2 the 4-bit table, and any other
                        // depth the 2-bit table.
                        int[] palette = regionDepth == 3 ? clutDefinition.clut8 : regionDepth == 2 ? clutDefinition.clut4 : clutDefinition.clut2;
                        SubtitleParser.drawPixelData(objectDefinition.topFieldData, palette, regionDepth, x, y, paint, canvas);
                        // The bottom field starts one row below the top field at the same x.
                        SubtitleParser.drawPixelData(objectDefinition.bottomFieldData, palette, regionDepth, x, y + 1, paint, canvas);
                    }
                }
                if (region.fillFlag) {
                    int fillDepth = region.depth;
                    // The fill colour is taken from the table for the region's depth, indexed by
                    // the region's pixel code for that depth.
                    int fillColor = fillDepth == 3 ? clutDefinition.clut8[region.pixelCode8] : fillDepth == 2 ? clutDefinition.clut4[region.pixelCode4] : clutDefinition.clut2[region.pixelCode2];
                    subtitleParser.fillPaint.setColor(fillColor);
                    subtitleParser.canvas.drawRect(left, top, region.width + left, region.height + top, subtitleParser.fillPaint);
                }
                // The crop is cut short at the bitmap edge; with a bitmap width of 720, left 600
                // and a 200-wide region, the crop is 120 wide.
                int cropWidth = Math.min(region.width, subtitleParser.bitmap.getWidth() - left);
                int cropHeight = Math.min(region.height, subtitleParser.bitmap.getHeight() - top);
                // No cue is made for a region that starts off the bitmap or has nothing left after
                // cropping.
                if (left >= 0 && top >= 0 && cropWidth > 0 && cropHeight > 0) {
                    Bitmap regionBitmap = Bitmap.createBitmap(subtitleParser.bitmap, left, top, cropWidth, cropHeight);
                    // Positions and sizes are divided by the bitmap size; for example, top 288 on
                    // a 576-high bitmap gives 0.5.
                    float displayWidth = display.width + 1;
                    float displayHeight = display.height + 1;
                    cues.add(new Cue(null, null, regionBitmap, top / displayHeight, 0, 0, left / displayWidth, 0, Integer.MIN_VALUE, -Float.MAX_VALUE, cropWidth / displayWidth, cropHeight / displayHeight, false, Color.BLACK, Integer.MIN_VALUE, null));
                }
                // Clearing to transparent and restoring the canvas removes this region's pixels
                // and clip before the next region is drawn.
                subtitleParser.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                subtitleParser.canvas.restore();
            }
            list = Collections.unmodifiableList(cues);
        } else {
            list = Collections.emptyList();
        }
        return new SubtitleOutput(list, 1);
    }
}
