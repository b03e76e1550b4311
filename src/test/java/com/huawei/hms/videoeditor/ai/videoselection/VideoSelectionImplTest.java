/*
 * Exercises the shared VideoSelectionImpl singleton through initialize, feature extraction, trim
 * analysis and destroy. Every test starts from a destroyed instance that is then initialized on a
 * fresh temporary folder, because getInstance hands back state that outlives a test. Videos are
 * fake: a file of 100 score bytes, read as one score per millisecond. The last test swaps the
 * private JNI field by reflection to hold one thread inside initializeKit and show that a second
 * caller blocks.
 */
package com.huawei.hms.videoeditor.ai.videoselection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.videoeditor.ai.videoselection.common.VideoSelectionOptionsParcel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoSelectionImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final VideoSelectionImpl impl = VideoSelectionImpl.getInstance();

    private final VideoSelectionOptionsParcel options = new VideoSelectionOptionsParcel();

    @Before
    public void setUp() throws Exception {
        // Destroy first so nothing a previous test loaded into the singleton carries over. The
        // result is ignored because there may be nothing to unload.
        impl.destroy();
        options.bundle = new Bundle();
        // Each test gets its own temporary folder, which the rule deletes afterwards.
        options.folderPath = folder.getRoot().getPath();
        initialize();
    }

    private int initialize() throws RemoteException {
        return impl.initialize(ObjectWrapper.wrap(RuntimeEnvironment.getApplication()), options);
    }

    /** A 100 ms video, one score byte per ms, scoring high for the 10 ms from peak on. */
    private String video(int peak) throws Exception {
        byte[] scores = new byte[100];
        Arrays.fill(scores, (byte) 10);
        // Bytes peak to peak+9 score 200 and the rest score 10. For example, peak 60 makes bytes
        // 60-69 high, so the best 10 ms window starts at 60. Because the array is 100 long, peak
        // must be at most 90.
        Arrays.fill(scores, peak, peak + 10, (byte) 200);
        // Every call writes the same clip.mp4, so a later video() call overwrites the file an
        // earlier path still names.
        File file = new File(folder.getRoot(), "clip.mp4");
        Files.write(file.toPath(), scores);
        return file.getPath();
    }

    @Test
    public void initializeTagsBundleAndNeedsFolder() throws Exception {
        // 0 is success. The call also stores a service-name entry in options.bundle.
        assertEquals(0, initialize());
        assertEquals("video-editor-ai-videoselection:1.5.0.301",
                options.bundle.getString("com.huawei.hms.client.service.name:video-editor-ai"));
        // An empty folder path makes initialize return -1 rather than throw.
        options.folderPath = "";
        assertEquals(-1, initialize());
    }

    @Test
    public void extractedFeaturesAreReported() throws Exception {
        Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap halfBlue = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        halfBlue.setPixel(0, 0, Color.BLUE);
        halfBlue.setPixel(1, 0, Color.BLACK);
        impl.extractFeature(red, "a", 0);
        impl.extractFeature(halfBlue, "b", 0);
        assertEquals(2, impl.getFeatureNum());
        assertEquals(3, impl.getFeatureDim());
        // getFeature concatenates per-id blocks of getFeatureDim() = 3 floats in the order the ids
        // are asked for. So b's three values come before a's.
        assertArrayEquals(new float[] {0, 0, 0.5f, 1, 0, 0}, impl.getFeature(new String[] {"b", "a"}), 1e-6f);
    }

    @Test
    public void analysisGivesTrimInOfBestWindowAndChecksArguments() throws Exception {
        String path = video(60);
        impl.analyzeVideo(path);
        // With a 10 ms window, trim-in is the start of the high-scoring run, 60.
        assertEquals(60, impl.getTrimIn(path, 10));
        // Analysis and trim happen in one call here. video(30) rewrites clip.mp4, the same file
        // path points to.
        assertEquals(30, impl.analyzeVideoAndTrim(video(30), 10));
        // An empty path, and on the next line a negative duration, are rejected with
        // RemoteException rather than a return code.
        assertThrows(RemoteException.class, () -> impl.getTrimIn("", 10));
        assertThrows(RemoteException.class, () -> impl.analyzeVideoAndTrim(path, -1));
        // After re-initializing with a wrapped null context, analyzeVideo throws.
        impl.initialize(ObjectWrapper.wrap(null), options);
        assertThrows(RemoteException.class, () -> impl.analyzeVideo(path));
    }

    @Test
    public void destroyUnloadsOnce() throws Exception {
        impl.extractFeature(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "a", 0);
        // Once a feature has been extracted, the first destroy returns 1. A repeat, with nothing
        // left loaded, returns -1.
        assertEquals(1, impl.destroy());
        assertEquals(-1, impl.destroy());
    }

    @Test
    public void secondCallWaitsForInitializationOnAnotherThread() throws Exception {
        // After this destroy, the getFeatureNum calls below go through initializeKit, which the
        // fake holds open.
        impl.destroy();
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // Replace the private videoSelectionJNI field with a fake whose initializeKit signals
        // entry, then waits for release. This keeps the first caller inside initialization.
        Field jni = VideoSelectionImpl.class.getDeclaredField("videoSelectionJNI");
        jni.setAccessible(true);
        Object real = jni.get(impl);
        jni.set(impl, new VideoSelectionJNI() {
            @Override
            public void initializeKit(String folderPath) {
                entered.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        Runnable call = () -> {
            try {
                impl.getFeatureNum();
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        };
        try {
            Thread first = new Thread(call);
            first.start();
            // Start the second thread only after the first is inside initializeKit, so it arrives
            // mid-initialization.
            entered.await();
            Thread second = new Thread(call);
            second.start();
            // A second thread still alive after 300 ms shows it waits for the first initialization
            // instead of running past it.
            second.join(300);
            assertTrue(second.isAlive());
            // Releasing the fake lets both threads finish. The untimed joins would hang if the
            // threads deadlocked.
            release.countDown();
            first.join();
            second.join();
        } finally {
            // Restore the real native object in finally so later tests on the shared singleton do
            // not inherit the fake.
            jni.set(impl, real);
        }
    }
}
