/*
 * Robolectric tests for DispatchTask, a Runnable built from a target and a payload whose run()
 * hands the payload to the target's matching handler. Each test builds the target by hand, sets
 * the fields that handler reads, calls run() on the test thread, and then checks fields, recorded
 * calls, logs or database rows. Several tests reuse one target across tasks, so later assertions
 * depend on the state left by earlier runs.
 */
package com.huawei.hms.videoeditor.ui.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.h;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.source.l;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.v;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEImageAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVideoAsset;
import com.huawei.hms.videoeditor.sdk.effect.impl.u;
import com.huawei.hms.videoeditor.sdk.engine.meta.MediaInfoExtractor;
import com.huawei.hms.videoeditor.ui.common.bean.CloudMaterialBean;
import com.huawei.hms.videoeditor.ui.mediaeditor.aifun.fragment.AiFunFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageEditFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;
import com.huawei.hms.videoeditor.ui.template.module.VideoModulePickFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Equals Long.MIN_VALUE + 1; the seek test expects it as the duration of the replaced,
     * unseekable info.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Wraps a playback info in an update whose field c carries how many pending acknowledgements
     * the update settles, which is the count the player test drains.
     */
    private static j.d update(PlaybackInfo info, int acks) {
        var update = new j.d(info);
        update.c = acks;
        return update;
    }

    /**
     * Field t counts pending acknowledgements: each run subtracts the update's count, and only a
     * run that brings it to zero applies the update and records a call in oCalls.
     */
    @Test
    public void playerUpdateIsAppliedWhenAcknowledgementsReachZero() {
        var player = new h(new PlaybackInfo(new v(1)));
        player.t = 3;
        player.z = 4;
        player.A = 9L;
        // Settles 2 of the 3 pending acknowledgements, so t falls to 1 and nothing is recorded;
        // the flag d and value e are held on the player (u is set) for the update that finally
        // applies.
        j.d first = update(new PlaybackInfo(new CompositeTimeline()), 2);
        first.d = true;
        first.e = 5;
        new DispatchTask(player, first).run();
        assertEquals(1, player.t);
        assertTrue(player.u);
        assertTrue(player.oCalls.isEmpty());

        // An update with an empty timeline; once applied, z is expected to reset to -1 and A to 0.
        var empty = new PlaybackInfo(new CompositeTimeline());
        j.d second = update(empty, 1);
        second.f = true;
        second.g = 4;
        new DispatchTask(player, second).run();
        assertEquals(-1, player.z);
        assertEquals(0L, player.A);
        assertFalse(player.u);
        // The recorded arguments mix what the first update left behind (true, 5) with the second
        // update's value g = 4, and u is cleared once they are used.
        assertEquals(Arrays.asList(empty, true, 5, 1, 4, false), Arrays.asList(player.oCalls.get(0)));

        // A composite timeline's children go to the holders; a count mismatch fails before any is set.
        player.l.add(new h.a());
        player.l.add(new h.a());
        // Resetting t to 1 makes each following update apply on its own single acknowledgement.
        player.t = 1;
        var first1 = new v(1);
        var second2 = new v(2);
        new DispatchTask(player, update(new PlaybackInfo(new CompositeTimeline(first1, second2)), 1)).run();
        assertSame(first1, player.l.get(0).b);
        assertSame(second2, player.l.get(1).b);
        // No update flag is pending this time, so the second recorded call carries false where the
        // first carried true.
        assertEquals(false, player.oCalls.get(1)[1]);
        // One holder is left against a timeline with two children, so the run must throw before
        // assigning anything: the first holder keeps first1 and oCalls stays at 2.
        player.l.remove(1);
        player.t = 1;
        var mismatch = new DispatchTask(player, update(new PlaybackInfo(new CompositeTimeline(new v(1), new v(1))), 1));
        assertThrows(IllegalStateException.class, mismatch::run);
        assertSame(first1, player.l.get(0).b);
        assertEquals(2, player.oCalls.size());
    }

    /**
     * With r unset and v false, the live info is stored as given, A becomes true, B 7, the source
     * is told it is live, and x runs once.
     */
    @Test
    public void seekInfoGoesToThePeriodAndItsSource() {
        var period = new l();
        var source = new m();
        period.g = source;
        var live = new SeekInfo(TIME_UNSET, false);
        new DispatchTask(period, live).run();
        assertSame(live, period.y);
        assertTrue(period.A);
        assertEquals(7, period.B);
        assertTrue(source.live);
        assertEquals(1, period.xCalls);

        // With r set and v true, a seekable 5000 µs info is replaced by an Unseekable one with an
        // unset duration, 5000 is kept in z, B becomes 1, the source's live flag is cleared and x
        // is not called.
        var headed = new l();
        headed.g = source;
        headed.r = new Object();
        headed.v = true;
        new DispatchTask(headed, new SeekInfo(5000L, true)).run();
        assertTrue(headed.y instanceof SeekInfo.Unseekable);
        assertEquals(TIME_UNSET, headed.y.getDurationUs());
        assertEquals(5000L, headed.z);
        assertFalse(headed.A);
        assertEquals(1, headed.B);
        assertFalse(source.live);
        assertEquals(0, headed.xCalls);
    }

    @Test
    public void requestProcessorHearsFailureProgressAndSuccess() {
        // Request 7 is stored under manager "m" in state INIT, the row the processor later
        // rewrites.
        var store = new RequestStore(RuntimeEnvironment.getApplication());
        var row = new ContentValues();
        row.put("requestId", 7L);
        row.put("manager", "m");
        row.put("state", "INIT");
        store.database.insert("download_request", null, row);
        List<Object> heard = new ArrayList<>();
        // onSuccess records and then throws, to show the exception is logged under
        // "RequestProcessor" rather than escaping run().
        var callback = new RequestCallback() {
            @Override
            public void onSuccess(Response response) {
                heard.add(response);
                throw new IllegalStateException("callback");
            }

            @Override
            public void onProgress(Request request, Progress progress) {
                heard.add(progress);
            }

            @Override
            public void onException(Request request, RequestError error, Response response) {
                heard.add(error.code);
            }
        };
        var request = new Request(7L);
        var taskRequest = new TaskRequest("m", new RequestDao(store));
        var processor = new RequestProcessor(request, callback, new RequestStatus(taskRequest));

        // Running with the request itself reaches onException with REQUEST_UPDATE_REQUEST_ERROR,
        // then the progress and the response arrive in that order.
        new DispatchTask(processor, request).run();
        var progress = new Progress(1, 2);
        new DispatchTask(processor, progress).run();
        var response = new Response(request);
        new DispatchTask(processor, response).run();
        assertEquals(Arrays.asList(ErrorCode.REQUEST_UPDATE_REQUEST_ERROR, progress, response), heard);
        assertEquals(RequestLifecycle.State.INVALID, processor.status.state);
        assertTrue(processor.finished);
        assertTrue(ShadowLog.getLogsForTag("RequestProcessor").stream().anyMatch(item -> item.throwable != null));
        // Reading the row back shows the INVALID state was written to the table, not only set on
        // the in-memory status.
        try (Cursor cursor = store.database.rawQuery("SELECT state FROM download_request WHERE requestId=?", new String[]{"7"})) {
            cursor.moveToFirst();
            assertEquals("INVALID", cursor.getString(0));
        }
        // Once the processor is finished, later progress is dropped, so heard stays at three
        // entries.
        new DispatchTask(processor, new Progress(2, 2)).run();
        assertEquals(3, heard.size());
        store.close();
    }

    @Test
    public void listenerHandOffsReachTheirListeners() {
        List<Object> heard = new ArrayList<>();
        // Each element of the list is handed to the consumer in list order.
        new DispatchTask(new CopyOnWriteArrayList<>(Arrays.asList("a", "b")), heard::add).run();
        new DispatchTask(new j(), new p((type, payload) -> heard.add(payload), 1, "message")).run();
        var format = new Format("audio/mp4a-latm");
        new DispatchTask(new AudioEventListener.Dispatcher(heard::add), format).run();
        var change = new StateChange();
        new DispatchTask(heard::add, change).run();
        assertEquals(Arrays.asList("a", "b", "message", format, change), heard);

        // A failure thrown by the message target comes out of run() wrapped in a RuntimeException,
        // with the original as cause, and is logged under "ExoPlayerImplInternal".
        var failure = new PlayerException("delivery");
        var failing = new DispatchTask(new j(), new p((type, payload) -> {
            throw failure;
        }, 1, null));
        assertSame(failure, assertThrows(RuntimeException.class, failing::run).getCause());
        assertSame(failure, ShadowLog.getLogsForTag("ExoPlayerImplInternal").get(0).throwable);

        var view = new SphericalGLSurfaceView();
        boolean[] oldReleased = new boolean[1];
        view.g = new SurfaceTexture(0) {
            @Override
            public void release() {
                oldReleased[0] = true;
            }
        };
        var oldSurface = new Surface(view.g);
        view.h = oldSurface;
        // Records, at the moment the player is given the new surface, whether the old surface is
        // still valid and its texture unreleased.
        var player = new t() {
            @Override
            public void P(Surface surface) {
                super.P(surface);
                heard.add(oldSurface.isValid() && !oldReleased[0]);
            }
        };
        view.i = player;
        var newTexture = new SurfaceTexture(1);
        // The new texture replaces g and the player receives the new surface h; heard.get(5) being
        // true shows the old surface was still live during the hand-off and only released after
        // it.
        new DispatchTask(view, newTexture).run();
        assertSame(newTexture, view.g);
        assertSame(view.h, player.surface);
        assertEquals(true, heard.get(5));
        assertTrue(oldReleased[0]);
        assertFalse(oldSurface.isValid());

        // Surfaces are expected at f and formats at o, landing in heard at indices 6 and 7.
        var videoListener = new com.google.android.exoplayer2.video.d() {
            @Override
            public void f(Surface surface) {
                heard.add(surface);
            }

            @Override
            public void o(Format format) {
                heard.add(format);
            }
        };
        var video = new com.google.android.exoplayer2.video.d.a(videoListener);
        new DispatchTask(video, view.h).run();
        new DispatchTask(video, format).run();
        assertEquals(Arrays.asList(view.h, format), heard.subList(6, 8));
    }

    /**
     * Each target stores the payload it receives in a field, and the assertions check it is the
     * same object or equal string that was passed in.
     */
    @Test
    public void editorHandOffsReachTheirTargets() {
        var latch = new CountDownLatch(1);
        var image = new HVEImageAsset();
        new DispatchTask(image, latch).run();
        var video = new HVEVideoAsset();
        new DispatchTask(video, latch).run();
        var owner = new u();
        var effect = new com.huawei.hms.videoeditor.sdk.effect.impl.t();
        new DispatchTask(owner, effect).run();
        var bean = new com.huawei.hms.videoeditor.sdk.bean.b();
        new DispatchTask(effect, bean).run();
        var extractor = new MediaInfoExtractor();
        new DispatchTask(extractor, "/sdcard/a.mp4").run();
        var manager = new com.huawei.hms.videoeditor.sdk.j();
        new DispatchTask(manager, image).run();
        var helper = new com.huawei.hms.videoeditor.sdk.p.dd();
        var editor = new HuaweiVideoEditor();
        new DispatchTask(helper, editor).run();
        var aiFun = new AiFunFragment();
        new DispatchTask(aiFun, "done").run();
        var soundEffect = new SoundEffectFragment();
        var material = new CloudMaterialBean();
        new DispatchTask(soundEffect, material).run();
        var cover = new CoverImageEditFragment();
        var drawable = new ColorDrawable();
        new DispatchTask(cover, drawable).run();
        var crop = new CropNewActivity();
        new DispatchTask(crop, image).run();
        var export = new VideoExportActivity();
        Uri uri = Uri.parse("content://media/1");
        new DispatchTask(export, uri).run();
        var pick = new VideoModulePickFragment();
        var activity = new FragmentActivity();
        new DispatchTask(pick, activity).run();

        assertSame(latch, image.sArg);
        assertSame(latch, video.rArg);
        assertSame(effect, owner.wordAssetRArg);
        assertSame(bean, effect.aArg);
        assertEquals("/sdcard/a.mp4", extractor.bArg);
        assertSame(image, manager.aArg);
        assertSame(editor, helper.aArg);
        assertEquals("done", aiFun.result);
        assertSame(material, soundEffect.material);
        assertSame(drawable, cover.coverDrawable);
        assertSame(image, crop.asset);
        assertSame(uri, export.exportUri);
        assertSame(activity, pick.activity);
    }
}
