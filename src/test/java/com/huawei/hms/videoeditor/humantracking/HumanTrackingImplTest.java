/*
 * Tests the shared HumanTrackingImpl singleton: initialize on a folder of model files, preDetect
 * on a bitmap, detect on NV21 bytes, and destroy. Each frame is a 10x8 light grey bitmap with one
 * dark block, and assertBox expects exactly one box with that block's corners. detect gives a box
 * only after preDetect on the same frame. preDetect keeps working after destroy. The last test
 * stalls the native preDetect through a reflected fake to show destroy waits for it.
 */
package com.huawei.hms.videoeditor.humantracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.videoeditor.ai.common.utils.ImageConvertUtils;
import com.huawei.hms.videoeditor.ai.humantracking.common.HumanTrackingFrameParcel;
import com.huawei.hms.videoeditor.ai.humantracking.common.HumanTrackingOptionsParcel;
import com.huawei.hms.videoeditor.ai.humantracking.common.HumanTrackingParcel;
import com.huawei.hms.videoeditor.humantracking.data.HumanBox;
import com.huawei.hms.videoeditor.humantracking.data.ImageData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HumanTrackingImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final HumanTrackingImpl impl = HumanTrackingImpl.getInstance();

    private final HumanTrackingOptionsParcel options = new HumanTrackingOptionsParcel();

    private final HumanTrackingFrameParcel frame = new HumanTrackingFrameParcel();

    @Before
    public void setUp() throws Exception {
        // Reset the singleton, whose state otherwise carries over between tests.
        impl.destroy();
        // Three empty files carrying the model names, in the folder that initialize is pointed at.
        for (String name : new String[] {"human_detection.model", "reid_v2.model", "portraitSeg.model"}) {
            folder.newFile(name);
        }
        options.folderPath = folder.getRoot().getPath();
        // A grey frame with a dark person from (3, 2) to (5, 6).
        frame.bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        frame.bitmap.eraseColor(Color.LTGRAY);
        // x 3..5 and y 2..6 inclusive make a block 3 wide and 5 tall, so its box reads 3,2,5,6.
        for (int y = 2; y <= 6; y++) {
            for (int x = 3; x <= 5; x++) {
                frame.bitmap.setPixel(x, y, Color.DKGRAY);
            }
        }
    }

    /**
     * The four corners are compared as one string so a failure shows them all at once.
     */
    private static void assertBox(List<HumanTrackingParcel> result) {
        assertEquals(1, result.size());
        HumanTrackingParcel box = result.get(0);
        assertEquals("3,2,5,6", box.minx + "," + box.miny + "," + box.maxx + "," + box.maxy);
    }

    private int initialize() throws RemoteException {
        return impl.initialize(ObjectWrapper.wrap(RuntimeEnvironment.getApplication()), options);
    }

    @Test
    public void initializePicksModelsFromFolderAndRejectsEmptyPath() throws Exception {
        assertEquals(0, initialize());
        // The tracker loads only from the three picked model files.
        assertBox(impl.preDetect(frame, options));
        options.folderPath = "";
        // An empty folder path makes initialize report -1.
        assertEquals(-1, initialize());
    }

    @Test
    public void preDetectReturnsBoxOfBitmapAndChecksArguments() throws Exception {
        initialize();
        assertBox(impl.preDetect(frame, options));
        // Null options or a null frame throw, but a frame whose bitmap is null just yields null.
        assertThrows(RemoteException.class, () -> impl.preDetect(frame, null));
        assertThrows(RemoteException.class, () -> impl.preDetect(null, options));
        frame.bitmap = null;
        assertNull(impl.preDetect(frame, options));
    }

    @Test
    public void detectOnNv21BytesNeedsPreDetectAndBytes() throws Exception {
        initialize();
        frame.width = 10;
        frame.height = 8;
        // NV21 bytes of the same bitmap, with width and height set to match it.
        frame.bytes = ImageConvertUtils.bitmapToNv21(frame.bitmap, 10, 8);
        // Before any preDetect, detect returns null. After one, the bytes give the same box.
        assertNull(impl.detect(frame, options));
        impl.preDetect(frame, options);
        assertBox(impl.detect(frame, options));
        // Without bytes, detect returns null rather than throwing.
        frame.bytes = null;
        assertNull(impl.detect(frame, options));
    }

    @Test
    public void destroyReturnsTrackerResultAndPreDetectInitializesAgain() throws Exception {
        // Destroy before initialize returns -1. After initialize and a preDetect, it returns 0.
        assertEquals(-1, impl.destroy());
        initialize();
        impl.preDetect(frame, options);
        assertEquals(0, impl.destroy());
        // preDetect finds the box again after destroy without a new initialize call.
        assertBox(impl.preDetect(frame, options));
    }

    @Test
    public void destroyWaitsForPreDetectOnAnotherThread() throws Exception {
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Swap the private humanTrackingJNI field for a fake whose preDetect signals entry, blocks
        // until released, then returns 1.
        Field jni = HumanTrackingImpl.class.getDeclaredField("humanTrackingJNI");
        jni.setAccessible(true);
        Object real = jni.get(impl);
        jni.set(impl, new HumanTrackingJNI() {
            @Override
            public int humanTrackingPreDetect(ImageData image, byte[] mask, HumanBox box) {
                entered.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return 1;
            }
        });
        try {
            Thread preDetect = new Thread(() -> {
                try {
                    impl.preDetect(frame, options);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            });
            preDetect.start();
            // Start destroy only once preDetect is inside the native call.
            entered.await();
            Thread destroy = new Thread(() -> {
                try {
                    impl.destroy();
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            });
            destroy.start();
            // destroy still running after 300 ms shows it waits for the in-flight preDetect
            // instead of running alongside it.
            destroy.join(300);
            assertTrue(destroy.isAlive());
            release.countDown();
            preDetect.join();
            destroy.join();
        } finally {
            // Put the real object back so later tests get a working singleton.
            jni.set(impl, real);
        }
    }
}
