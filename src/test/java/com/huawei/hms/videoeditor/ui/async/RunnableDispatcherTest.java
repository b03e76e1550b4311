/*
 * Robolectric tests for RunnableDispatcher, a Runnable wrapped around one target whose run() calls
 * that target's matching routine. Cases cover a paging listener, a start countdown for a
 * MediaPlayer, a connection pool cleanup loop on its own thread, request ids read from an SQLite
 * table, a session collecting futures, socket writes and a surface release. The final test runs
 * many one-step targets and checks call counters, a latch, flags and two static fields.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.huawei.hms.network.embedded.e6;
import com.huawei.hms.network.embedded.j6;
import com.huawei.hms.network.embedded.w4;
import com.huawei.hms.videoeditor.sdk.effect.impl.HairDyeingEffect;
import com.huawei.hms.videoeditor.sdk.engine.video.mediacodec.I;
import com.huawei.hms.videoeditor.sdk.lane.HVEAudioLane;
import com.huawei.hms.videoeditor.ui.common.utils.MediaDataDownSampleManager;
import com.huawei.hms.videoeditor.ui.common.utils.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.view.dialog.ExclusiveFilterRenameDialog;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageEditFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoProportionFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment;
import com.lxj.xpopup.impl.InputConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class RunnableDispatcherTest {
    @Test
    public void loadMoreReachesTheListenerWhenThereIsOne() {
        var host = new PagingHost();
        // With no listener set, running must do nothing and not throw; after one is set, a single
        // run calls it once.
        new RunnableDispatcher(host).run();
        int[] heard = new int[1];
        host.listener = () -> heard[0]++;
        new RunnableDispatcher(host).run();
        assertEquals(1, heard[0]);
    }

    @Test
    public void startCounterStartsOnceAtZero() {
        List<String> steps = new ArrayList<>();
        var player = new MediaPlayer() {
            @Override
            public void start() {
                steps.add("start");
            }
        };
        // The counter starts at 2: the first run only counts down, the second reaches zero and
        // calls prepare then start, and a third run does not start again while error ends up
        // holding an IllegalStateException.
        var counter = new StartCounter(2, player, () -> steps.add("prepare"));
        var start = new RunnableDispatcher(counter);
        start.run();
        assertTrue(steps.isEmpty());
        start.run();
        start.run();
        assertEquals(Arrays.asList("prepare", "start"), steps);
        assertTrue(counter.error instanceof IllegalStateException);

        var stopped = new StartCounter(1, player, () -> steps.add("prepare"));
        // In state 3 the run leaves remaining at 1 and adds no step.
        stopped.state = 3;
        new RunnableDispatcher(stopped).run();
        assertEquals(1, stopped.remaining);
        assertEquals(2, steps.size());

        var denied = new SecurityException();
        var failing = new StartCounter(1, new MediaPlayer() {
            @Override
            public void start() {
                throw denied;
            }
        }, () -> { });
        // A SecurityException thrown by start() is kept as the cause of the recorded error rather
        // than thrown from run().
        new RunnableDispatcher(failing).run();
        assertSame(denied, failing.error.getCause());
    }

    /**
     * Adds a connection to the pool's list d with idle-since time q, in nanoTime units, and an
     * in-use count.
     */
    private static e6 connection(j6 pool, long idleSince, int inUse) {
        var connection = new e6(new Socket());
        connection.q = idleSince;
        connection.inUse = inUse;
        pool.d.add(connection);
        return connection;
    }

    /**
     * Waits up to about 3 s in 10 ms steps and returns quietly on timeout, leaving the following
     * asserts to report it.
     */
    private static void awaitClosed(e6 connection) throws InterruptedException {
        for (int i = 0; i < 300 && !connection.e.isClosed(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void poolCleanupEvictsTheLongestIdleAndKeepsConnectionsInUse() throws Exception {
        long keepAlive = 1_000_000_000L;
        // The pool allows one idle connection and a keep-alive of 1 s in nanoseconds; f starts
        // true and is expected false once the cleanup loop ends.
        var pool = new j6(1, keepAlive);
        pool.f = true;
        long now = System.nanoTime();
        // busy has been idle for the full keep-alive but stays open while in use; older has been
        // idle 100 ms and newer just now.
        e6 busy = connection(pool, now - keepAlive, 1);
        e6 older = connection(pool, now - 100_000_000L, 0);
        e6 newer = connection(pool, now, 0);
        var cleanup = new Thread(new RunnableDispatcher(pool));
        cleanup.start();
        // Two idle connections outnumber the limit of one: the older goes at once.
        awaitClosed(older);
        assertTrue(older.e.isClosed());
        assertTrue(System.nanoTime() - now < 700_000_000L);
        assertFalse(newer.e.isClosed());
        // The newer one goes once its idle time reaches the keep-alive.
        awaitClosed(newer);
        assertTrue(System.nanoTime() - now >= keepAlive);
        assertTrue(cleanup.isAlive());
        assertFalse(busy.e.isClosed());
        // notifyAll needs the pool's monitor, and taking it also makes the in-use change visible
        // to the waiting cleanup thread, which then closes busy and exits.
        synchronized (pool) {
            busy.inUse = 0;
            pool.notifyAll();
        }
        cleanup.join(3000);
        assertFalse(cleanup.isAlive());
        assertTrue(busy.e.isClosed());
        assertTrue(pool.d.isEmpty());
        assertFalse(pool.f);
    }

    @Test
    public void cachedRequestIdsAreReadFromTheTable() {
        var store = new RequestStore(RuntimeEnvironment.getApplication());
        // Ids 1 to 3 belong to "small", 4 to "other" and 5 to 104 to "big", so big owns exactly
        // 100 rows.
        for (long id = 1; id <= 104; id++) {
            var row = new ContentValues();
            row.put("requestId", id);
            row.put("manager", id <= 3 ? "small" : id == 4 ? "other" : "big");
            store.database.insert("download_request", null, row);
        }
        var dao = new RequestDao(store);
        var small = new CacheRequestManager(new TaskRequest("small", dao));
        new RunnableDispatcher(small).run();
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 3L)), small.cachedIds);
        assertTrue(small.loaded);
        assertTrue(small.cacheComplete);

        // All 100 of big's ids are read, yet cacheComplete stays false, unlike small with 3.
        var big = new CacheRequestManager(new TaskRequest("big", dao));
        new RunnableDispatcher(big).run();
        assertEquals(100, big.cachedIds.size());
        assertTrue(big.loaded);
        assertFalse(big.cacheComplete);
        store.close();

        // With no DAO the manager still marks itself loaded and keeps an empty id set.
        var unrecorded = new CacheRequestManager(new TaskRequest("small", null));
        new RunnableDispatcher(unrecorded).run();
        assertTrue(unrecorded.loaded);
        assertTrue(unrecorded.cachedIds.isEmpty());
    }

    @Test
    public void sessionIsFinishedOrFailedAfterCollecting() {
        var request = new Request(1L);
        // Completed futures are collected in order into results and the session is marked
        // finished.
        var done = new RequestProcessor(request, null, null);
        done.tasks.add(CompletableFuture.completedFuture("a"));
        done.tasks.add(CompletableFuture.completedFuture("b"));
        new RunnableDispatcher(done).run();
        assertEquals(Arrays.asList("a", "b"), done.session.results);
        assertTrue(done.session.finished);

        // collect reports whether the session's monitor is held, so finished being true shows
        // collect runs while holding that lock.
        var locked = new RequestProcessor(request, null, null) {
            @Override
            public boolean collect(List<Future<?>> tasks) {
                return Thread.holdsLock(session);
            }
        };
        new RunnableDispatcher(locked).run();
        assertTrue(locked.session.finished);

        // A future that never completes leaves the session unfinished, and run() still returns.
        var running = new RequestProcessor(request, null, null);
        running.tasks.add(new CompletableFuture<>());
        new RunnableDispatcher(running).run();
        assertFalse(running.session.finished);

        // A failed future is recorded as an ExecutionException in failure.
        var failed = new RequestProcessor(request, null, null);
        failed.tasks.add(CompletableFuture.failedFuture(new IOException()));
        new RunnableDispatcher(failed).run();
        assertTrue(failed.session.failure instanceof ExecutionException);

        // Once the processor is invalid, running again neither finishes the session nor adds
        // results.
        done.invalid = true;
        done.session.finished = false;
        new RunnableDispatcher(done).run();
        assertFalse(done.session.finished);
        assertEquals(2, done.session.results.size());
    }

    @Test
    public void networkTaskWritesUntilDoneAndSurfaceIsReleasedOnce() {
        var sink = new ByteArrayOutputStream();
        var socket = new w4(sink);
        // Frames of 2 and 1 bytes are written in full, 3 bytes in all.
        socket.frames.add(new byte[]{1, 2});
        socket.frames.add(new byte[]{3});
        new RunnableDispatcher(socket).run();
        assertEquals(3, sink.size());
        var broken = new IOException();
        var failing = new w4(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw broken;
            }
        });
        failing.frames.add(new byte[]{1});
        // A write failure is stored in failure instead of being thrown from run().
        new RunnableDispatcher(failing).run();
        assertSame(broken, failing.failure);

        var view = new SphericalGLSurfaceView();
        boolean[] released = new boolean[1];
        view.g = new SurfaceTexture(0) {
            @Override
            public void release() {
                released[0] = true;
            }
        };
        var surface = new Surface(view.g);
        view.h = surface;
        List<Boolean> liveWhenCleared = new ArrayList<>();
        // Records, each time the player clears a surface, whether that surface was still valid and
        // its texture unreleased.
        var player = new t() {
            @Override
            public void G(Surface cleared) {
                liveWhenCleared.add(cleared.isValid() && !released[0]);
                super.G(cleared);
            }
        };
        player.P(surface);
        view.i = player;
        // Running twice clears the player's surface only once, while it is still live, then
        // releases the texture, invalidates the surface and nulls g and h, so the second run finds
        // nothing to release.
        var release = new RunnableDispatcher(view);
        release.run();
        release.run();
        assertEquals(Arrays.asList(true), liveWhenCleared);
        assertNull(player.surface);
        assertTrue(released[0]);
        assertFalse(surface.isValid());
        assertNull(view.g);
        assertNull(view.h);
    }

    @Test
    public void handOffsReachTheirTargets() {
        var owner = new com.google.android.exoplayer2.u();
        var drm = new com.google.android.exoplayer2.drm.a();
        var timeBar = new DefaultTimeBar();
        timeBar.scrubbing = true;
        int[] stopped = new int[1];
        var wordEffect = new com.huawei.hms.videoeditor.sdk.effect.impl.t();
        var wordOwner = new com.huawei.hms.videoeditor.sdk.effect.impl.u();
        var hairDyeing = new HairDyeingEffect();
        var effect = new com.huawei.hms.videoeditor.sdk.effect.impl.l();
        var scriptable = new com.huawei.hms.videoeditor.sdk.effect.scriptable.h();
        var latch = new CountDownLatch(1);
        var codecTask = new I();
        var codec = new com.huawei.hms.videoeditor.sdk.engine.video.mediacodec.a();
        WeakReference<Object> reference = new WeakReference<>(this);
        var task = new com.huawei.hms.videoeditor.sdk.p.pa();
        var downSample = new MediaDataDownSampleManager();
        var toast = new ToastUtils();
        var rename = new ExclusiveFilterRenameDialog();
        var cover = new CoverImageEditFragment();
        var proportion = new VideoProportionFragment();
        var editPanel = new EditPanelFragment();
        var popup = new InputConfirmPopupView();
        // Each target's routine runs once; most record a call count, the latch counts down, the
        // time bar leaves scrubbing, the scriptable effect is released, and the reference and
        // "lane" land in static fields.
        for (RunnableDispatcher dispatcher : new RunnableDispatcher[]{new RunnableDispatcher(owner),
            new RunnableDispatcher(drm), new RunnableDispatcher(timeBar), new RunnableDispatcher(() -> stopped[0]++),
            new RunnableDispatcher(wordEffect), new RunnableDispatcher(wordOwner), new RunnableDispatcher(hairDyeing),
            new RunnableDispatcher(effect), new RunnableDispatcher(scriptable), new RunnableDispatcher(latch),
            new RunnableDispatcher(codecTask), new RunnableDispatcher(codec), new RunnableDispatcher(reference),
            new RunnableDispatcher("lane"), new RunnableDispatcher(task), new RunnableDispatcher(downSample),
            new RunnableDispatcher(toast), new RunnableDispatcher(rename), new RunnableDispatcher(cover),
            new RunnableDispatcher(proportion), new RunnableDispatcher(editPanel), new RunnableDispatcher(popup)}) {
            dispatcher.run();
        }
        // Eighteen counters are each expected at 1, the last being the latch's count-down turned
        // into a count.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1),
            Arrays.asList(owner.cCalls, drm.bCalls, stopped[0], wordEffect.wordAssetSCalls, wordOwner.wordAssetTCalls,
                hairDyeing.aCalls, effect.iCalls, codecTask.cCalls, codec.pCalls, task.aCalls, downSample.bCalls,
                toast.aCalls, rename.aCalls, cover.aCalls, proportion.bCalls, editPanel.aCalls, popup.aCalls,
                (int) (1 - latch.getCount())));
        assertFalse(timeBar.scrubbing);
        assertTrue(scriptable.released);
        assertSame(reference, com.huawei.hms.videoeditor.sdk.engine.video.thumbnail.b.bArg);
        assertEquals("lane", HVEAudioLane.dArg);
    }
}
